/*
 * Checks that an AppInfoEntity saved through ShareDataManager comes back with the same update
 * date.
 */
package shareData;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import entity.AppInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareDataManagerTest {

	@Test
	public void savedAppInfoKeepsItsUpdateDate() {
		Application app = RuntimeEnvironment.getApplication();
		AppInfoEntity info = new AppInfoEntity();
		info.setUserInfoUpdataDate("2026-12-13");
		new ShareDataManager(app).saveAppInfo(info);
		// A second ShareDataManager reads it, so the value has to come from storage rather than
		// from the saving instance.
		assertEquals("2026-12-13", new ShareDataManager(app).getAppInfoEntity().getUserInfoUpdataDate());
	}
}
