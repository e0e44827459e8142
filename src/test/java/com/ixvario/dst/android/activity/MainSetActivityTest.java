/*
 * Robolectric tests of the settings screen opened from the book screen. The wifi switch must write
 * Configure.wifi_set, and the sleep timer must either stop playback when it runs out or leave it
 * playing once cancelled. The looper clock is advanced with idleFor, so minutes pass without real
 * waiting.
 */
package com.ixvario.dst.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.Configure;
import com.ixvario.dst.android.R;
import com.ixvario.dst.android.player.Player;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class MainSetActivityTest extends AppTestCase {

	private MainSetActivity openSettings() {
		activity.findViewById(R.id.danben_set).performClick();
		// Robolectric records the started intent but does not launch it, so the test builds
		// MainSetActivity from that intent itself.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainSetActivity.class.getName(), intent.getComponent().getClassName());
		MainSetActivity settings = Robolectric.buildActivity(MainSetActivity.class, intent).setup().get();
		idle();
		return settings;
	}

	private void playFirstChapter() throws Exception {
		// The served file must exist before the tap; waitFor then lets the background request and
		// the player preparation finish.
		serveAudio("1");
		tapChapter(0);
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
	}

	private static String time(MainSetActivity settings) {
		return ((TextView) settings.findViewById(R.id.time)).getText().toString();
	}

	@Test
	public void theWifiSwitchSetsTheFlag() {
		startMainActivity();
		CompoundButton wifi = (CompoundButton) openSettings().findViewById(R.id.open);
		// setUpApp set the flag to true, so the switch starts checked.
		assertTrue(wifi.isChecked());
		wifi.performClick();
		assertFalse(Configure.wifi_set);
		wifi.performClick();
		assertTrue(Configure.wifi_set);
	}

	@Test
	public void theSleepTimerStopsPlayback() throws Exception {
		startMainActivity();
		playFirstChapter();
		MainSetActivity settings = openSettings();
		assertEquals("未定时", time(settings));
		settings.findViewById(R.id.sleep_15).performClick();
		// One second lets showTime run once with the new timer.
		idleFor(Duration.ofSeconds(1));
		assertEquals("15:00", time(settings));
		idleFor(Duration.ofMinutes(15));
		// After 15 minutes of looper time the timer has fired, the player is stopped, and the book
		// screen's play button shows the play image again.
		assertEquals("已完成", time(settings));
		assertEquals(Player.PLAYER_STATUS_STOP, activity.binder.getPlayerStatus());
		assertEquals(R.drawable.btn_play,
				shadowOf(activity.findViewById(R.id.audio_play).getBackground()).getCreatedFromResId());
	}

	@Test
	public void cancellingTheSleepTimerKeepsPlaying() throws Exception {
		startMainActivity();
		playFirstChapter();
		MainSetActivity settings = openSettings();
		settings.findViewById(R.id.sleep_30).performClick();
		idleFor(Duration.ofSeconds(1));
		// Cancels the timer one second into its 30 minutes.
		settings.findViewById(R.id.sleep_cancel).performClick();
		idleFor(Duration.ofMinutes(16));
		assertEquals("未定时", time(settings));
		assertEquals(Player.PLAYER_STATUS_PLAYING, activity.binder.getPlayerStatus());
	}
}
