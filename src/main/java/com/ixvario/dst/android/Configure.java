package com.ixvario.dst.android;

public class Configure {
	/**
	 * Mutable global flag, true by default; any code may change it.
	 */
	public static boolean wifi_set = true;
}
