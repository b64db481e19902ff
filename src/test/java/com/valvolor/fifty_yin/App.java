package com.valvolor.fifty_yin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallemex.providers.downloads.DownloadService;
import com.valvolor.util.MyDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import schoolserver.SchoolServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app as its host would: from the launcher activity, carrying out the activity starts
 * that Robolectric records, with the main looper run while background work goes on.
 */
public final class App {
	private App() {
	}

	/** The school server's replacement that the app reaches through the HTTP proxy settings. */
	public static SchoolServer server;
	/** The activities that the host has built, the top one last. */
	private static final List<ActivityController<?>> activities = new ArrayList<ActivityController<?>>();
	private static ServiceController<DownloadService> downloadService;
	private static int startId;

	/**
	 * A fresh device with storage mounted, a new school server replacement (with the app's own
	 * version code) and the app's own statics as a new process has them.
	 */
	public static void freshDevice() {
		// The previous test's process ends: its activities finish, and stop their timers.
		for (ActivityController<?> activity : activities) {
			activity.get().finish();
			try {
				// The activity already finished, so the host's looper will not resume it.
				activity.destroy();
			} catch (IllegalStateException windowOfAnEndedTest) {
				// its window went with the previous test's looper
			}
		}
		activities.clear();
		if (downloadService != null) {
			downloadService.destroy();
			downloadService = null;
		}
		try {
			if (server != null) {
				server.stop();
			}
			// The old server stops first; the app reaches the new one through the proxy at
			// whatever port start returns.
			server = new SchoolServer(1);
			int port = server.start(0);
			// HttpURLConnection reads these properties, so the app's plain HTTP goes to the test
			// server.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(port));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Storage is mounted before the external path is read and put into MyDB.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String external = Environment.getExternalStorageDirectory().getPath();
		// The JVM outlives each test, so the app's statics are reset here by hand.
		MyDB.publicPath = external + "/valvolor";
		MyDB.DB_mPath = external + MyDB.DB_mPath_xiangdui;
		MyDB.publicUid = "";
		MyDB.payfor = "";
		MyDB.myIdentity = "";
		MyDB.DB_myDownloadList = null;
		MyDB.VersionURL = null;
		MyDB.APKname = null;
		MyDB.publicBMhead = null;
		MainActivity.myFragmentNumber = 0;
	}

	/** On a fresh device, launches the app. */
	public static MainActivity start() {
		freshDevice();
		return launch();
	}

	/** Launches WelComeActivity and opens the MainActivity that it starts a second later. */
	public static MainActivity launch() {
		// setup runs the activity through create, start and resume.
		activities.add(Robolectric.buildActivity(WelComeActivity.class).setup());
		return follow(MainActivity.class);
	}

	/** Builds the activity of the next recorded start, which must be of the given class. */
	public static <T extends Activity> T follow(final Class<T> cls) {
		Intent intent = await(new Callable<Intent>() {
			public Intent call() {
				return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			}
		});
		if (!intent.getComponent().getClassName().equals(cls.getName())) {
			fail("expected " + cls.getName() + ", started " + intent.getComponent().getClassName());
		}
		// The host pauses the top activity before the new one resumes; a finishing one is left to
		// destroyFinished.
		if (!activities.isEmpty() && !top().get().isFinishing()) {
			top().pause();
		}
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		activities.add(controller);
		return controller.get();
	}

	private static ActivityController<?> top() {
		return activities.get(activities.size() - 1);
	}

	/**
	 * Destroys the activities that have finished, as the host does; when the top one goes, the
	 * one below it comes back.
	 */
	private static void destroyFinished() {
		boolean topGone = false;
		for (Iterator<ActivityController<?>> it = activities.iterator(); it.hasNext();) {
			ActivityController<?> activity = it.next();
			if (activity.get().isFinishing()) {
				// True only if the activity removed is the last one left in the list; with A and B
				// both finishing, the list ends empty and nothing resumes.
				topGone = !it.hasNext();
				activity.pause().stop().destroy();
				it.remove();
			}
		}
		if (topGone && !activities.isEmpty()) {
			top().resume();
		}
	}

	/** Runs the download service with the start that the app last asked for, as the host does. */
	public static void runDownloadService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull("no service started", intent);
		if (downloadService == null) {
			// Created once; later starts reach the same instance, as with a running service.
			downloadService = Robolectric.buildService(DownloadService.class, intent).create();
		}
		// Each start gets a new id, as from the host.
		downloadService.withIntent(intent).startCommand(0, ++startId);
	}

	/** Runs the main looper until the condition gives a non-null, non-false value; 20 s at most. */
	public static <T> T await(Callable<T> condition) {
		long end = System.currentTimeMillis() + 20000;
		try {
			while (System.currentTimeMillis() < end) {
				// Runs the work posted to the main thread; background threads run alone, so the
				// loop sleeps and tries again.
				shadowOf(Looper.getMainLooper()).idle();
				destroyFinished();
				T value = condition.call();
				// Boolean false counts as not yet.
				if (value != null && !Boolean.FALSE.equals(value)) {
					return value;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// fail throws, so this return is never reached.
		fail("timed out waiting");
		return null;
	}

	/** The texts of the shown text views below the view, in drawing order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// isShown checks the ancestors too, so a hidden subtree is skipped whole.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	public static <T extends View> T view(Activity activity, int id) {
		// Unchecked cast: a view of another type fails at the caller's assignment, not here.
		T view = (T) activity.findViewById(id);
		assertNotNull(view);
		return view;
	}
}
