/*
 * Robolectric tests of the book screen: the loaded book and chapter list, the analytics events
 * sent by chapter and download clicks, and the back-key confirmation dialog. Each test starts the
 * app through AppTestCase.startMainActivity.
 */
package com.ixvario.dst.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.R;
import com.ixvario.dst.android.core.Constants;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import iap.IAPConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTestCase {

	@Test
	public void bookScreenShowsTheBookAndEveryChapter() {
		startMainActivity();
		assertEquals("山城旧事", text(R.id.book_name));
		// The book data is expected to hold ten chapters, with the first shown as the current
		// audio name.
		assertEquals(10, list().getAdapter().getCount());
		assertEquals("第一章 起程", text(R.id.audio_name));
		assertEquals("第十章 尾声", ((com.ixvario.dst.android.entity.AudioEntity) list().getAdapter().getItem(9)).getChapterNameCode());
		// Non-null binders show that both service connections completed during startMainActivity.
		assertNotNull(activity.binder);
		assertNotNull(activity.downloadBinder);
		assertEquals("山城旧事", IAPConfig.APPNAME);
	}

	/** Records the events that reach Umeng's SDK. */
	@Implements(MobclickAgent.class)
	public static class ShadowMobclickAgent {
		/**
		 * The list is static, so it keeps events from earlier tests until it is cleared.
		 */
		static final List<String> events = new ArrayList<>();

		@Implementation
		protected static void onEvent(Context context, String eventId) {
			events.add(eventId);
		}
	}

	@Test
	@Config(shadows = ShadowMobclickAgent.class)
	public void clicksSendTheirAnalyticsEvents() {
		startMainActivity();
		// Cleared after startup so only the two clicks below are counted.
		ShadowMobclickAgent.events.clear();
		tapChapter(0);
		row(1).findViewById(R.id.playlist_is_download).performClick();
		// Order matters: the chapter click event must come before the download event.
		assertEquals(Arrays.asList(Constants.getInstance().getAudioClickID(), Constants.getInstance().getAudioDownloadID()),
				ShadowMobclickAgent.events);
	}

	@Test
	public void backKeyAsksAndCancelStays() {
		startMainActivity();
		// Sends a full press, down then up, as the device does.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// The negative button must close the dialog and leave the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
