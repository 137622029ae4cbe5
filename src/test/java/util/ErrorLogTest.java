/*
 * Writes an exception through ErrorLog.writeErrorLog and then reads back the file named by today's
 * date under the external storage directory. The test checks that the file holds the exception's
 * type, its message and a frame from this test.
 */
package util;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorLogTest {

	@Test
	public void uncaughtExceptionIsWrittenIntoThatDaysFile() throws Exception {
		ErrorLog.writeErrorLog(new IllegalStateException("broken screen"));
		File file = new File(Environment.getExternalStorageDirectory(),
				"parentsmeeting/errorlog/" + AppUtil.getCurrentDateString() + ".txt");
		String log = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		assertTrue(log.contains("IllegalStateException: broken screen"));
		// The test method's name appears because the stack trace was captured inside it.
		assertTrue(log.contains("uncaughtExceptionIsWrittenIntoThatDaysFile"));
	}
}
