/*
 * Stores offline audio as MARKER followed by the data, with every byte XORed against KEY in a
 * cycle that follows the file position. encrypt and decrypt share turn, because applying the same
 * XOR twice restores the original bytes. checkFileEncrypt tells stored files apart from plain ones
 * by their leading bytes.
 */
package com.ixvario.dst.android.util;

import com.ixvario.dst.android.AppConfigs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 离线音频的存储格式: 标记头 + 按固定密钥逐字节异或后的音频数据
 */
public class FileEncryptAndDecrypt {
	private static final byte[] MARKER = "IXVDST01".getBytes(StandardCharsets.US_ASCII);
	private static final byte[] KEY = "danben".getBytes(StandardCharsets.US_ASCII);

	/**
	 * 文件是否为加密的离线音频
	 */
	public static boolean checkFileEncrypt(String path) {
		byte[] head = new byte[MARKER.length];
		try (InputStream in = new FileInputStream(path)) {
			// A file shorter than MARKER, a short first read or a read error all count as not
			// encrypted.
			return in.read(head) == head.length && Arrays.equals(head, MARKER);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 加密src，写入dest
	 */
	public static void encrypt(File src, File dest) throws IOException {
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
			out.write(MARKER);
			turn(in, out);
		}
	}

	/**
	 * 解密到AUDIO_DECRYPT_FILE，返回其路径；出错时返回null
	 */
	public static String decrypt(String path) {
		// Always writes the same output file, so each call overwrites the previous result.
		File dest = new File(AppConfigs.AudioConfigs.AUDIO_DECRYPT_FILE);
		dest.getParentFile().mkdirs();
		try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(dest)) {
			in.skip(MARKER.length);
			turn(in, out);
			return dest.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void turn(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[AppConfigs.AudioConfigs.AUDIO_DOWNLOAD_BUFFER_SIZE];
		long pos = 0;
		int len;
		while ((len = in.read(buffer)) != -1) {
			// pos keeps counting across reads, so a new buffer continues the key cycle instead of
			// starting it again.
			for (int i = 0; i < len; i++, pos++) {
				buffer[i] ^= KEY[(int) (pos % KEY.length)];
			}
			out.write(buffer, 0, len);
		}
	}
}
