package com.ixvario.dst.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.R;
import com.ixvario.dst.android.core.DownLoadService;
import com.ixvario.dst.android.entity.AudioEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class PlayerTest extends AppTestCase {

	private int playIcon() {
		return shadowOf(activity.findViewById(R.id.audio_play).getBackground()).getCreatedFromResId();
	}

	private AudioEntity chapter(int position) {
		return (AudioEntity) list().getAdapter().getItem(position);
	}

	private void playChapter(int position) throws Exception {
		serveAudio(String.valueOf(position + 1));
		tapChapter(position);
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
	}

	@Test
	public void tappingAFreeChapterStreamsItFromTheServer() throws Exception {
		startMainActivity();
		playChapter(1);
		assertTrue(sources.contains(DataSource.toDataSource(servedUrl("2"))));
		assertEquals("第二章 山路", text(R.id.audio_name));
		idleFor(Duration.ofSeconds(30));
		assertEquals(R.drawable.btn_pause, playIcon());
		assertEquals("20:00", text(R.id.audio_size));
		assertEquals("00:29", text(R.id.audioplayer_audio_size));
		assertEquals(2, ((SeekBar) activity.findViewById(R.id.audioplayer_progress_seekbar)).getProgress());
		assertEquals(1, activity.binder.getPosition());
	}

	@Test
	public void controlsPauseResumeSeekAndChangeChapters() throws Exception {
		startMainActivity();
		playChapter(0);
		activity.findViewById(R.id.audio_play).performClick();
		assertEquals(Player.PLAYER_STATUS_PAUSE, activity.binder.getPlayerStatus());
		assertEquals(R.drawable.btn_play, playIcon());

		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.audioplayer_progress_seekbar);
		seekBar.setProgress(50);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idle();
		assertEquals(DURATION / 2, mediaPlayer.getCurrentPosition());
		assertEquals(Player.PLAYER_STATUS_PAUSE, activity.binder.getPlayerStatus());
		activity.findViewById(R.id.audio_play).performClick();
		assertEquals(Player.PLAYER_STATUS_PLAYING, activity.binder.getPlayerStatus());
		assertTrue(mediaPlayer.isPlaying());

		serveAudio("2");
		activity.findViewById(R.id.audio_next).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertEquals("第二章 山路", text(R.id.audio_name));
		activity.findViewById(R.id.audio_back).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertEquals("第一章 起程", text(R.id.audio_name));
	}

	@Test
	public void aQuickSecondTapPlaysTheChapterItShows() throws Exception {
		startMainActivity();
		// Chapters one and two downloaded; a file without the marker plays as it is.
		for (int position = 0; position < 2; position++) {
			File file = DownLoadService.getAudioFile(chapter(position));
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), new byte[1000]);
		}
		list().performItemClick(row(0), 0, 0);
		// Next while chapter one is still being prepared: its file is set, its onPrepared not run.
		for (int i = 0; sources.isEmpty() && i < 1000; i++) {
			Thread.sleep(10);
		}
		activity.findViewById(R.id.audio_next).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		Thread.sleep(500);
		idle();
		assertEquals("第二章 山路", text(R.id.audio_name));
		assertEquals(DataSource.toDataSource(player.getAudioPath(chapter(1))), shadowOf(mediaPlayer).getDataSource());
	}

	@Test
	public void aFinishedChapterGoesOnToTheNext() throws Exception {
		startMainActivity();
		serveAudio("2");
		playChapter(0);
		idleFor(Duration.ofMillis(DURATION));
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING && activity.binder.getPosition() == 1);
		assertEquals("第二章 山路", text(R.id.audio_name));
	}

	@Test
	public void playFromStoppedResumesTheSavedChapter() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putInt("position", 1).commit();
		serveAudio("2");
		startMainActivity();
		assertEquals("第二章 山路", text(R.id.audio_name));
		activity.findViewById(R.id.audio_play).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertTrue(sources.contains(DataSource.toDataSource(servedUrl("2"))));
	}

	@Test
	public void aPhoneCallPausesAndItsEndResumes() throws Exception {
		startMainActivity();
		playChapter(0);
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idle();
		assertEquals(Player.PLAYER_STATUS_PAUSE, activity.binder.getPlayerStatus());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		idle();
		assertEquals(Player.PLAYER_STATUS_PLAYING, activity.binder.getPlayerStatus());
	}

	@Test
	public void noNetworkGivesTheToast() throws Exception {
		startMainActivity();
		setNetwork(false);
		tapChapter(0);
		assertEquals("当前网络环境差，请稍候再试", ShadowToast.getTextOfLatestToast());
		assertEquals(Player.PLAYER_STATUS_STOP, activity.binder.getPlayerStatus());
	}

	@Test
	public void wifiOnlyKeepsOffMobileDataAndNoMobileRadioStillPlays() throws Exception {
		serveAudio("1");
		startMainActivity();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		setNetwork(false);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		tapChapter(0);
		Thread.sleep(1000);
		idle();
		assertTrue(sources.isEmpty());
		assertEquals(Player.PLAYER_STATUS_STOP, activity.binder.getPlayerStatus());

		setNetwork(true);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		tapChapter(0);
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
	}

	@Test
	public void aDestroyedPlayerHearsNoSleepTimerOrCall() throws Exception {
		startMainActivity();
		playChapter(0);
		activity.binder.sleepTime(60_000);
		player.onUnbind(null);
		player.onDestroy();
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Neither the call nor the timer's end may reach the destroyed player.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		idleFor(Duration.ofMinutes(2));
	}

	@Test
	public void aServerAnswerWithoutUrlStops() throws Exception {
		startMainActivity();
		playChapter(0);
		activity.findViewById(R.id.audio_next).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_STOP && playIcon() == R.drawable.btn_play);
		idleFor(Duration.ofSeconds(2));
		assertEquals(Player.PLAYER_STATUS_STOP, activity.binder.getPlayerStatus());
		assertEquals(1, sources.size());
	}
}
