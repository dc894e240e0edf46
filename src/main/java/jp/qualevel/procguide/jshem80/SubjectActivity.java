/*
 * Shows the subject from the SUBJECT extra as a single TextView, but only once the global
 * preference detail_password_configured holds "true". Any other value, including an unset one,
 * hands the subject to DialogUtils.checkSummaryPassword and leaves this screen without content.
 */
package jp.qualevel.procguide.jshem80;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;

import jp.qualevel.procguide.util.DialogUtils;
import jp.qualevel.procguide.util.GlobalPreferences;

/**
 * 演題画面。extra "SUBJECT" の演題を、抄録パスワードの認証後に表示する。
 */
public class SubjectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable subject = getIntent().getSerializableExtra("SUBJECT");
        // 未認証の間はパスワード入力ダイアログのみ表示
        if (!"true".equals(GlobalPreferences.getInstance(this).getAttribute("detail_password_configured"))) {
            DialogUtils.checkSummaryPassword(this, subject);
            return;
        }
        TextView textView = new TextView(this);
        // String.valueOf turns a missing extra into the text "null" rather than failing.
        textView.setText(String.valueOf(subject));
        setContentView(textView);
    }
}
