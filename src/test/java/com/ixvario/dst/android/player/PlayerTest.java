package com.ixvario.dst.android.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class PlayerTest extends AppTestCase {

	private int playIcon() {
		return shadowOf(activity.findViewById(R.id.audio_play).getBackground()).getCreatedFromResId();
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
		activity.findViewById(R.id.audio_play).performClick();
		assertEquals(Player.PLAYER_STATUS_PLAYING, activity.binder.getPlayerStatus());

		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.audioplayer_progress_seekbar);
		seekBar.setProgress(50);
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		idle();
		assertEquals(DURATION / 2, mediaPlayer.getCurrentPosition());

		serveAudio("2");
		activity.findViewById(R.id.audio_next).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertEquals("第二章 山路", text(R.id.audio_name));
		activity.findViewById(R.id.audio_back).performClick();
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertEquals("第一章 起程", text(R.id.audio_name));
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
