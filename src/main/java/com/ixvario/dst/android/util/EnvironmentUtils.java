/*
 * Static helpers that query the device: external storage state and directory, screen size and
 * density, SDK level, network type, the mobile proxy, package version data and the device ID. Each
 * call reads live system state except getDensityDpi, which reads the shared DisplayMetrics that
 * the screen-size methods fill, so one of those must run first.
 */
package com.ixvario.dst.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Proxy;

public class EnvironmentUtils {
	/**
	 * This single instance is shared by all callers and filled in by getWidthPixels or
	 * getHeightPixels. Until then getDensityDpi returns 0.
	 */
	private static DisplayMetrics dm = new DisplayMetrics();

	/**
	 * 检查设备是否存在SDCard的工具方法
	 */
	public static boolean checkSDCardStatus() {
		// 如果sd卡存在
		return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取SD卡Directory
	 */
	public static File getSDCardDirectory() {
		// Returns null when external storage is not mounted, so callers must check the result
		// before using it.
		if (checkSDCardStatus()) {
			return android.os.Environment.getExternalStorageDirectory();
		}
		return null;
	}

	/**
	 * 获取SD卡Directory路径
	 */
	public static String getSDCardDirectoryPath() {
		// Both calls check the mount state again, and a null passes through unchanged.
		if (getSDCardDirectory() != null) {
			return getSDCardDirectory().getAbsolutePath();
		} else {
			return null;
		}
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getWidthPixels(Activity ctx) {
		// Fills the shared dm as a side effect, which getDensityDpi reads later.
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param ctx
	 * @return
	 */
	public static int getHeightPixels(Activity ctx) {
		ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static int getDensityDpi() {
		return dm.densityDpi;
	}

	/**
	 * 获取当前SDK版本号
	 * 
	 * @return
	 */
	public static String getSDKVersion() {
		// Returns the SDK level in its string form.
		return android.os.Build.VERSION.SDK;
	}

	/**
	 * disconnected:-1 wifi connected:2 gprs connected:1
	 */
	public static final int NO_INTERNET_CONNECTION = -1;
	public static final int WIFI_CONNECTED = 2;
	public static final int GPRS_CONNECTED = 1;

	/**
	 * description 获取当前网络状态
	 */
	public static int getNetworkStatus(Context context) {
		// Stays 0 when no ConnectivityManager is available, a value different from all three
		// constants.
		int netStatus = 0;
		ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (conMan != null) {
			// mobile 3G Data Network; a device without the radio has no info for it
			NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobile = mobileInfo == null ? NetworkInfo.State.DISCONNECTED : mobileInfo.getState();
			// wifi
			NetworkInfo wifiInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State wifi = wifiInfo == null ? NetworkInfo.State.DISCONNECTED : wifiInfo.getState();

			// WiFi takes precedence: with both WiFi and mobile connected the result is
			// WIFI_CONNECTED (2). A connecting or suspended state counts as not connected.
			if (wifi.toString().equals("CONNECTED")) {
				netStatus = WIFI_CONNECTED;
			} else if (mobile.toString().equals("CONNECTED")) {
				netStatus = GPRS_CONNECTED;
			} else {
				netStatus = NO_INTERNET_CONNECTION;
			}
		}
		return netStatus;

	}

	/**
	 * 代理: 移动网络的代理，没有时返回传入的mProxy
	 */
	public static Proxy detectProxy(Context mContext, Proxy mProxy) {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Only an available active network is considered; otherwise the given proxy is returned
		// unchanged.
		if (ni != null && ni.isAvailable()) {
			if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
				String proxyHost = android.net.Proxy.getDefaultHost();
				int port = android.net.Proxy.getDefaultPort();
				// On mobile with no default proxy host, mProxy is returned as it was passed in.
				if (proxyHost != null) {
					InetSocketAddress sa = new InetSocketAddress(proxyHost, port);
					// Builds an HTTP proxy from the system default host and port.
					mProxy = new Proxy(Proxy.Type.HTTP, sa);
				}
			} else if (ni.getType() == ConnectivityManager.TYPE_WIFI) {

			}
		}
		return mProxy;
	}

	/**
	 * 获取当前应用的版本号
	 */
	public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
		// Looks up a fixed package name rather than context.getPackageName(), and throws
		// NameNotFoundException when that package is absent.
		PackageInfo info = context.getPackageManager().getPackageInfo("com.cri.android", 0);
		return info.versionCode;
	}

	/**
	 * 获取当前版本名称
	 * 
	 * @throws PackageManager.NameNotFoundException
	 */
	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		PackageInfo info = context.getPackageManager().getPackageInfo("com.cri.android", 0);
		return info.versionName;
	}

	public static String getIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Returns the device ID as reported by TelephonyManager.
		return tm.getDeviceId();
	}

}
