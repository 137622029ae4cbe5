/*
 * Installs a process-wide handler for uncaught exceptions that appends the throwable's stack trace
 * to a text file under the external storage directory and then ends the process. The handler only
 * takes effect once init is called. writeErrorLog renders the trace into memory through a
 * PrintStream, creates the log directory if needed, and appends the text, so several crashes
 * written under the same file name accumulate in it.
 */
package util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class ErrorLog {
	private static final String LOG_DIR = Environment
			.getExternalStorageDirectory()
			.getAbsolutePath() + "/parentsmeeting/errorlog/";
	/**
	 * Evaluated once when the class initializes, so every crash logged during one process goes to
	 * the same file name.
	 */
	private static final String LOG_NAME = AppUtil.getCurrentDateString() + ".txt";
	static Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler(){
		
		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			writeErrorLog(ex);
			ex.printStackTrace();
			// The process is ended only after the trace has been appended to the file and printed,
			// so the record is written before the app stops.
			android.os.Process.killProcess(android.os.Process.myPid());
			
		}
	};
	
	public static void init(){
		Thread.setDefaultUncaughtExceptionHandler(handler);
	}
	protected static void writeErrorLog(Throwable ex) {
		String info = null;
		ByteArrayOutputStream baos = null;
		PrintStream printStream = null;
		try {
			baos = new ByteArrayOutputStream();
			printStream = new PrintStream(baos);
			ex.printStackTrace(printStream);
			byte[] data = baos.toByteArray();
			info = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (printStream != null) {
					printStream.close();
				}
				if (baos != null) {
					baos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File dir = new File(LOG_DIR);
		if(!dir.exists()){
			dir.mkdirs();
		}
		File file = new File(dir,LOG_NAME);
		
		try {
			if(!file.exists()){
				file.createNewFile();
			}
			// Append mode adds each trace after any earlier ones instead of replacing the file.
			FileOutputStream fileOutputStream = new FileOutputStream(file,true);
			try {
				fileOutputStream.write(info.getBytes());
			} finally {
				fileOutputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
