package com.ixvario.dst.android.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ProgressBar;

import com.ixvario.dst.android.AppConfigs;
import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.R;
import com.ixvario.dst.android.entity.AudioEntity;
import com.ixvario.dst.android.player.Player;
import com.ixvario.dst.android.util.FileEncryptAndDecrypt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class DownLoadServiceTest extends AppTestCase {

	/** Where Player looks for the chapter's download; null when there is none. */
	private String stored(int position) {
		return player.getAudioPath((AudioEntity) list().getAdapter().getItem(position));
	}

	private int progress(int position) {
		return ((ProgressBar) row(position).findViewById(R.id.down_progressbar)).getProgress();
	}

	private boolean canDownload(int position) {
		return row(position).findViewById(R.id.playlist_is_download).getVisibility() == View.VISIBLE;
	}

	private void download(int position) {
		row(position).findViewById(R.id.playlist_is_download).performClick();
		idleFor(Duration.ofMillis(AppConfigs.DownloadConfigs.OFFSET_MILLS_ON_SERVICE_START));
	}

	@Test
	public void downloadsAreStoredEncryptedAndPlayFromDisk() throws Exception {
		byte[] first = serveAudio("1");
		serveAudio("2");
		startMainActivity();
		download(0);
		download(1);
		waitFor(() -> progress(0) == 100 && progress(1) == 100);
		assertFalse(canDownload(0));
		assertTrue(FileEncryptAndDecrypt.checkFileEncrypt(stored(0)));
		assertTrue(FileEncryptAndDecrypt.checkFileEncrypt(stored(1)));
		assertEquals(0, new File(AppConfigs.AudioConfigs.AUDIO_DOWNLOAD_TEMP_PATH).list().length);

		tapChapter(0);
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		String plain = AppConfigs.AudioConfigs.AUDIO_DECRYPT_FILE;
		assertEquals(1, sources.size());
		assertEquals(DataSource.toDataSource(new File(plain).getAbsolutePath()), sources.get(0));
		assertArrayEquals(first, Files.readAllBytes(new File(plain).toPath()));
	}

	@Test
	public void aFailedDownloadGivesTheToastAndResetsTheRow() throws Exception {
		startMainActivity();
		download(1);
		waitFor(() -> "网络故障或者下载出错，请稍候重试".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(canDownload(1));
		assertNull(stored(1));
	}

	@Test
	public void deletingADownloadRemovesItAndTheChapterStreamsAgain() throws Exception {
		serveAudio("1");
		startMainActivity();
		download(0);
		waitFor(() -> progress(0) == 100 && stored(0) != null);
		row(0).findViewById(R.id.download_del_btn).performClick();
		assertNull(stored(0));
		assertTrue(canDownload(0));

		tapChapter(0);
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertEquals(DataSource.toDataSource(servedUrl("1")), sources.get(0));
	}
}
