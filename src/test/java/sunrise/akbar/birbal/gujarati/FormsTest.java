/*
 * Drives the suggestion and feedback forms and first-launch registration against BackendStub,
 * which up starts on a free port before each test and down stops afterwards. submit fills the
 * three fields named by IDS and clicks submit. send also drains AsyncTask work so that the post
 * and its result handling complete. stays then checks the dialog left on an open form, and
 * sendsAndCloses checks the form the stub received, the toast and the finish. requestOutcomes uses
 * a JDK HttpServer returning fixed bodies instead, to map each kind of response to an error code
 * and the text shown.
 */
package sunrise.akbar.birbal.gujarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sunrise.akbar.birbal.gujarati.data.AppUtils;
import sunrise.akbar.birbal.gujarati.gcm.GcmMessageService;
import sunrise.akbar.birbal.gujarati.server.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    /**
     * Both forms use these ids, so the suggest_ ids also serve FeedbackActivity.
     */
    private static final int[] IDS = {R.id.ed_suggest_fname, R.id.ed_suggest_email, R.id.ed_suggest_message};
    private static final String[] FORM = {"Ravi", "ravi@mail.in", "A tale"};
    /**
     * Differs from FORM only in an email without an @, which the stub refuses with the message
     * Invalid email: ravi.
     */
    private static final String[] BAD = {"Ravi", "ravi", "A tale"};
    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendStub backend = new BackendStub();

    @Before
    public void up() throws Exception {
        backend.start(0);
        // ApiClient reads api.url on every call, so setting it here redirects every request the
        // test makes.
        System.setProperty("api.url", backend.getBaseUrl());
    }

    @After
    public void down() {
        backend.stop();
        System.clearProperty("api.url");
    }

    private static <T extends Activity> T submit(Class<T> type, String... fields) {
        T form = Harness.start(type, null);
        // fields must hold at least three entries, in IDS order: name, email, message.
        for (int i = 0; i < 3; i++) {
            ((EditText) form.findViewById(IDS[i])).setText(fields[i]);
        }
        form.findViewById(R.id.btn_suggest_submit).performClick();
        return form;
    }

    private static <T extends Activity> T send(Class<T> type, String... fields) throws Exception {
        T form = submit(type, fields);
        Harness.drain();
        return form;
    }

    /** The user leaves while the request runs: its failure then shows no dialog on the closed form. */
    private static void leavesBeforeTheAnswer(Class<? extends Activity> type, String[] fields) throws Exception {
        Activity form = submit(type, fields);
        // Captured before finish; a dialog shown by the late failure would become the latest one
        // and fail the assertSame.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        form.finish();
        Harness.drain();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static String dialog() {
        // Reads the message of the most recent alert dialog of the whole test, not only of the
        // current form.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void stays(Class<? extends Activity> type, String[] fields, String shown) throws Exception {
        assertFalse(send(type, fields).isFinishing());
        assertEquals(shown, dialog());
    }

    private void sendsAndCloses(Class<? extends Activity> type, String endpoint, int success) throws Exception {
        assertTrue(send(type, FORM).isFinishing());
        Map<String, String> post = backend.received(endpoint).get(0);
        // deviceinfo only has to start with AppUtils.getDeviceInfo, so it is removed first; the
        // string form of the rest must then match exactly.
        assertTrue(post.remove("deviceinfo").startsWith(AppUtils.getDeviceInfo()));
        assertEquals("{name=Ravi, email=ravi@mail.in, details=A tale, type=10}", post.toString());
        assertEquals(app.getString(success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstLaunchRegistersOnceAndKeepsTheKey() throws Exception {
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Harness.drain();
        // The key sent on the first launch must be the one the app stored, and the second launch
        // must neither register again nor replace it.
        String key = GcmMessageService.getPushKey(app);
        assertEquals("{devicekey=" + key + ", type=10}", backend.received("register").get(0).toString());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Harness.drain();
        assertEquals(1, backend.received("register").size());
        assertEquals(key, GcmMessageService.getPushKey(app));
    }

    @Test
    public void blankFieldShowsItsErrorAndSendsNothing() throws Exception {
        int[] errors = {R.string.validate_enter_name, R.string.validate_enter_email, R.string.validate_enter_story};
        for (int i = 0; i < 3; i++) {
            String[] fields = FORM.clone();
            // A single space is enough to raise the field's error, so whitespace-only input counts
            // as empty.
            fields[i] = " ";
            SuggestActivity form = send(SuggestActivity.class, fields);
            assertEquals(app.getString(errors[i]), ((EditText) form.findViewById(IDS[i])).getError());
        }
        assertTrue(backend.received("suggest").isEmpty());
    }

    @Test
    public void offlineShowsNoInternetAndSendsNothing() throws Exception {
        // A null active network makes the app report no internet before any request is made.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        send(SuggestActivity.class, FORM);
        assertEquals(app.getString(R.string.msg_no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.received("suggest").isEmpty());
    }

    @Test
    public void suggestionReachesBackendThenToastsAndCloses() throws Exception {
        sendsAndCloses(SuggestActivity.class, "suggest", R.string.suggest_send_success);
    }

    @Test
    public void refusalAndFailureShowInDialogAndFormStays() throws Exception {
        stays(SuggestActivity.class, BAD, "Invalid email: ravi");
        // With the stub stopped the connection fails, so the generic retry message is shown
        // instead of a backend reason.
        backend.stop();
        stays(SuggestActivity.class, FORM, app.getString(R.string.msg_try_again));
        leavesBeforeTheAnswer(SuggestActivity.class, FORM);
    }

    @Test
    public void feedbackShowsRefusalThenSendsAndCloses() throws Exception {
        stays(FeedbackActivity.class, BAD, "Invalid email: ravi");
        // Here the feedback request would be refused, yet leaving first must still keep its dialog
        // from appearing.
        leavesBeforeTheAnswer(FeedbackActivity.class, BAD);
        sendsAndCloses(FeedbackActivity.class, "feedback", R.string.feedback_send_success);
    }

    /** Each answer's code, message and shown text; success last as it closes the form. */
    @Test
    public void requestOutcomes() throws Exception {
        // A one-element array lets the handler lambda read the body each case sets.
        String[] answer = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", x -> {
            // The length is taken from the String, which equals the byte count for the ASCII
            // bodies used here.
            x.sendResponseHeaders(200, answer[0].length());
            x.getResponseBody().write(answer[0].getBytes());
            x.close();
        });
        server.start();
        // Overrides the stub's api.url for this test only; down still clears it afterwards.
        System.setProperty("api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        SuggestActivity form = Harness.start(SuggestActivity.class, null);
        String retry = app.getString(R.string.msg_try_again);
        // Each case holds the response body, the expected errorCode, the expected errorMessage and
        // the shown text. Example: {} carries no errorCode and ends as 901 with an empty message,
        // shown as suggest_send_fail. The body oops is not JSON and ends as 903 with the retry
        // text as both message and dialog.
        Object[][] cases = {{"{\"errorCode\":1,\"message\":\"m\"}", 1, "m", "m"},
                {"{}", 901, "", app.getString(R.string.suggest_send_fail)}, {"oops", 903, retry, retry},
                {"{\"errorCode\":0}", 0, null, app.getString(R.string.suggest_send_success)}};
        try {
            for (Object[] c : cases) {
                answer[0] = (String) c[0];
                SuggestSubmitTask task = new SuggestSubmitTask(form, "n", "e@x", "d");
                // run makes the request on the test thread and onPostExecute is called by hand, so
                // neither an executor nor drain is involved.
                new SuggestRequestRunnable(task).run();
                task.onPostExecute(null);
                assertEquals(c[1], task.errorCode);
                assertEquals(c[2], task.errorMessage);
                // Code 0 is checked against the latest toast, every other code against the latest
                // dialog.
                assertEquals(c[3], task.errorCode == 0 ? ShadowToast.getTextOfLatestToast() : dialog());
            }
        } finally {
            server.stop(0);
        }
    }
}
