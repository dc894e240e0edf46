/*
 * Asks the API server for one date's schedule PDF URL on a background thread, then opens that URL
 * with an ACTION_VIEW intent on the UI thread. doInBackground sends the first argument as the date
 * query parameter and returns the first line of the response, or null on an I/O error.
 * onPostExecute starts a viewer only for a non-null result.
 */
package jp.qualevel.procguide.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import jp.qualevel.procguide.util.AppSetting;

/**
 * マイスケジュールPDFのURLを日付でサーバーに問い合わせ（GET myschedule_pdf_url）、そのURLを開く。
 * 失敗した場合は何も開かず、ログのみ。
 */
public class GetMySchedulePdfUrl extends AsyncTask<String, Void, String> {
    public final static String TAG = "GetMySchedulePdfUrl";

    private final Context mContext;

    public GetMySchedulePdfUrl(Context context) {
        mContext = context;
    }

    /**
     * For "2026/12/18" the request becomes myschedule_pdf_url?date=2026%2F12%2F18.
     */
    @Override
    protected String doInBackground(String... dates) {
        // 応答本文がPDFのURL。エラー応答は IOException になる。
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(AppSetting.apiBaseUrl()
                + "myschedule_pdf_url?date=" + URLEncoder.encode(dates[0], "UTF-8")).openStream(), "UTF-8"))) {
            // An empty body makes readLine return null, so, as with a failed request, nothing is
            // opened.
            return reader.readLine();
        } catch (IOException e) {
            Log.e(TAG, "ERROR: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String pdfUrl) {
        if (pdfUrl != null) {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdfUrl)));
        }
    }
}
