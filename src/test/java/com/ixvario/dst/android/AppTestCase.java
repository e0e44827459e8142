/*
 * Base for Robolectric tests that run the whole app against a local HTTP server process. setUpApp
 * resets the shared static state, mounts external storage and turns on wifi. It also makes every
 * MediaPlayer report DURATION while recording its data source, and wipes APP_ROOT_PATH; the served
 * audio folder is emptied after each test. Tests call startMainActivity, drive the UI through row,
 * tapChapter and text, and use idle, idleFor or waitFor so the main looper and the background
 * threads of RemoteService and DownLoadService can move on.
 */
package com.ixvario.dst.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.ixvario.dst.android.activity.MainActivity;
import com.ixvario.dst.android.core.DownLoadService;
import com.ixvario.dst.android.player.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import iap.IAPConfig;
import mm.purchasesdk.Purchase;

/**
 * Starts the app as Android would: the server's stand-in on a folder of made audio files,
 * the device on wifi, Player and DownLoadService built and bound, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/** A chapter's length as the stand-in decoder reports it. */
	protected static final int DURATION = 20 * 60 * 1000;
	/**
	 * Both fields are static and set once per JVM by startServer, so every test shares the same
	 * server and folder.
	 */
	private static File audioFolder;
	private static String serverUrl;

	/**
	 * Holds one entry per data source the MediaPlayer info provider was asked about, in the order
	 * asked.
	 */
	protected final List<DataSource> sources = new ArrayList<>();
	protected MainActivity activity;
	protected Player player;
	protected MediaPlayer mediaPlayer;

	@Before
	public void setUpApp() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startServer();
		Configure.server_url = serverUrl;
		Configure.wifi_set = true;
		IAPConfig.purchaseCode = 0;
		// Resets the purchase state together with purchaseCode, so a purchase from an earlier test
		// does not carry over.
		Purchase.setPaidForTest(false);
		setNetwork(true);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sources.add(source);
			return new ShadowMediaPlayer.MediaInfo(DURATION, 100);
		});
		ShadowMediaPlayer.setCreateListener((mp, shadow) -> {
			mediaPlayer = mp;
			// EMULATE makes calls made in the wrong player state behave as a real player would,
			// rather than being ignored or failing an assertion.
			shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		});
		// Runs after storage is mounted, so a chapter downloaded by an earlier test cannot make a
		// row start as downloaded.
		deleteAll(new File(AppConfigs.APP_ROOT_PATH));
	}

	@After
	public void clearServedAudio() throws IOException {
		for (File book : audioFolder.listFiles()) {
			deleteAll(book);
		}
	}

	protected void startMainActivity() {
		player = bind(Robolectric.buildService(Player.class), Player.class);
		// Both services are registered before the activity is built, so the bindService calls
		// MainActivity makes during setup receive these instances' binders.
		bind(Robolectric.buildService(DownLoadService.class), DownLoadService.class);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	private static <T extends Service> T bind(ServiceController<T> controller, Class<T> type) {
		Application app = RuntimeEnvironment.getApplication();
		T service = controller.create().get();
		// Maps the bind intent to the binder of this already created instance, so later
		// bindService calls for the type get this object instead of a fresh service.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
				service.onBind(null));
		return service;
	}

	/** Gives the stand-in a file for chapter chapterIdNo of the book, and returns its bytes. */
	protected static byte[] serveAudio(String chapterIdNo) throws IOException {
		byte[] audio = new byte[50_000];
		// Seeded by the chapter id, so the same id always yields the same 50000 bytes, and a test
		// can compare them with what was stored.
		new Random(chapterIdNo.hashCode()).nextBytes(audio);
		File file = new File(audioFolder, "1001/" + chapterIdNo);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), audio);
		return audio;
	}

	protected static String servedUrl(String chapterIdNo) {
		// Builds the URL for the file serveAudio writes, using the same 1001 folder.
		return serverUrl + "audio/1001/" + chapterIdNo;
	}

	protected void setNetwork(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = wifi ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo.DetailedState detail = wifi ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, wifi, state));
		// Mobile is always disconnected, so setNetwork(false) leaves the device with no connection
		// at all.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
	}

	protected ListView list() {
		return (ListView) activity.findViewById(R.id.danben_list);
	}

	protected View row(int position) {
		ListView list = list();
		// Returns null when the row is scrolled out of view, because only visible rows have child
		// views.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	protected void tapChapter(int position) {
		list().performItemClick(row(position), position, position);
		idle();
	}

	protected String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected void idleFor(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	/** Runs the main looper, its clock going on, until the condition holds or ten seconds pass. */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The real sleep gives background threads time to run, and idleFor then advances the
			// looper clock by 100 ms so posted and delayed tasks fire.
			Thread.sleep(10);
			idleFor(Duration.ofMillis(100));
		}
	}

	private static synchronized void startServer() throws IOException {
		// The server starts once and is then reused; the shutdown hook stops the process when the
		// JVM exits.
		if (serverUrl != null) {
			return;
		}
		audioFolder = Files.createTempDirectory("audio").toFile();
		int port;
		// Opening port 0 picks a free port, which is released again so the server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AppServer.java",
				String.valueOf(port), audioFolder.getPath()).redirectErrorStream(true).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Blocks until the server prints its first line; anything other than the ready line means
		// the server did not start.
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		if (line == null || !line.startsWith("AppServer on")) {
			throw new IOException("the server's stand-in did not start: " + line);
		}
		serverUrl = "http://localhost:" + port + "/";
	}

	private static void deleteAll(File file) throws IOException {
		// Deletes children first, because a directory must be empty before it can be deleted.
		if (file.isDirectory()) {
			for (File child : file.listFiles()) {
				deleteAll(child);
			}
		}
		Files.deleteIfExists(file.toPath());
	}
}
