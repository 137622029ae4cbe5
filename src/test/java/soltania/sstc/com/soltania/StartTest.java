/*
 * Runs the launcher twice within one test. On the first run the splash finishes and opens the
 * guide, whose start button leads to login; on the second run the splash goes straight to login.
 */
package soltania.sstc.com.soltania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sstc.soltania.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunShowsGuideThenLoginLaterRunsGoStraightToLogin() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.isFinishing());
		GuideActivity guide = PortalTest.awaitNext(splash, GuideActivity.class);
		PortalTest.click(guide.findViewById(R.id.guide_start));
		PortalTest.awaitNext(guide, LoginActivity.class);

		SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Read right after setup without waiting, so this launch must happen during setup.
		Intent next = shadowOf(later).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
