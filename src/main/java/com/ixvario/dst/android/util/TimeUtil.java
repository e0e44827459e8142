/*
 * Example: 125 seconds gives 02:05, and 3600 gives 60:00, because minutes are not wrapped into
 * hours.
 */
package com.ixvario.dst.android.util;

public class TimeUtil {

	/**
	 * 秒数转换为"mm:ss"
	 */
	public static String getStrFromNumeric(long seconds) {
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}
}
