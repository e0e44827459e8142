/*
 * Defines fixed app-wide settings: download timing and timeouts, buffer sizes, file suffixes, and
 * storage folders all placed under one root folder on external storage. Every path string ends
 * with File.separator, so a file name can be appended directly.
 */
package com.ixvario.dst.android;

import com.ixvario.dst.android.util.EnvironmentUtils;

import java.io.File;

public final class AppConfigs {

	/**
	 * Computed once when the class is initialized, so later changes to the storage location are
	 * not reflected here or in any path built from it.
	 */
	public static final String APP_ROOT_PATH = EnvironmentUtils.getSDCardDirectoryPath() + File.separator+"ixvario_danben"+File.separator;
	
	/**
	 * Values are in milliseconds, written as seconds times 1000.
	 */
	public static final class DownloadConfigs {

		/**
		 * 服务启动5秒后开始任务队列
		 */
		public static final int OFFSET_MILLS_ON_SERVICE_START = 5 * 1000;

		/**
		 * 两次任务执行时间间隔5秒
		 */
		public static final int TASK_INTERVAL_IN_MILLS = 5 * 1000;

		/**
		 * 访问网络连接超时设置为30秒
		 */
		public static final int CONNECT_TIME_OUT = 30 * 1000;

		/**
		 * 读取数据超时设置为15秒
		 */
		public static final int READ_TIME_OUT = 15 * 1000;

	}

	public static final class AudioConfigs {

		/**
		 * 音频下载缓存数据块大小(字节数)
		 */
		public static final int AUDIO_DOWNLOAD_BUFFER_SIZE = 4 * 1024;

		/**
		 * 音频文件临时文件后缀
		 */
		public static final String AUDIO_FILE_TMP_SUFFIX = ".tmp";

		/**
		 * 音频文件后缀名
		 */
		public static final String AUDIO_FILE_SUFFIX = ".audio";

		/**
		 * Resolves to the same folder as PBK_DOWNLOAD_DIR.
		 */
		public static final String AUDIO_DOWNLOAD_PATH = APP_ROOT_PATH + "out_line"+File.separator;

		public static final String MEDIARECORDER_PATH = APP_ROOT_PATH + "my_recorder"+File.separator;
		
		/**
		 * Same folder as PBK_CACHE_DIR.
		 */
		public static final String AUDIO_DOWNLOAD_TEMP_PATH = APP_ROOT_PATH + "tmp"+File.separator;

		/**
		 * 音频缓存区块的字节数,4K
		 */
		public static final int AUDIO_LISTEN_ONLINE_BUFFER_SIZE = 4 * 1024;

		public static final String PBK_DOWNLOAD_DIR = APP_ROOT_PATH + "out_line"+File.separator;

		public static final String PBK_CACHE_DIR = APP_ROOT_PATH + "tmp"+File.separator;

		public static final String PBK_CACHE_NAME = "cache.data";
		
		public static final String AUDIO_DECRYPT_NAME = "cache";
		
		/**
		 * AUDIO_DECRYPT_NAME is used as a folder name, giving
		 * ".../ixvario_danben/cache/cache.tmp".
		 */
		public static final String AUDIO_DECRYPT_FILE =  APP_ROOT_PATH + AUDIO_DECRYPT_NAME +File.separator+"cache.tmp" ;
		
		public static final String PBK_SET_PREFIX = "PICTURE_BOOK_SET_";

	}

}
