/*
 * Runs the main screen of a single-book audio app: it lists chapters from bundled JSON, drives a
 * bound playback service and a bound download service, and gates later chapters behind a purchase
 * check. onCreate loads views, then asset data, then the billing SDK, and only then binds the
 * services, because each step reads fields the previous one filled. Playback and download services
 * report back through callbacks registered on their binders, which update the seek bar, time
 * labels, play button and list rows. Access to chapters at or beyond one fifth of the list depends
 * on the shared static IAPConfig.purchaseCode, which is set from the FREE flag, a cached order id
 * or a remote order lookup.
 */
package com.ixvario.dst.android.activity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvario.dst.android.R;
import com.ixvario.dst.android.core.BaseActivity;
import com.ixvario.dst.android.core.Constants;
import com.ixvario.dst.android.core.DownLoadService;
import com.ixvario.dst.android.core.RemoteService;
import com.ixvario.dst.android.core.entity.ResponseEntity;
import com.ixvario.dst.android.core.net.CallBack;
import com.ixvario.dst.android.core.util.JsonUtil;
import com.ixvario.dst.android.entity.AudioEntity;
import com.ixvario.dst.android.entity.BookEntity;
import com.ixvario.dst.android.player.Player;
import com.ixvario.dst.android.util.EnvironmentUtils;
import com.ixvario.dst.android.util.FileUtils;
import com.ixvario.dst.android.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;

import iap.IAPConfig;
import iap.IAPHandler;
import iap.IAPListener;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import mm.purchasesdk.Purchase;

public class MainActivity extends BaseActivity {

	/**
	 * Loaded from book.json in initData; only its name is shown on screen.
	 */
	private BookEntity book;
	/**
	 * Chapter list from audio.json, shared with the adapter and passed whole to the player binder,
	 * so list positions double as play indices.
	 */
	private List<AudioEntity> listsBook;
	private ListView listView;
	

	private ImageButton danben_set;
	private ImageButton audio_back;
	private ImageButton audio_play;
	private ImageButton audio_next;
	private TextView book_name;
	private TextView audio_name;
	private TextView audio_size;
	private TextView audioplayer_audio_size;
	private SeekBar audioplayer_progress_seekbar;
	private IAPHandler iapHandler;
	private Context context;
	public static Purchase purchase;

	private IAPListener mListener;
	/**
	 * Read from the FREE key of iap.conf in initData and applied at the end of onCreate, after
	 * danbenOrderCheck has already run.
	 */
	private static boolean FREE;
	private BookAdapter adapter;
	/**
	 * Null until the player service connects; every caller checks it before use.
	 */
	public Player.MPBinder binder;
	public DownLoadService.MyBinder downloadBinder;

	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}
		// Registers the UI callback as soon as the binder arrives, then shows the name of whatever
		// chapter the service already holds, so listsBook must be loaded before this runs.
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (Player.MPBinder) service;
			if (binder != null) {
				binder.callback(new Player.Callback() {
					public void updateTimes(int currentTimeInMills,
							int audioTimeInMills) {
						if (currentTimeInMills != 0 && audioTimeInMills != 0) {
							// Progress is a percentage, e.g. 90000 ms played of 300000 ms gives
							// 9000000 / 300000 = 30.
							audioplayer_progress_seekbar
									.setProgress(currentTimeInMills * 100 / audioTimeInMills);
							audioplayer_audio_size.setText(TimeUtil
									.getStrFromNumeric(currentTimeInMills / 1000));
							audio_size.setText(TimeUtil
									.getStrFromNumeric(audioTimeInMills / 1000));
						} else {
							// A zero time or duration resets both labels and the bar.
							audioplayer_progress_seekbar.setProgress(0);
							audioplayer_audio_size.setText("00:00");
							audio_size.setText("00:00");
						}
					}

					public void updatePlayStatus(int status) {
						if (status == Player.PLAYER_STATUS_PLAYING)
							audio_play.setBackgroundResource(R.drawable.btn_pause);
						if (status == Player.PLAYER_STATUS_PAUSE)
							audio_play.setBackgroundResource(R.drawable.btn_play);
						if (status == Player.PLAYER_STATUS_STOP)
							audio_play.setBackgroundResource(R.drawable.btn_play);
					}

					public void updateAudio(AudioEntity audio) {
						audio_name.setText(audio.getChapterNameCode());
					}

					public void prepareBegin() {
						showProgressDialog();
						Log.i("MainActivity", "begin prepare");
					}

					public void prepareEnd() {
						dismissProgressDialog();
						Log.i("MainActivity", "stop prepare");
					}

					public void audioListPlayFinish() {

					}

					@Override
					public void validateAudio(int pos) {
						// Positions below size / 5 are left to the service; from there on playback
						// is only started here when purchaseCode equals 101, otherwise the buy
						// screen opens.
						if (pos >= listsBook.size() / 5) {
							if (IAPConfig.purchaseCode== 101) {
								play(pos);
							} else
								needBuy();
						}

					}

					@Override
					public void noInternetConnection() {
						Toast.makeText(MainActivity.this,
								"当前网络环境差，请稍候再试", Toast.LENGTH_LONG).show();
						
						
					}
				});

				// getPosition indexes listsBook directly, so the list must cover every index the
				// service can report.
				audio_name.setText(listsBook.get(binder.getPosition())
						.getChapterNameCode());
			}
		}
	};

	private ServiceConnection downloadConn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}
		public void onServiceConnected(ComponentName name, IBinder service) {
			downloadBinder = (DownLoadService.MyBinder) service;
			if (downloadBinder != null) {
				downloadBinder.update(new DownLoadService.UpdateCallBack() {
					public void onStart(AudioEntity audioEntity, int contentlength) {
						// Download progress goes to the adapter as a percent; 0 on start, 100 on
						// success and -1 on failure mark the row state.
						updateView(audioEntity, 0);
					}
					public void onLoading(AudioEntity audioEntity, int percent) {
						updateView(audioEntity, percent);
					}
					public void onSuccess(AudioEntity audioEntity) {
						updateView(audioEntity, 100);
					}
					public void onFailure(AudioEntity audioEntity) {
						Toast.makeText(MainActivity.this, "网络故障或者下载出错，请稍候重试", Toast.LENGTH_LONG).show();
						updateView(audioEntity, -1);
					}
					public void onStop() {
						adapter.notifyDataSetChanged();
					}
				});
			}
		}
	};

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initData fills book_name and listView found by initControl, and
		// initIAP reads the APPID and APPKEY values initData copied from iap.conf.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bought_vod);
		initControl();
		initData();
		initIAP();
		listener();
		
		
		//启动播放Service，并且绑定
		Intent intent = new Intent(this, Player.class);
		// Started as well as bound so the services keep running after unbindService in onDestroy.
		startService(intent);
		bindService(intent, conn, Service.BIND_AUTO_CREATE);
		//启动下载Service,并且绑定
		Intent downloadIntent = new Intent(this, DownLoadService.class);
		startService(downloadIntent);
		bindService(downloadIntent, downloadConn, Service.BIND_AUTO_CREATE);
		// A free build unlocks every chapter regardless of any order lookup.
		if (FREE) {
			IAPConfig.purchaseCode = 101;
		}
	}
	private void initIAP() {
		iapHandler = new IAPHandler(this);
		context = this;
		mListener = new IAPListener(iapHandler);
		purchase = Purchase.getInstance();
		// Billing setup failures are only printed; the screen still works for the free chapters.
		try {
			purchase.setAppInfo(IAPConfig.APPID, IAPConfig.APPKEY);
			purchase.init(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void listener() {
		danben_set.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MainSetActivity.class);
				startActivity(intent);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long arg3) {
				if (Constants.getInstance().getUmengOpt()) MobclickAgent.onEvent(MainActivity.this, Constants.getInstance().getAudioClickID());
				// With 23 chapters, 23 / 5 = 4, so positions 0 to 3 play freely and position 4
				// onward needs purchaseCode 101.
				if (position >= listsBook.size() / 5) {
					if (IAPConfig.purchaseCode == 101) {
						play(position);
					} else
						needBuy();
				} else {
					play(position);
				}
			}
		});

		audio_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Constants.getInstance().getUmengOpt()) MobclickAgent.onEvent(MainActivity.this, Constants.getInstance().getAudioClickID());
				if (binder != null)
					binder.pre();
			}
		});

		audio_play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Constants.getInstance().getUmengOpt()) MobclickAgent.onEvent(MainActivity.this, Constants.getInstance().getAudioClickID());
				if (binder != null)
					binder.changePlayOrPause(listsBook);
			}
		});

		audio_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Constants.getInstance().getUmengOpt()) MobclickAgent.onEvent(MainActivity.this, Constants.getInstance().getAudioClickID());
				if (binder != null)
					binder.next();
			}
		});

		audioplayer_progress_seekbar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					// Only the final position of a drag is sent, as the 0 to 100 percentage the
					// bar uses; intermediate changes are ignored.
					public void onStopTrackingTouch(SeekBar seekBar) {
						if (binder != null)
							binder.seekto(seekBar.getProgress());
					}

					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				});
	}

	private void initControl() {
		listView = (ListView) findViewById(R.id.danben_list);
		book_name = (TextView) findViewById(R.id.book_name);
		audio_name = (TextView) findViewById(R.id.audio_name);
		audioplayer_audio_size = (TextView) findViewById(R.id.audioplayer_audio_size);
		audio_size = (TextView) findViewById(R.id.audio_size);

		danben_set = (ImageButton) findViewById(R.id.danben_set);
		audio_back = (ImageButton) findViewById(R.id.audio_back);
		audio_play = (ImageButton) findViewById(R.id.audio_play);
		audio_next = (ImageButton) findViewById(R.id.audio_next);
		audioplayer_progress_seekbar = (SeekBar) findViewById(R.id.audioplayer_progress_seekbar);

	}

	public void initData() {

		try {
			// Each asset is parsed in turn; if one is missing or malformed, the exception skips
			// every later step, including the adapter setup and the order check.
			InputStream in = this.getAssets().open("audio.json");
			String jsonStr = FileUtils.inputStream2String(in);

			ResponseEntity responseEntity = JsonUtil.jsonToObject(jsonStr,
					ResponseEntity.class);
			// Both JSON files wrap their payload in a ResponseEntity whose model data holds the
			// named key.
			listsBook = JsonUtil.jsonMapToList(
					responseEntity.getModelData(), "audioList",
					AudioEntity.class);

			jsonStr = FileUtils.inputStream2String(this.getAssets().open(
					"book.json"));
			ResponseEntity responseEntity1 = JsonUtil.jsonToObject(jsonStr,
					ResponseEntity.class);
			book = JsonUtil.jsonMapToObject(responseEntity1.getModelData(),
					"bookInfo", BookEntity.class);
			jsonStr = FileUtils.inputStream2String(this.getAssets().open(
					"iap.conf"));
			Map map = JsonUtil.jsonToObject(jsonStr, Map.class);
			IAPConfig.APPID = (String) map.get("APPID");
			IAPConfig.APPKEY = (String) map.get("APPKEY");
			IAPConfig.LEASE_PAYCODE = (String) map.get("LEASE_PAYCODE");
			IAPConfig.APPNAME = (String) map.get("APPNAME");
			IAPConfig.BUY = (String) map.get("BUY");
			IAPConfig.MONEY = (String) map.get("MONEY");
			// Boolean.valueOf yields false for a missing key or any text other than true, ignoring
			// case.
			FREE = Boolean.valueOf((String)map.get("FREE"));
			book_name.setText(book.getBNameCode());
			adapter = new BookAdapter(listsBook, this);
			listView.setAdapter(adapter);
			adapter.setListView(listView);
			// Runs only after APPNAME has been read, since the remote lookup sends it.
			danbenOrderCheck();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void updateView(AudioEntity audioEntity, int percent) {
		adapter.updateView(audioEntity, percent);
	}

	public void play(int position) {
		if (binder != null)
			binder.play(listsBook, position);
	}
	/**
	 * Called from the list rows; it applies the same one-fifth rule as playback, and a refused or
	 * impossible download marks the row with -1 so it does not look in progress.
	 */
	public void downloadAudio(AudioEntity audio, int position) {
		if (Constants.getInstance().getUmengOpt()) MobclickAgent.onEvent(MainActivity.this, Constants
				.getInstance().getAudioDownloadID());
		if (downloadBinder == null) {
			adapter.updateView(audio, -1);
			return;
		}
		if (position >= listsBook.size() / 5) {
			if (IAPConfig.purchaseCode == 101) {
				downloadBinder.addItem(audio);
			} else {
				adapter.updateView(audio, -1);
				needBuy();
			}
		} else {
			downloadBinder.addItem(audio);
		}

	}

	public void removeAudio(AudioEntity audio) {
		if (downloadBinder != null)
			downloadBinder.removeItem(audio);

	}
 /**
  * Stores the order id in the private preferences file data, mode 0, so later launches can unlock
  * without the network.
  */
 private void saveOrder(String orderId) {
  SharedPreferences sp = getSharedPreferences("data",0);
  SharedPreferences.Editor sharedata = sp.edit();
  sharedata.putString("orderId", orderId);
  sharedata.commit();
 }

 /**
  * Returns null when no order has ever been saved.
  */
 private String readOrder() {
  SharedPreferences sp = getSharedPreferences("data", 0);
  String orderId = sp.getString("orderId", null);
  return orderId;
 }

	/**
	 * A cached order id unlocks at once; otherwise the device IMEI and app name are sent to the
	 * remote check, and a response carrying orderId both unlocks and caches it. The answer arrives
	 * asynchronously, so a chapter tapped before it returns is still treated as locked.
	 */
	public void danbenOrderCheck() {
	  if (readOrder()!=null) {
	   IAPConfig.purchaseCode=101;
	  } else {
	   RemoteService.danbenOrderCheck(EnvironmentUtils.getIMEI(this),
	     IAPConfig.APPNAME,
	     new CallBack<ResponseEntity>() {
	      public void doFinish(ResponseEntity responseEntity) {
	       // A null response or one without orderId leaves purchaseCode unchanged.
	       if (responseEntity!=null&&responseEntity.getModelData().get("orderId")!=null) {
	        String orderId = responseEntity.getModelData().get("orderId").toString();
	        IAPConfig.purchaseCode=101;
	        MainActivity.this.saveOrder(orderId);
	        Log.i("MainActivity", "验证成功！orderId="+orderId);
	       }
	      }
	     });
	
	  }
	}

	// APP购买跳转页面
	public void needBuy() {
		// Any loading dialog opened by prepareBegin is closed first, since the buy screen can be
		// reached while playback is preparing.
		dismissProgressDialog();
		Intent intent = new Intent(this, BuyActivity.class);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and replaced by an exit confirmation instead of the default
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确定要退出吗?");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Stops the player service before killing the process so playback does
							// not continue in the background.
							stopService(new Intent(MainActivity.this,
									Player.class));
							System.gc();
							System.exit(0);
						}
					});

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.create().show();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Releases both bindings; the services, having been started with startService, keep running
	 * until stopped.
	 */
	protected void onDestroy() {
		super.onDestroy();
		unbindService(conn);
		unbindService(downloadConn);
	}

}
