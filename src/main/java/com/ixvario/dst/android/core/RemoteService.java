/*
 * Sends GET requests to Configure.server_url plus a path with URL-encoded query values, each
 * request on its own new thread. The response body is parsed as JSON into ResponseEntity, and any
 * exception, whether from connecting, reading or parsing, leaves the result null. doFinish is
 * always posted to the main looper, so callers such as DownLoadService.nextTask handle both
 * outcomes on the main thread.
 */
package com.ixvario.dst.android.core;

import android.os.Handler;
import android.os.Looper;

import com.ixvario.dst.android.AppConfigs;
import com.ixvario.dst.android.Configure;
import com.ixvario.dst.android.core.entity.ResponseEntity;
import com.ixvario.dst.android.core.net.CallBack;
import com.ixvario.dst.android.core.util.JsonUtil;
import com.ixvario.dst.android.util.FileUtils;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 应用服务器接口：请求在后台线程执行，结果在主线程回调，请求失败时回调null
 */
public class RemoteService {
	/**
	 * 获取章节音频的下载地址，应答modelData中的"url"
	 */
	public static void getAsyncDownLoadURL(String bIdCode, String chapterIdNo, CallBack<ResponseEntity> callBack) {
		get("getDownLoadURL?bIdCode=" + encode(bIdCode) + "&chapterIdNo=" + encode(chapterIdNo), callBack);
	}

	/**
	 * 查询本机是否已购买，应答modelData中的"orderId"
	 */
	public static void danbenOrderCheck(String imei, String appName, CallBack<ResponseEntity> callBack) {
		get("danbenOrderCheck?imei=" + encode(imei) + "&appName=" + encode(appName), callBack);
	}

	private static String encode(String value) {
		try {
			// Example: a b&c becomes a+b%26c, and a null value is sent as the text null.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void get(final String path, final CallBack<ResponseEntity> callBack) {
		new Thread(new Runnable() {
			public void run() {
				ResponseEntity entity = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(Configure.server_url + path).openConnection();
					connection.setConnectTimeout(AppConfigs.DownloadConfigs.CONNECT_TIME_OUT);
					connection.setReadTimeout(AppConfigs.DownloadConfigs.READ_TIME_OUT);
					try {
						entity = JsonUtil.jsonToObject(FileUtils.inputStream2String(connection.getInputStream()), ResponseEntity.class);
					} finally {
						connection.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final ResponseEntity result = entity;
				// Builds a new Handler on the main looper, because this worker thread has no
				// looper of its own.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						callBack.doFinish(result);
					}
				});
			}
		}).start();
	}
}
