/*
 * Base for the app's Robolectric tests. Before each test it starts a stub HTTP server on a free
 * port and sets Utils.HOST to it, and it stops the server after. Helpers drive screens the way a
 * user would: log in, post a request, type, click, pick a date, start the next activity. waitFor
 * pumps the main looper until replies from background threads have been handled. The token stored
 * by login is read by later requests, so login must run before screens that need a user.
 */
package GalviNex.App.Android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import GalviNex.App.Android.bll.net.RequestAsyncTask;
import GalviNex.App.Android.bll.net.RequestNet;
import GalviNex.App.Android.bll.net.model.MyInfo_Login_Request;
import GalviNex.App.Android.tool.SharedPreferencesUtil;
import GalviNex.App.Android.tool.Utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Starts the replacement server on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;

	@Before
	public void startServer() {
		// Port 0 lets the server pick a free port. base() is the URL it actually listens on.
		server = StubServer.start(0);
		Utils.HOST = server.base();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds (replies come back from real threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 10 seconds.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs whatever the network threads have posted to the main thread, so callbacks fire
			// before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// On timeout the failure message shows the last toast, which is often the screen's
			// error text.
			assertTrue("timed out; last toast: " + toast(), System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Sends one request through RequestNet, as the screens do, and returns the reply. */
	protected static String post(String url, Object request) throws Exception {
		// A one-element array lets the anonymous callback hand the reply back to this method.
		final String[] reply = new String[1];
		RequestNet.getRequestNet().RequestData(RuntimeEnvironment.getApplication(), url, request,
				new RequestAsyncTask.ResponseCallBack() {
					public void onResponse(String response) {
						reply[0] = response;
					}

					public void onErrorResponse(String error) {
						// The prefix keeps a failed request non-null too, so the wait still ends.
						reply[0] = "error: " + error;
					}
				});
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	/** Logs in as the login screen does and stores the token; returns the reply. */
	protected static String login(String mobile) throws Exception {
		MyInfo_Login_Request request = new MyInfo_Login_Request();
		request.setMobile(mobile);
		request.setPassword("123456");
		String reply = post(Utils.LOGIN, request);
		// The reply must hold result.token, or a JSONException fails the test here.
		String token = new JSONObject(reply).getJSONObject("result").getString("token");
		SharedPreferencesUtil.putValue(RuntimeEnvironment.getApplication(), Utils.userTokent, token);
		return reply;
	}

	/** Points the app at a server that has stopped, so requests fail as they do offline. */
	protected static void offline() {
		StubServer gone = StubServer.start(0);
		// Stopped at once, so the port refuses connections and requests fail quickly.
		gone.stop();
		Utils.HOST = gone.base();
	}

	/** Whether the loading overlay, added last to the screen's content, is showing. */
	protected static boolean loading(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// Only the last child of the content view is checked, so this relies on the overlay being
		// added after the screen's own layout.
		return shown(content.getChildAt(content.getChildCount() - 1));
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		// setup() takes the activity through create, start and resume, so its views are ready to
		// use.
		return controller.setup().get();
	}

	/** The activity that the given one started last, started in turn. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Robolectric removes the intent as it returns it, so each call yields the next activity
		// started.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("nothing started", intent != null);
		// The failure message is the class that was actually started.
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
		return start(cls, intent);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Answers the date dialog that is showing, then (when asked) the time dialog it opens. */
	protected static void pickDate(int year, int month, int day) {
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based here. pickDate(2015, 5, 1) shows as "2015-6-1" in the tests.
		date.updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void pickTime(int hour, int minute) {
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(hour, minute);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean shown(View view) {
		// A missing view counts as not shown.
		return view != null && view.getVisibility() == View.VISIBLE;
	}
}
