/*
 * Collects a whole stream in memory and decodes it as UTF-8; the finally block closes the stream
 * on both success and failure.
 */
package com.ixvario.dst.android.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * 读取输入流全部内容为UTF-8字符串，并关闭流
	 */
	public static String inputStream2String(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
