/*
 * Sends one POST with an empty body to abstract_certification on a background thread. Failures are
 * only logged, and no result reaches the caller. The constructor ignores its Context.
 */
package jp.qualevel.procguide.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.qualevel.procguide.util.AppSetting;

/**
 * 抄録パスワードの認証をサーバーに送る（POST abstract_certification）。失敗はログのみ。
 */
public class UpdateAbstractCertification extends AsyncTask<Void, Void, Void> {
    public final static String TAG = "UpdateAbstractCertification";

    public UpdateAbstractCertification(Context context) {
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(AppSetting.apiBaseUrl() + "abstract_certification").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Opening and then closing the output stream without writing anything sends the POST
            // with an empty body before the status is read.
            conn.getOutputStream().close();
            int code = conn.getResponseCode();
            conn.disconnect();
            // Any status other than exactly 200, including other 2xx codes, is logged as an error.
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, "ERROR: HTTP " + code);
            }
        } catch (IOException e) {
            Log.e(TAG, "ERROR: " + e);
        }
        return null;
    }
}
