package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.sstc.soltania.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** Runs each test against a fresh portal stand-in; the app's answers arrive on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTest {
	protected PortalServer server;

	@Before
	public void startServer() throws Exception {
		server = PortalServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Idles the main looper until the condition holds, while the app's requests come back. */
	public static void await(BooleanSupplier done) {
		// Wall-clock limit of 15 s per wait.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idles first, so callbacks posted by finished requests run before the check.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// Gives the request threads time to answer before the next idle.
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the toast with this text. */
	public static void awaitToast(String text) {
		// Only the latest toast counts; an equal toast from before satisfies this at once unless
		// ShadowToast is reset first.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup() takes the screen through create, start and resume and makes it visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Waits until the activity starts the given screen, then creates that screen from its Intent. */
	public static <T extends Activity> T awaitNext(Activity from, Class<T> cls) {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertNotNull(next[0].getComponent());
		assertEquals(cls.getName(), next[0].getComponent().getClassName());
		return start(cls, next[0]);
	}

	/**
	 * Fails with a ClassCastException if the view is not an EditText.
	 */
	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	public static String text(View root, int id) {
		// Trimmed, so surrounding whitespace never counts.
		return ((TextView) root.findViewById(id)).getText().toString().trim();
	}

	/** Taps the list or grid row and creates the screen it opens. */
	public static <T extends Activity> T tap(AdapterView<?> view, int position, Activity from, Class<T> next) {
		ListAdapter adapter = (ListAdapter) view.getAdapter();
		// Passes the adapter's own item id, as a real tap would.
		view.performItemClick(adapter.getView(position, null, view), position, adapter.getItemId(position));
		shadowOf(Looper.getMainLooper()).idle();
		return awaitNext(from, next);
	}

	public static void click(View view) {
		view.performClick();
		// Runs what the click posted to the main looper before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the seed user in through the login screen and returns the main screen it opens. */
	public static MainActivity logInSeedUser() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// The seed user known to the portal server.
		type(login, R.id.edit_usename, "13800138000");
		type(login, R.id.edit_password, "123456");
		click(login.findViewById(R.id.text_denglu));
		return awaitNext(login, MainActivity.class);
	}
}
