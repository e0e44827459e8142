package iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvario.dst.android.AppTestCase;
import com.ixvario.dst.android.AppConfigs;
import com.ixvario.dst.android.R;
import com.ixvario.dst.android.activity.BuyActivity;
import com.ixvario.dst.android.player.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import mm.purchasesdk.Purchase;

public class PurchaseTest extends AppTestCase {

	/** Asserts that MainActivity opened BuyActivity, and opens it. */
	private BuyActivity openedBuyActivity() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(BuyActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BuyActivity.class, intent).setup().get();
	}

	@Test
	public void aLockedChapterOpensBuyForPlayAndDownload() throws Exception {
		serveAudio("9");
		startMainActivity();
		tapChapter(8);
		openedBuyActivity();
		assertEquals(Player.PLAYER_STATUS_STOP, activity.binder.getPlayerStatus());

		row(8).findViewById(R.id.playlist_is_download).performClick();
		openedBuyActivity();
		assertEquals(View.VISIBLE, row(8).findViewById(R.id.playlist_is_download).getVisibility());
		idleFor(Duration.ofMillis(AppConfigs.DownloadConfigs.OFFSET_MILLS_ON_SERVICE_START * 2));
		assertNull(player.getAudioPath((com.ixvario.dst.android.entity.AudioEntity) list().getAdapter().getItem(8)));
		assertTrue(sources.isEmpty());
	}

	@Test
	public void anUnpaidOrderUnlocksNothing() throws Exception {
		startMainActivity();
		tapChapter(8);
		BuyActivity buy = openedBuyActivity();
		assertEquals(IAPConfig.BUY + "\n" + IAPConfig.MONEY, ((TextView) buy.findViewById(R.id.present)).getText().toString());
		buy.findViewById(R.id.buy).performClick();
		idle();
		assertEquals("购买未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(buy.isFinishing());
		tapChapter(8);
		openedBuyActivity();
	}

	@Test
	public void aPaidOrderUnlocksEveryChapter() throws Exception {
		serveAudio("9");
		startMainActivity();
		tapChapter(8);
		BuyActivity buy = openedBuyActivity();
		Purchase.setPaidForTest(true);
		buy.findViewById(R.id.buy).performClick();
		idle();
		assertEquals("购买成功，已解锁全部章节", ShadowToast.getTextOfLatestToast());
		assertTrue(buy.isFinishing());
		tapChapter(8);
		waitFor(() -> activity.binder.getPlayerStatus() == Player.PLAYER_STATUS_PLAYING);
		assertEquals(DataSource.toDataSource(servedUrl("9")), sources.get(0));
	}

	@Test
	public void aSavedOrderUnlocksAtStart() {
		RuntimeEnvironment.getApplication().getSharedPreferences("data", 0).edit().putString("orderId", "42").commit();
		startMainActivity();
		assertEquals(101, IAPConfig.purchaseCode);
	}

	@Test
	public void withoutASavedOrderTheServerCheckFindsNone() throws Exception {
		startMainActivity();
		for (int i = 0; i < 20; i++) {
			Thread.sleep(25);
			idle();
		}
		assertEquals(0, IAPConfig.purchaseCode);
		assertNull(activity.getSharedPreferences("data", 0).getString("orderId", null));
	}
}
