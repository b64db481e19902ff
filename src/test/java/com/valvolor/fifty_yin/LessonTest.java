/*
 * Drives the lesson list end to end under Robolectric, checking what it does with downloads,
 * playback, deletion, the live row and update offers. Each test starts the app through App, mostly
 * on a fresh device with a saved login and WiFi. It then taps rows and checks their texts and
 * button drawables against App.server and the files under MyDB.DB_mPath or MyDB.publicPath.
 * Downloads only make progress after App.runDownloadService. Asynchronous results are waited for
 * with App.await or by idling the main looper. The helpers rebuild a row from the adapter on every
 * look, so each check sees the list's current data.
 */
package com.valvolor.fifty_yin;

import static com.valvolor.fifty_yin.App.await;
import static com.valvolor.fifty_yin.App.follow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.jallemex.providers.OpenAPK;
import com.valvolor.login.LoginActivity;
import com.valvolor.util.MyDB;
import com.valvolor.video.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {
	/**
	 * Adapter positions: the free clip is row 0 and the server's lessons follow it, so lesson 1 is
	 * row 1, the live row is 3 and the unpublished lesson is 4.
	 */
	private static final int FREE = 0, LESSON_1 = 1, LIVE = 3, UNPUBLISHED = 4;
	/**
	 * Server path of lesson 1's video; removing it from App.server.files makes that download fail.
	 */
	private static final String LESSON_1_PATH = "/video/50yin/1.mp4";

	@Test
	public void listShowsTheFreeClipFirstThenTheServersLessonsAndAsksForLogin() {
		MainActivity main = App.start();
		ListView list = list(main);
		// Five rows in all: the free clip plus the four lessons App.server lists.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("前言", text(row(main, FREE), R.id.valvolor_list_name));
		assertEquals("第一课 あ行", text(row(main, LESSON_1), R.id.valvolor_list_name));
		// Row states are told apart by the drawable the download button's background was created
		// from, read through button().
		assertEquals(R.drawable.download_start, button(row(main, LESSON_1)));
		assertEquals(R.drawable.download_no, button(row(main, LIVE)));
		assertEquals(View.VISIBLE, row(main, UNPUBLISHED).findViewById(R.id.valvolor_list_weifabu).getVisibility());

		// Without a login, both tapping a lesson and the continue button lead to LoginActivity;
		// the app is launched again between the two checks.
		tap(row(main, LESSON_1));
		follow(LoginActivity.class);
		main = App.launch();
		main.findViewById(R.id.valvolor_nowdownload).performClick();
		follow(LoginActivity.class);
	}

	@Test
	public void liveCentreRowOffersTheOpenClassPage() {
		MainActivity main = loggedIn();
		tap(row(main, LIVE));
		// The live row first asks; confirming puts WebActivity into the activity_main container
		// with the open-class page loaded.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the fragment change posted by the click, so the container can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main) instanceof WebActivity);
		assertEquals(MyDB.publicUri_zhibo, shadowOf(WebActivity.mWebView).getLastLoadedUrl());
	}

	@Test
	public void downloadShowsProgressPausesResumesAndEndsWithTheWholeFile() throws Exception {
		MainActivity main = loggedIn();
		tap(row(main, LESSON_1));
		// The first tap queues the lesson and the row reads 正在连接... until the service runs; a
		// second tap in that state still leaves one entry in mApp.mapping.
		await(() -> "正在连接...".equals(text(row(main, LESSON_1), R.id.valvolor_list_download_number)));
		tap(row(main, LESSON_1));
		assertEquals(1, valvolorActivity.mApp.mapping.size());
		// Once the service runs, the row shows megabytes read out of the 3MB total along with its
		// progress bar.
		App.runDownloadService();
		await(() -> text(row(main, LESSON_1), R.id.valvolor_list_download_number).matches("\\d+MB/3MB")
				&& shown(row(main, LESSON_1), R.id.valvolor_list_progressbar));

		// A tap on a running download pauses it: the file length, sampled twice 400 ms apart, must
		// not change and stays below the 3145728 bytes (3 × 1024 × 1024) of the whole lesson.
		tap(row(main, LESSON_1));
		await(() -> shown(row(main, LESSON_1), R.id.valvolor_list_progressbar_pause));
		File file = new File(MyDB.DB_mPath, "第一课 あ行.mp4");
		Thread.sleep(400);
		long pausedAt = file.length();
		Thread.sleep(400);
		assertEquals(pausedAt, file.length());
		assertTrue(pausedAt < 3145728);

		// A further tap resumes; once the button shows download_player, the file must equal the
		// server's bytes exactly.
		tap(row(main, LESSON_1));
		await(() -> button(row(main, LESSON_1)) == R.drawable.download_player);
		assertArrayEquals(serverBytes(3145728), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void downloadStopsWithoutStorageOrNetworkAsksOnMobileAndFailsBackToStart() {
		MainActivity main = loggedIn();
		// Checks come in this order: unmounted storage gives a toast, no active network gives
		// another, and a mobile network asks first, with downloadMap still empty until the answer.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		tap(row(main, LESSON_1));
		assertEquals("外部存储空间不可用，请检查后再试", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		connectivity().setActiveNetworkInfo(null);
		tap(row(main, LESSON_1));
		assertEquals("当前网络,请检查网络后再试!", ShadowToast.getTextOfLatestToast());
		network(ConnectivityManager.TYPE_MOBILE);
		tap(row(main, LESSON_1));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, valvolorActivity.mApp.downloadMap.size());

		// The lesson is removed from the server before confirming, so the download fails: the row
		// returns to download_start, downloadMap empties and lesson 1's stored status is "0".
		App.server.files.remove(LESSON_1_PATH);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, valvolorActivity.mApp.downloadMap.size());
		App.runDownloadService();
		await(() -> button(row(main, LESSON_1)) == R.drawable.download_start
				&& valvolorActivity.mApp.downloadMap.isEmpty());
		assertEquals("0", MyDB.DB_myDownloadList.get(LESSON_1).getstatus());
	}

	@Test
	public void longPressDeletesARunningTaskOrADownloadedFile() throws Exception {
		MainActivity main = loggedIn();
		// A long press on a running task removes task "1" from downloadMap, deletes the partial
		// file and resets the button.
		tap(row(main, LESSON_1));
		App.runDownloadService();
		await(() -> shown(row(main, LESSON_1), R.id.valvolor_list_progressbar));
		longPress(main, LESSON_1);
		File file = new File(MyDB.DB_mPath, "第一课 あ行.mp4");
		assertNull(valvolorActivity.mApp.downloadMap.get("1"));
		await(() -> !file.exists() && button(row(main, LESSON_1)) == R.drawable.download_start);

		// A file written under the lesson's name is enough for row 2 to count as downloaded; a
		// long press then deletes it.
		File downloaded = new File(MyDB.DB_mPath, "第二课 か行.mp4");
		Files.write(downloaded.toPath(), serverBytes(1024));
		assertEquals(R.drawable.download_player, button(row(main, 2)));
		longPress(main, 2);
		assertFalse(downloaded.exists());
		assertEquals(R.drawable.download_start, button(row(main, 2)));
	}

	@Test
	public void playerPlaysTheFreeClipAndClosesWhenDone() {
		MainActivity main = loggedIn();
		// The free clip plays from the raw resource with videostye "uri".
		tap(row(main, FREE));
		VideoPlayerActivity player = follow(VideoPlayerActivity.class);
		assertEquals("uri", player.getIntent().getSerializableExtra("videostye"));
		VideoView video = player.mVideoView;
		assertEquals("android.resource://com.valvolor.fifty_yin/" + R.raw.qianyan,
				shadowOf(video).getVideoURIString());
		// The shadow's listeners are called directly: an error gives the 异常 toast, and completion
		// toasts and finishes the player.
		shadowOf(video).getOnErrorListener().onError(null, 1, 0);
		assertEquals("异常", ShadowToast.getTextOfLatestToast());
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals("视频播放完成", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	@Test
	public void continueLearningPlaysTheLastPlayedLesson() throws Exception {
		MainActivity main = loggedIn();
		// With the lesson file present, a tap plays the local file ("native"). Completion puts the
		// lesson's name on the main screen and turns the button into 继续学习, which reopens the same
		// path.
		File file = new File(MyDB.DB_mPath, "第一课 あ行.mp4");
		Files.write(file.toPath(), serverBytes(1024));
		tap(row(main, LESSON_1));
		VideoPlayerActivity player = follow(VideoPlayerActivity.class);
		assertEquals("native", player.getIntent().getSerializableExtra("videostye"));
		assertEquals(file.getPath(), shadowOf((VideoView) player.mVideoView).getVideoPath());
		shadowOf((VideoView) player.mVideoView).getOnCompletionListener().onCompletion(null);
		await(() -> "第一课 あ行".equals(((TextView) main.findViewById(R.id.valvolor_qianyan)).getText().toString()));
		assertEquals("  继续学习 ", ((TextView) main.findViewById(R.id.valvolor_nowdownload)).getText().toString());

		main.findViewById(R.id.valvolor_nowdownload).performClick();
		VideoPlayerActivity again = follow(VideoPlayerActivity.class);
		assertEquals(file.getPath(), again.getIntent().getSerializableExtra("path"));
	}

	@Test
	public void continueLearningPastTheEndOfTheListFetchesTheLessonsOnlyOnceMore() throws Exception {
		// VIDEO_status 9 points past the last of the five rows. The adapter sampled after two
		// one-second waits must be the same object, so the lessons were fetched only once more.
		App.freshDevice();
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putBoolean("VIDEO_PLAYER", true).putInt("VIDEO_status", 9).commit();
		MainActivity main = App.launch();
		await(() -> list(main).getAdapter());
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		Object adapter = list(main).getAdapter();
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(adapter, list(main).getAdapter());
		assertEquals("  继续学习 ", ((TextView) main.findViewById(R.id.valvolor_nowdownload)).getText().toString());
	}

	@Test
	public void updateItemOffersANewerVersionAndDownloadsTheApk() throws Exception {
		App.freshDevice();
		// At version 2 no dialog appears at start, but the update menu item offers it; confirming
		// downloads a 1048576-byte apk into MyDB.publicPath, and version 1 gives the up-to-date
		// toast.
		App.server.versionCode = 2;
		MainActivity main = App.launch();
		await(() -> !main.DECIDEboolean);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		main.findViewById(R.id.main_menu_updata).performClick();
		AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.runDownloadService();
		File apk = new File(MyDB.publicPath, "fifty_yin.apk");
		await(() -> apk.length() == 1048576);

		App.server.versionCode = 1;
		main.findViewById(R.id.main_menu_updata).performClick();
		await(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void startOffersAnUpdateOnlyForEveryFifthVersion() {
		App.freshDevice();
		// Unlike version 2 above, version 5 shows the update dialog at start.
		App.server.versionCode = 5;
		App.launch();
		AlertDialog dialog = await(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("发现新版本,是否更新?", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void openApkOffersToDownloadAMissingAppAndOpenIeStartsABrowser() {
		MainActivity main = App.start();
		// With checkActivities(true), starting an activity that nothing resolves throws, so
		// openSoft takes the package as missing and offers a download saved as missing.apk. It is
		// turned off again before openIE, which starts an ACTION_VIEW intent for the URL.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		OpenAPK.openSoft("com.example.missing", "com.example.missing.Main",
				"http://www.school.example/app/wushiyintu/fifty_yin.apk", main, "missing.apk", null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		App.runDownloadService();
		File apk = new File(MyDB.publicPath, "missing.apk");
		await(() -> apk.length() == 1048576);

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		OpenAPK.openIE("http://www.school.example/", main);
		Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.school.example/", browser.getDataString());
	}

	/** On WiFi, with a saved login, the app started and its lesson list shown. */
	private static MainActivity loggedIn() {
		// Fresh device with a saved login as uid 1001 and WiFi, so downloads don't ask; returns
		// once MyDB.publicUid is set and the list has an adapter.
		App.freshDevice();
		RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
				.putBoolean("AUTO_ISCHECK", true).putString("userUid", "1001").commit();
		network(ConnectivityManager.TYPE_WIFI);
		MainActivity main = App.launch();
		await(() -> !MyDB.publicUid.isEmpty() && list(main).getAdapter() != null);
		return main;
	}

	private static org.robolectric.shadows.ShadowConnectivityManager connectivity() {
		return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	private static void network(int type) {
		// A connected network of the given type; TYPE_MOBILE makes downloads ask, and a null
		// network elsewhere means offline.
		connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.valvolor_list);
	}

	/** The row as the list draws it now. */
	private static View row(MainActivity main, int position) {
		ListView list = list(main);
		// A null convertView makes the adapter build a new row from its current data, not the view
		// on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private static void tap(View row) {
		// Clears earlier toasts so getTextOfLatestToast only sees one this tap causes.
		ShadowToast.reset();
		row.findViewById(R.id.valvolor_list_rightid).performClick();
	}

	private static void longPress(MainActivity main, int position) {
		ListView list = list(main);
		// Calls the list's long-click listener directly, confirms the delete dialog and runs what
		// it posted.
		list.getOnItemLongClickListener().onItemLongClick(list, row(main, position), position, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static boolean shown(View row, int id) {
		return row.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static int button(View row) {
		return shadowOf(row.findViewById(R.id.valvolor_list_download).getBackground()).getCreatedFromResId();
	}

	/** The bytes that the server replacement serves for a file of that size. */
	private static byte[] serverBytes(int size) {
		// Byte i is i × 31 cut to 8 bits; for example, i = 9 gives 279, stored as 23.
		byte[] bytes = new byte[size];
		for (int i = 0; i < size; i++) {
			bytes[i] = (byte) (i * 31);
		}
		return bytes;
	}
}
