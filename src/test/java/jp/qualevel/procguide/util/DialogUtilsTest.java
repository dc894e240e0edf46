/*
 * Drives DialogUtils.checkSummaryPassword under Robolectric against a real HTTP server, started
 * once per class from stubs/ApiServer.java in its own JVM. A reader thread queues every line the
 * server prints, and awaitServerLine blocks on that queue to learn that a request arrived. Each
 * test resets the password preference to "false" and answers the newest dialog through
 * answerPasswordDialog. It then checks toasts, the stored preference, the finishing state and
 * started intents, both for SubjectActivity and for a plain Activity that passes a date.
 */
package jp.qualevel.procguide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import jp.qualevel.procguide.jshem80.R;
import jp.qualevel.procguide.jshem80.SubjectActivity;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {
    private static final String SUBJECT = "O-12 Hand hygiene";
    private static final BlockingQueue<String> serverOutput = new LinkedBlockingQueue<>();
    private static Process server;

    @BeforeClass
    public static void startServer() throws InterruptedException, java.io.IOException {
        // The relative source path resolves against the test's working directory, and error output
        // is merged into the stream the reader thread consumes.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ApiServer.java")
                .redirectErrorStream(true).start();
        new Thread(() -> new BufferedReader(new InputStreamReader(server.getInputStream()))
                .lines().forEach(serverOutput::add)).start();
        // Blocks until the startup line appears, so that no test calls the server before its port
        // is bound.
        awaitServerLine("listening");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void notYetConfigured() {
        // "false" keeps SubjectActivity locked just as an unset key would, since only "true"
        // unlocks it. Any activity serves as the Context here.
        GlobalPreferences.getInstance(Robolectric.setupActivity(Activity.class))
                .setAttribute("detail_password_configured", "false");
    }

    @Test
    public void wrongPasswordClosesSubjectScreen() {
        SubjectActivity activity = openSubject(new Intent());
        answerPasswordDialog("wrong");
        assertEquals(activity.getString(R.string.msg_errorpw), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightPasswordReopensSubjectScreenUnlocked() throws InterruptedException {
        SubjectActivity activity = openSubject(new Intent());
        answerPasswordDialog(AppSetting.abstractPassword());
        assertEquals("true", GlobalPreferences.getInstance(activity).getAttribute("detail_password_configured"));
        awaitServerLine("abstract certifications:");
        Intent reopened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // ShadowDialog still holds the password dialog from the first launch. A count of one
        // therefore shows that the reopened, unlocked screen asked for no password and drew the
        // subject as its first content view.
        ViewGroup content = openSubject(reopened).findViewById(android.R.id.content);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(SUBJECT, ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void rightPasswordOpensSchedulePdfOfDate() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogUtils.checkSummaryPassword(activity, "2026/12/18");
        answerPasswordDialog(AppSetting.abstractPassword());
        awaitServerLine("abstract certifications:");
        // The PDF URL arrives asynchronously, so this loop polls up to 100 times at 100 ms, about
        // ten seconds in all. Each round idles the main looper so that posted results get
        // delivered.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            Intent view = shadowOf(activity).getNextStartedActivity();
            if (view != null) {
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                // The server builds this URL from the date by replacing each slash with a hyphen.
                assertEquals("http://localhost:18080/pdf/myschedule_2026-12-18.pdf", view.getDataString());
                return;
            }
        }
        fail("no PDF was opened");
    }

    @Test
    public void emptyPasswordIsWrongAndAsksForNoPdf() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogUtils.checkSummaryPassword(activity, "2026/12/18");
        answerPasswordDialog("");
        assertEquals(activity.getString(R.string.msg_errorpw), ShadowToast.getTextOfLatestToast());
        // The pause leaves time for any unexpected request to finish before checking that nothing
        // was started.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static SubjectActivity openSubject(Intent intent) {
        return Robolectric.buildActivity(SubjectActivity.class, intent.putExtra("SUBJECT", SUBJECT)).setup().get();
    }

    private static void answerPasswordDialog(String password) {
        // The newest dialog must be an AlertDialog whose custom view is the EditText itself.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted to the main thread, such as toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitServerLine(String part) throws InterruptedException {
        // poll returns null after 20 seconds without a new line, which ends the loop. Non-matching
        // lines are dropped, so each wait consumes output up to its match.
        for (String line; (line = serverOutput.poll(20, TimeUnit.SECONDS)) != null; ) {
            if (line.contains(part)) {
                return;
            }
        }
        fail("the server printed no line with: " + part);
    }
}
