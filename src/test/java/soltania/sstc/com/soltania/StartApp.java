/*
 * Builds SplashActivity and then follows each Intent the current screen started, building that
 * activity in turn, until a screen starts none. The last screen's visible texts are then printed
 * and its decor view is drawn into a PNG. Native graphics mode is set so that drawing produces
 * real pixels.
 */
package soltania.sstc.com.soltania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * The start command (see README), not a test: starts the portal stand-in, opens the launcher as
 * the phone would, follows the screens it opens, prints the texts of the last one and saves a
 * screenshot of it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server is stopped in finally even when a screen or the file write fails.
		PortalServer server = PortalServer.start();
		try {
			Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
			Intent next;
			while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
				Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				screen = Robolectric.buildActivity(cls, next).setup().get();
				// Idles the main looper once, so work posted by the new screen runs before it is
				// asked for its next launch.
				PortalTest.await(() -> true);
			}
			View decor = screen.getWindow().getDecorView();
			System.out.println("Screen: " + screen.getClass().getSimpleName());
			printTexts(decor);
			Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(shot));
			// The target directory must already exist, because FileOutputStream does not create
			// it.
			try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: target/start-screen.png");
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// isShown also requires every ancestor to be visible, so texts hidden in collapsed groups
		// are skipped.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
