/*
 * Writes a 400×300 PNG to the app's cache directory and scales it with scaleImg to bounds of
 * exactly that size. The result must keep both dimensions unchanged.
 */
package util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoDealUtilTest {

	@Test
	public void anImageAsLargeAsTheBandKeepsItsSize() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A blank bitmap is enough, since only the dimensions are checked.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Bitmap scaled = PhotoDealUtil.scaleImg(file, 400, 300, false);
		assertEquals(400, scaled.getWidth());
		assertEquals(300, scaled.getHeight());
	}
}
