/*
 * Settings screen that toggles the wifi-only flag and sets or cancels the Player's sleep timer. It
 * binds to Player on creation, and once the binder arrives, showTime writes the timer text into
 * the time view and reposts itself every second. onDestroy removes that loop before unbinding, so
 * the loop no longer reads the binder afterwards.
 */
package com.ixvario.dst.android.activity;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvario.dst.android.Configure;
import com.ixvario.dst.android.R;
import com.ixvario.dst.android.player.Player;

/**
 * 设置页面：仅WiFi联网开关、定时关闭
 */
public class MainSetActivity extends Activity {
	/**
	 * Index-aligned with SLEEP_MINUTES: button i sets a timer of SLEEP_MINUTES[i] minutes.
	 */
	private static final int[] SLEEP_IDS = { R.id.sleep_15, R.id.sleep_30, R.id.sleep_45, R.id.sleep_60, R.id.sleep_90,
			R.id.sleep_120 };
	private static final int[] SLEEP_MINUTES = { 15, 30, 45, 60, 90, 120 };

	private Player.MPBinder binder;
	private TextView time;
	private final Handler handler = new Handler();
	private final Runnable showTime = new Runnable() {
		public void run() {
			time.setText(binder.getSleepTimeString());
			handler.postDelayed(this, 1000);
		}
	};

	private ServiceConnection conn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (Player.MPBinder) service;
			// The refresh loop starts only here, because showTime reads binder.
			handler.post(showTime);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainset);
		time = (TextView) findViewById(R.id.time);
		CompoundButton wifi = (CompoundButton) findViewById(R.id.open);
		wifi.setChecked(Configure.wifi_set);
		wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes the shared static flag directly; nothing is saved at this point.
				Configure.wifi_set = isChecked;
			}
		});
		for (int i = 0; i < SLEEP_IDS.length; i++) {
			// Example: 15 minutes gives 15 * 60 * 1000 = 900000 ms, and the 1000L makes the last
			// multiplication long.
			final long sleepMills = SLEEP_MINUTES[i] * 60 * 1000L;
			findViewById(SLEEP_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					binder.sleepTime(sleepMills);
				}
			});
		}
		findViewById(R.id.sleep_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				binder.cancelSleep();
			}
		});
		bindService(new Intent(this, Player.class), conn, Service.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(showTime);
		unbindService(conn);
		super.onDestroy();
	}
}
