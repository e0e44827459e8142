/*
 * Holds mutable static settings that any code can reassign at runtime.
 */
package com.ixvario.dst.android;

public class Configure {
	public static boolean wifi_set = true;
	/**
	 * 应用服务器地址，以"/"结尾
	 */
	public static String server_url = "http://localhost:8090/";
}
