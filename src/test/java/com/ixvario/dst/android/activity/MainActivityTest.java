package com.ixvario.dst.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import iap.IAPConfig;

public class MainActivityTest extends AppTestCase {

	@Test
	public void bookScreenShowsTheBookAndEveryChapter() {
		startMainActivity();
		assertEquals("山城旧事", text(R.id.book_name));
		assertEquals(10, list().getAdapter().getCount());
		assertEquals("第一章 起程", text(R.id.audio_name));
		assertEquals("第十章 尾声", ((com.ixvario.dst.android.entity.AudioEntity) list().getAdapter().getItem(9)).getChapterNameCode());
		assertNotNull(activity.binder);
		assertNotNull(activity.downloadBinder);
		assertEquals("山城旧事", IAPConfig.APPNAME);
	}

	@Test
	public void backKeyAsksAndCancelStays() {
		startMainActivity();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
