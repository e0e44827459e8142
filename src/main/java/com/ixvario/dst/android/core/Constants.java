/*
 * Process-wide singleton that gives the analytics switch, which is always on, and the event IDs
 * sent when a chapter is clicked or downloaded.
 */
package com.ixvario.dst.android.core;

/**
 * 友盟统计开关及事件ID
 */
public final class Constants {
	private static final Constants instance = new Constants();

	private Constants() {
	}

	public static Constants getInstance() {
		return instance;
	}

	public boolean getUmengOpt() {
		return true;
	}

	public String getAudioClickID() {
		return "audio_click";
	}

	public String getAudioDownloadID() {
		return "audio_download";
	}
}
