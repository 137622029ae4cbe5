/*
 * Holds one process-wide flag, false until some code sets it.
 */
package util;

public class ExceptionLog {
	public static boolean writeEnable;
}
