/*
 * Downloads queued chapters one at a time and stores each one as an encrypted file at
 * getAudioFile. A repeating main-thread task calls nextTask, which starts the head of the queue
 * only when nothing is current, asks RemoteService for its URL and hands the transfer to a new
 * thread. finish then runs on the main thread, drops the chapter from the queue and frees the slot
 * for the next tick. The volatile current field is shared by both threads: clearing it, through
 * removeItem or onDestroy, stops the download thread and discards its pending callbacks.
 */
package com.ixvario.dst.android.core;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.ixvario.dst.android.AppConfigs;
import com.ixvario.dst.android.core.entity.ResponseEntity;
import com.ixvario.dst.android.core.net.CallBack;
import com.ixvario.dst.android.entity.AudioEntity;
import com.ixvario.dst.android.util.FileEncryptAndDecrypt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * 离线下载服务：按队列逐个下载章节，加密后存放在播放器读取的位置
 */
public class DownLoadService extends BaseService {
	private final LinkedList<AudioEntity> queue = new LinkedList<AudioEntity>();
	/**
	 * 正在下载的章节；移除时置空，下载线程随即停止
	 */
	private volatile AudioEntity current;
	private UpdateCallBack updateCallBack;
	private Handler handler;
	private final MyBinder binder = new MyBinder();
	/**
	 * Polls once per TASK_INTERVAL_IN_MILLS for as long as the service lives; onCreate delays the
	 * first run by OFFSET_MILLS_ON_SERVICE_START.
	 */
	private final Runnable task = new Runnable() {
		public void run() {
			nextTask();
			handler.postDelayed(this, AppConfigs.DownloadConfigs.TASK_INTERVAL_IN_MILLS);
		}
	};

	/**
	 * 下载状态回调，在主线程执行
	 */
	public interface UpdateCallBack {
		void onStart(AudioEntity audioEntity, int contentlength);

		void onLoading(AudioEntity audioEntity, int percent);

		void onSuccess(AudioEntity audioEntity);

		void onFailure(AudioEntity audioEntity);

		/**
		 * 队列已全部完成
		 */
		void onStop();
	}

	public class MyBinder extends Binder {
		public void update(UpdateCallBack callBack) {
			updateCallBack = callBack;
		}

		public void addItem(AudioEntity audio) {
			// The current chapter stays at the head of the queue until finish runs, so this check
			// also ignores a chapter that is already downloading; contains compares instances,
			// because AudioEntity does not override equals.
			if (!queue.contains(audio)) {
				queue.add(audio);
			}
		}

		/**
		 * 移出队列，停止其下载，并删除已下载的文件
		 */
		public void removeItem(AudioEntity audio) {
			queue.remove(audio);
			if (current == audio) {
				current = null;
			}
			// Runs even when no file exists, in which case delete only returns false.
			getAudioFile(audio).delete();
		}
	}

	/**
	 * 章节的离线文件，Player.getAudioPath也从这里读取
	 */
	public static File getAudioFile(AudioEntity audio) {
		return new File(AppConfigs.AudioConfigs.AUDIO_DOWNLOAD_PATH + File.separator + audio.getBIdCode() + File.separator
				+ audio.getChapterIdNo());
	}

	@Override
	public void onCreate() {
		super.onCreate();
		handler = new Handler();
		handler.postDelayed(task, AppConfigs.DownloadConfigs.OFFSET_MILLS_ON_SERVICE_START);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(task);
		current = null;
		super.onDestroy();
	}

	private void nextTask() {
		if (current != null || queue.isEmpty()) {
			return;
		}
		// This is peek, not poll: the chapter leaves the queue later, in finish or removeItem.
		final AudioEntity audio = queue.peek();
		current = audio;
		RemoteService.getAsyncDownLoadURL(audio.getBIdCode(), audio.getChapterIdNo(), new CallBack<ResponseEntity>() {
			public void doFinish(ResponseEntity model) {
				// Skips the result when the chapter was removed while the URL request was in
				// progress.
				if (current != audio) {
					return;
				}
				final Object url = model == null || model.getModelData() == null ? null : model.getModelData().get("url");
				if (url == null) {
					finish(audio, false);
					return;
				}
				new Thread(new Runnable() {
					public void run() {
						download(audio, url.toString());
					}
				}).start();
			}
		});
	}

	/**
	 * 下载到临时文件，再加密存放；在下载线程执行
	 */
	private void download(final AudioEntity audio, String url) {
		File tmp = new File(AppConfigs.AudioConfigs.AUDIO_DOWNLOAD_TEMP_PATH + audio.getBIdCode() + "_"
				+ audio.getChapterIdNo() + AppConfigs.AudioConfigs.AUDIO_FILE_TMP_SUFFIX);
		boolean success = false;
		try {
			tmp.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(AppConfigs.DownloadConfigs.CONNECT_TIME_OUT);
			connection.setReadTimeout(AppConfigs.DownloadConfigs.READ_TIME_OUT);
			// Gives -1 when the server sends no length, and onStart passes that value on
			// unchanged.
			final int length = connection.getContentLength();
			post(audio, new Runnable() {
				public void run() {
					updateCallBack.onStart(audio, length);
				}
			});
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
				byte[] buffer = new byte[AppConfigs.AudioConfigs.AUDIO_DOWNLOAD_BUFFER_SIZE];
				long done = 0;
				int last = 0;
				int len;
				while ((len = in.read(buffer)) != -1) {
					// Checked after every buffer. After removeItem or onDestroy the thread leaves
					// at once, and the outer finally still deletes the temporary file without
					// calling finish.
					if (current != audio) {
						return;
					}
					out.write(buffer, 0, len);
					done += len;
					// Example: with length 50000 and done 12500 the result is 25. done is a long,
					// so done * 100 cannot overflow, and with an unknown length the percent stays
					// 0 and no progress is posted.
					final int percent = length > 0 ? (int) (done * 100 / length) : 0;
					// Posts only when the whole percent rises, so a chapter gets at most 100
					// progress callbacks.
					if (percent > last) {
						last = percent;
						post(audio, new Runnable() {
							public void run() {
								updateCallBack.onLoading(audio, percent);
							}
						});
					}
				}
			} finally {
				connection.disconnect();
			}
			if (current != audio) {
				return;
			}
			File dest = getAudioFile(audio);
			dest.getParentFile().mkdirs();
			FileEncryptAndDecrypt.encrypt(tmp, dest);
			success = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			tmp.delete();
		}
		final boolean result = success;
		handler.post(new Runnable() {
			public void run() {
				finish(audio, result);
			}
		});
	}

	/**
	 * 结束当前章节，在主线程执行
	 */
	private void finish(AudioEntity audio, boolean success) {
		// Drops results for a chapter that was removed, including one whose slot has since gone to
		// another chapter.
		if (current != audio) {
			return;
		}
		current = null;
		queue.remove(audio);
		// The queue has already moved on at this point, so a missing callback only skips the
		// notifications.
		if (updateCallBack == null) {
			return;
		}
		if (success) {
			updateCallBack.onSuccess(audio);
		} else {
			updateCallBack.onFailure(audio);
		}
		if (queue.isEmpty()) {
			updateCallBack.onStop();
		}
	}

	/**
	 * 在主线程回调；未设置回调或章节已移除时忽略
	 */
	private void post(final AudioEntity audio, final Runnable callBackCall) {
		handler.post(new Runnable() {
			public void run() {
				// Checked when the runnable runs on the main thread, not when it was posted, so
				// progress queued before a removal is never delivered.
				if (updateCallBack != null && current == audio) {
					callBackCall.run();
				}
			}
		});
	}
}
