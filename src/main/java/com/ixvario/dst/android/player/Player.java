/*
 * Runs audio playback as a bound service: clients get the MPBinder from onBind, register a
 * Callback, then call play with a list and a start index. playForPos applies a purchase gate to
 * the index. playAudio then plays a stored file when one exists, or asks the server for a URL when
 * it does not. Both routes end in prepareAsync, and onPrepared then starts sound and saves the
 * index. onCompletion advances to the next track, UpdateRunnable reports progress each second, and
 * TeleListener pauses playback for phone calls. The state they share is mp, playList, currPos and
 * player_status, and several binder methods call the callback directly, so callback(...) must run
 * before them.
 */
package com.ixvario.dst.android.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixvario.dst.android.Configure;
import com.ixvario.dst.android.core.BaseService;
import com.ixvario.dst.android.core.DownLoadService;
import com.ixvario.dst.android.core.RemoteService;
import com.ixvario.dst.android.core.entity.ResponseEntity;
import com.ixvario.dst.android.core.net.CallBack;
import com.ixvario.dst.android.entity.AudioEntity;
import com.ixvario.dst.android.util.EnvironmentUtils;
import com.ixvario.dst.android.util.FileEncryptAndDecrypt;
import com.ixvario.dst.android.util.TimeUtil;

import iap.IAPConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放器
 */
public final class Player extends BaseService implements AudioManager.OnAudioFocusChangeListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	/**
	 * Index in playList of the track last chosen by playAudio; pre and next step from it, and the
	 * decoding thread compares against it to drop requests a newer choice has replaced.
	 */
	private int currPos = 0;
	private List<AudioEntity> playList;
	private MediaPlayer mp;
	public Handler handler;
	private MPBinder mpBinder;
	public UpdateRunnable updateRunnable;
	private Callback callback = null;
	private CountDownTimer timer = null;
	/**
	 * Holds one of the three PLAYER_STATUS constants; stop and playForPos read it to decide
	 * whether mp must be stopped and reset before reuse.
	 */
	public int player_status = PLAYER_STATUS_STOP;
	private TelephonyManager mTelephonyMgr;
	private TeleListener teleListener;
	
	public static final int PLAYER_STATUS_STOP=0x0;
	public static final int PLAYER_STATUS_PLAYING=0x1;
	public static final int PLAYER_STATUS_PAUSE=0x2;

	@Override
	public void onCreate() {
		super.onCreate();
		mp = new MediaPlayer();
		playList = new ArrayList<AudioEntity>();
		mpBinder = new MPBinder();
		handler = new Handler();
		mp.setOnCompletionListener(this);
		mp.setOnPreparedListener(this);
		updateRunnable = new UpdateRunnable();
		// Get the telephony manager
		mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Start listening for PhoneState changes
		teleListener = new TeleListener();
		mTelephonyMgr.listen(teleListener, PhoneStateListener.LISTEN_CALL_STATE);

	}

	/**
	 * Registered in onCreate and removed in onDestroy; it ignores call events while playback is
	 * stopped.
	 */
	class TeleListener extends PhoneStateListener {
         /**
          * Set only when this listener itself paused playback for a call, so a pause the user made
          * before the call is not undone when the call ends.
          */
         private  boolean  isCalling=false;  
		 private boolean oldPlayStatus = false;

		/**
		 * 来电时暂停播放，通话结束后恢复
		 */
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			if (player_status == PLAYER_STATUS_STOP)
				return;
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE:
				// Example: while playing, the phone rings, so pause runs and isCalling becomes
				// true; when the call ends with IDLE the state is PAUSE and isCalling is true, so
				// start resumes and clears the flag.
				if (player_status == PLAYER_STATUS_PAUSE && !oldPlayStatus&&isCalling) {
					mpBinder.start();
					isCalling = false;
				}
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
			case TelephonyManager.CALL_STATE_RINGING:
				// OFFHOOK after RINGING finds the state already PAUSE, so the pause is not
				// repeated.
				if (player_status != PLAYER_STATUS_PAUSE) {
					mpBinder.pause();
					isCalling = true;
				}
				break;
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mpBinder;
	}

	public class MPBinder extends Binder {
		/**
		 * Sleep-timer text: cancelSleep resets it, each tick updates it, and it changes again when
		 * the countdown finishes.
		 */
		private String timeStr = "未定时";

		/**
		 * 播放指定列表指定位置的语音 音频列表
		 * 
		 * @param audioList
		 * @param pos
		 */
		public synchronized  void play(List<AudioEntity> audioList, int pos) {
			if (callback != null) {
				callback.prepareBegin();
			}
			Log.i("ThreadNo", "play:" + Thread.currentThread().getId());
			// Stops the progress loop before the list is switched; playForPos schedules it again.
			handler.removeCallbacks(updateRunnable);
			playList = audioList;
			playForPos(pos);
		}

		/**
		 * 切换停止、播放
		 */
		public synchronized  void changePlayOrPause(List<AudioEntity> audioList) {
			if (player_status == PLAYER_STATUS_PLAYING) {
				pause();
			} else if (player_status == PLAYER_STATUS_PAUSE) {
				start();
			} else if (player_status == PLAYER_STATUS_STOP) {
				if (callback != null) {
					callback.prepareBegin();
				}
				// From the stopped state, playback resumes at the index saved by the last
				// onPrepared.
				play(audioList, getPosition());
			}
		}

		/**
		 * 开始播放
		 */
		public synchronized void start() {
			player_status = PLAYER_STATUS_PLAYING;
			mp.start();
			callback.updatePlayStatus(player_status);
		}

		/**
		 * 暂停播放
		 */
		public synchronized void pause() {
			player_status = PLAYER_STATUS_PAUSE;
			mp.pause();
			callback.updatePlayStatus(player_status);
		}

		/**
		 * 播放上一首
		 */
		public void pre() {
			if (callback != null) {
				callback.prepareBegin();
			}
			// At index 0 this passes -1, which playForPos ends with prepareEnd and playAudio turns
			// into a stop.
			playForPos(currPos - 1);
		}

		/**
		 * 播放下一首
		 */
		public void next() {
			callback.prepareBegin();
			playForPos(currPos + 1);
		}

		/**
		 * 停止播放
		 */
		public void stop() {
			if (player_status != PLAYER_STATUS_STOP) {
				mp.stop();
				mp.reset();
			}
			player_status = PLAYER_STATUS_STOP;
			callback.updatePlayStatus(PLAYER_STATUS_STOP);
		}

		/**
		 * 滑动音频到指定位置
		 */
		public synchronized  void seekto(int progress) {
			if (player_status != PLAYER_STATUS_STOP) {
				// progress is a percentage: a 200000 ms track at progress 25 seeks to 50000 ms,
				// and the check skips results past the duration.
				int seekTime = mp.getDuration() * progress / 100;
				if (seekTime <= mp.getDuration()) {
					mp.seekTo(seekTime);
				}
			}
		}

		/**
		 * 获取上次播放在列表中的位置
		 */
		public int getPosition() {
			// Reads the index savePosition wrote to the same preferences key; 0 when nothing was
			// saved yet.
			return getSharedPreferences("data", MODE_PRIVATE).getInt("position", 0);
		}

		public int getPlayerStatus() {
			return player_status;
		}

		/**
		 * 定时器 sleeptime:毫秒数
		 */
		public void sleepTime(long sleepTime) {
			// Any running countdown is cancelled first, so only one timer can stop playback.
			if (timer != null) {
				timer.cancel();
			}
			// Ticks once a second; onFinish stops playback through the binder, which also reports
			// STOP to the callback.
			timer = new CountDownTimer(sleepTime, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					timeStr = TimeUtil.getStrFromNumeric(millisUntilFinished / 1000);
				}

				@Override
				public void onFinish() {
					timeStr = "已完成";
					Player.this.mpBinder.stop();
				}

			}.start();

		}

		/**
		 * 取消定时器播放
		 */
		public void cancelSleep() {
			if (timer != null) {
				timer.cancel();
				timeStr = "未定时";
			}
		}

		public String getSleepTimeString() {
			return timeStr;
		}

		/**
		 * 回调函数
		 * 
		 * @param callback
		 */
		public void callback(Callback callback) {
			Player.this.callback = callback;
			// Starts the once-a-second progress loop as soon as a callback exists.
			handler.post(updateRunnable);
		}
	}

	/**
	 * 音频缓冲时的回调
	 */
	public interface Callback {
		/**
		 * 准备开始
		 */
		void prepareBegin();

		/**
		 * 准备结束
		 */
		void prepareEnd();

		/**
		 * 更新音频信息
		 */
		void updateAudio(AudioEntity audioEntity);

		/**
		 * 更新已播放、总时间
		 */
		void updateTimes(int cPos, int cTotal);

		/**
		 * 更新播放、停止状态
		 */
		void updatePlayStatus(int status);

		/**
		 * 当前播放列表播放结束
		 */
		void audioListPlayFinish();
		void noInternetConnection();
		void validateAudio(int position);
	}

	/**
	 * Reposts itself every 1000 ms until play or onUnbind removes it; while stopped it reports 0/0
	 * and the STOP status.
	 */
	private class UpdateRunnable implements Runnable {
		@Override
		public void run() {
			if (callback != null) {
				if (player_status != PLAYER_STATUS_STOP) {
					callback.updateTimes(mp.getCurrentPosition(), mp.getDuration());
				} else {
					callback.updateTimes(0, 0);
				}
				if (player_status == PLAYER_STATUS_STOP) {
					callback.updatePlayStatus(PLAYER_STATUS_STOP);
				}
			}
			handler.postDelayed(updateRunnable, 1000);
		}
	}

	public AudioEntity getPlayAudio(int position) {
		// position + 1 > size is the same as position >= size; for a list of 3 only indexes 0 to 2
		// return an entry.
		if (position < 0 || position + 1 > playList.size()) {
			return null;
		}
		return playList.get(position);
	}

	/**
	 * 播放该列表指定位置的语音
	 * 
	 * @param position
	 */
	public void playAudio(int position) {
		AudioEntity audio = getPlayAudio(position);
		if (audio == null) {
			player_status = PLAYER_STATUS_STOP;
			return;
		}
		// Set before the thread starts, so the thread's position check sees the newest choice.
		currPos = position;
		if (callback != null && playList.size() > 0) {
			callback.updateAudio(audio);
			callback.prepareBegin();
		}
		final String path = getAudioPath(audio);
		if (path == null) {
			getAudioUrlAndPlay(audio);
		} else {
			// Decrypting and setting the data source run off the calling thread, one track at a
			// time; a track that a later tap has replaced is skipped. prepareAsync later leads to
			// onPrepared.
			Runnable run = new Runnable() {

				@Override
				public void run() {
					synchronized (mp) {
						if (position != currPos)
							return;
						// An encrypted file is decrypted first, and mp loads the path that decrypt
						// returns.
						boolean isEncrypt = FileEncryptAndDecrypt.checkFileEncrypt(path);
						String tmp = path;
						if (isEncrypt) {
							tmp = FileEncryptAndDecrypt.decrypt(path);
						}
						try {
							// reset returns mp to idle, so setDataSource is allowed whatever state
							// the previous track left it in.
							mp.reset();
							mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
							mp.setDataSource(tmp);
							// 准备（异步）
							mp.prepareAsync();
						} catch (IllegalArgumentException e) {
							// Failures here are only printed; no callback follows.
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			};
			new Thread(run).start();
		}
	}

	/**
	 * 从线上获取下载地址
	 */
	public void getAudioUrlAndPlay(AudioEntity audio) {
		// With no network, preparing ends and the callback is told there is no connection. With
		// Configure.wifi_set on, any network other than WiFi also ends preparing, but without that
		// notice.
		int netStatus = EnvironmentUtils.getNetworkStatus(getApplicationContext());
		if (netStatus == EnvironmentUtils.NO_INTERNET_CONNECTION) {
			if (callback != null) {
				callback.prepareEnd();
				callback.noInternetConnection();
			}
			return;
		} else if (Configure.wifi_set && netStatus != EnvironmentUtils.WIFI_CONNECTED) {
			callback.prepareEnd();
			return;
		}
		// The request runs asynchronously and its result arrives in doFinish.
		RemoteService.getAsyncDownLoadURL(audio.getBIdCode(), audio.getChapterIdNo(), new CallBack<ResponseEntity>() {
			@Override
			public void doFinish(ResponseEntity model) {
				if (model != null && model.getModelData() != null) {
					String urlString = (String) model.getModelData().get("url");
					// If the response carries no url, playback stops and preparing ends.
					if (urlString == null) {
						mpBinder.stop();
						if (callback != null) {
							callback.prepareEnd();
						}
					} else {
						startNetPlay(urlString);
					}
				} else if (callback != null) {
					// A failed request only ends preparing.
					callback.prepareEnd();
				}
			}
		});

	}

	/**
	 * Follows the same reset, load and prepare steps as the local path, but loads from a URI;
	 * success arrives in onPrepared, and errors are only printed.
	 */
	public void startNetPlay(String urlString) {
		try {
			mp.reset();
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mp.setDataSource(this, Uri.parse(urlString));
			mp.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取下载路径
	 */
	public String getAudioPath(AudioEntity audio) {
		// The file is where DownLoadService stores it. Returning null tells playAudio to fetch
		// from the network.
		String path = DownLoadService.getAudioFile(audio).getPath();
		File file = new File(path);
		if (!file.exists()) {
			path = null;
		}
		return path;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Service stop
		handler.removeCallbacks(updateRunnable);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		// Unregistering stops phone events from reaching the service after it is destroyed.
		mTelephonyMgr.listen(teleListener, PhoneStateListener.LISTEN_NONE);
		if (mp.isPlaying()) {
			mp.stop();
		}
		// mp is freed, and the player, binder and list are nulled, so nothing may call into the
		// service after this.
		mp.release();
		mp = null;
		mpBinder = null;
		playList = null;
		super.onDestroy();
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i("ThreadNo", "onCompletion:" + Thread.currentThread().getId());
		// Marking STOP after reset lets playForPos skip stopping a player that is already idle;
		// next then moves to currPos + 1.
		mp.reset();
		player_status = PLAYER_STATUS_STOP;
		mpBinder.next();
	}

	/**
	 * 保存已播放的列表位置
	 */
	public void savePosition(int position) {
		// Writes the key that getPosition reads; commit writes synchronously.
		SharedPreferences.Editor sharedata = getSharedPreferences("data", MODE_PRIVATE).edit();
		sharedata.putInt("position", position);
		sharedata.commit();
	}

	/**
	 * 播放列表指定位置音频
	 */
	public synchronized void playForPos(int position) {
		// Tells the callback that the player is stopped before any new track loads.
		this.callback.updatePlayStatus(PLAYER_STATUS_STOP);
		// An out-of-range index only ends preparing here; the method goes on, and playAudio later
		// finds no entry and sets STOP.
		if (position > (playList.size() - 1) || (position < 0)) {
			callback.prepareEnd();
		}
		if (player_status != PLAYER_STATUS_STOP) {
			mp.stop();
			mp.reset();
		}
		// 超出免费部分且未购买时需要验证
		if (position >= playList.size() / 5 && IAPConfig.purchaseCode != 101) {
			callback.validateAudio(position);
		} else {
			this.player_status = PLAYER_STATUS_STOP;
			this.playAudio(position);
			// Restarts the progress loop one second later.
			this.handler.postDelayed(updateRunnable, 1000);
		}

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.start();
		// Only a track that prepared successfully is saved, so getPosition resumes at the last
		// track that actually started.
		savePosition(currPos);
		player_status = Player.PLAYER_STATUS_PLAYING;
		callback.updatePlayStatus(player_status);
		if (callback != null) {
			callback.prepareEnd();
		}
	}
}
