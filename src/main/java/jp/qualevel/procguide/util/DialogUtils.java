/*
 * Shows a modal password dialog in front of summary content. On a correct entry it marks the user
 * certified and either reopens the subject screen with the chosen subject or fetches a schedule
 * PDF URL for a stored date. The date overload passes its date through a static field that the OK
 * handler reads later, so that value is shared by all dialogs.
 */
package jp.qualevel.procguide.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import java.io.Serializable;

import jp.qualevel.procguide.jshem80.R;
import jp.qualevel.procguide.jshem80.SubjectActivity;
import jp.qualevel.procguide.task.GetMySchedulePdfUrl;
import jp.qualevel.procguide.task.UpdateAbstractCertification;

public class DialogUtils {
    /**
     * Last date given to the date overload; it stays set after the dialog closes and is "" until
     * first set.
     */
    private static String _strDate = "";

    /**
     * パスワード入力ダイアログ表示
     *
     * @param context コンテキスト
     * @param strDate 日付
     */
    public static void checkSummaryPassword(final Context context, String strDate) {
        // Stored before showing the dialog because the OK handler runs later, when the user taps
        // it.
        _strDate = strDate;
        // The cast picks the Serializable overload, since a bare null would fit either overload.
        checkSummaryPassword(context, (Serializable) null);
    }

    public static boolean checkSummaryPassword(final Context context, final Serializable selectedSubject) {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        dialog.setTitle(context.getString(R.string.msg_inputpw_title));
        // An empty message resource leaves the dialog with only the title and the input field.
        if (!TextUtils.isEmpty(context.getString(R.string.msg_inputpw))) {
            dialog.setMessage(context.getString(R.string.msg_inputpw));
        }
        dialog.setView(editText);
        dialog.setPositiveButton(context.getString(R.string.btn_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Plain case-sensitive equality with the configured password.
                        if (AppSetting.abstractPassword().equals(editText.getText().toString())) {
                            // 認証状態を更新
                            new UpdateAbstractCertification(context.getApplicationContext()).execute();
                            // The flag is saved as the string "true".
                            GlobalPreferences.getInstance(context).setAttribute("detail_password_configured", "true");

                            if (context instanceof SubjectActivity) {
                                // Restarts the same activity class with the subject as an extra
                                // and finishes the current one, so the screen reloads.
                                Intent intent = new Intent(context, context.getClass());
                                intent.putExtra("SUBJECT", selectedSubject);
                                context.startActivity(intent);
                                ((Activity) context).finish();
                            } else {
                                // Uses the date last stored by the date overload; if none was ever
                                // stored, this is "".
                                new GetMySchedulePdfUrl(context).execute(_strDate);
                            }
                        } else {
                            // パスワードが異なる場合
                            Toast.makeText(context, context.getString(R.string.msg_errorpw),
                                    Toast.LENGTH_SHORT).show();
                            // A wrong password on the subject screen closes that screen; elsewhere
                            // only the toast appears.
                            if (context instanceof SubjectActivity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
        // Back and outside taps cannot dismiss the dialog; only OK closes it.
        dialog.setCancelable(false);
        dialog.create().show();
        // Returns false at once, before the user types anything, so the result says nothing about
        // the password.
        return false;
    }
}
