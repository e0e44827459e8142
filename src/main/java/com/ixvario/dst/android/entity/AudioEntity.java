/*
 * Holds a chapter's book id, chapter id and display name; with no equals override, instances
 * compare by identity in maps and lists.
 */
package com.ixvario.dst.android.entity;

/**
 * 章节音频
 */
public class AudioEntity {
	private String bIdCode;
	private String chapterIdNo;
	private String chapterNameCode;

	public String getBIdCode() {
		return bIdCode;
	}

	public String getChapterIdNo() {
		return chapterIdNo;
	}

	public String getChapterNameCode() {
		return chapterNameCode;
	}
}
