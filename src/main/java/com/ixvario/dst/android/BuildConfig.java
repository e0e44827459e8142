package com.ixvario.dst.android;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
