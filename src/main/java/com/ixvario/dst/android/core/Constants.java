package com.ixvario.dst.android.core;

/**
 * 友盟统计开关及事件ID
 */
public final class Constants {
	private static final Constants instance = new Constants();

	private final boolean umengOpt = true;
	private final String audioClickID = "audio_click";
	private final String audioDownloadID = "audio_download";

	private Constants() {
	}

	public static Constants getInstance() {
		return instance;
	}

	public boolean getUmengOpt() {
		return umengOpt;
	}

	public String getAudioClickID() {
		return audioClickID;
	}

	public String getAudioDownloadID() {
		return audioDownloadID;
	}
}
