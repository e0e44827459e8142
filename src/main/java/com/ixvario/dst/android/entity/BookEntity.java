/*
 * Holds only the book's display name, read through its getter.
 */
package com.ixvario.dst.android.entity;

/**
 * 书籍信息
 */
public class BookEntity {
	private String bNameCode;

	public String getBNameCode() {
		return bNameCode;
	}
}
