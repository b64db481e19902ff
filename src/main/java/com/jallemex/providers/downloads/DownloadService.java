/*
 * One worker thread, made by the first start command, downloads pending provider rows over HTTP
 * into their files, one at a time and oldest id first. A content observer on the download uri and
 * every start command call wake, which sets mChanged under mLock. The worker sleeps on mLock until
 * mChanged is set, then removes deleted rows and downloads pending rows until none remain. Every
 * status or byte write goes through updateRow, which only matches a row still in the expected
 * status and not deleted, so a pause or delete from DownloadManager makes the next write match
 * nothing.
 */
package com.jallemex.providers.downloads;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.IBinder;
import android.util.Log;

import com.jallemex.providers.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the pending rows of the download provider over HTTP into their files, one at a time,
 * keeping each row's sizes and status up to date. A paused row stops and later goes on from the
 * bytes its file has; a deleted row stops and loses its file and row. Rows added later wake it.
 */
public class DownloadService extends Service {
	private static final String TAG = "DownloadService";
	/**
	 * Progress is written at most once per 200,000,000 ns, that is 0.2 s, which limits provider
	 * writes and the change notices each write sends back to this service.
	 */
	private static final long PROGRESS_INTERVAL_NS = 200000000L;

	private final Object mLock = new Object();
	/**
	 * Starts true so the worker's first pass runs without waiting for a change notice.
	 */
	private boolean mChanged = true;
	private Thread mWorker;
	private ContentObserver mObserver;

	@Override
	public void onCreate() {
		super.onCreate();
		// Every provider change wakes the worker, including this service's own progress writes. A
		// pass that then finds no pending row just waits again.
		mObserver = new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				wake();
			}
		};
		// Passing true also delivers changes to uris below CONTENT_URI, such as a single row's.
		getContentResolver().registerContentObserver(Downloads.CONTENT_URI, true, mObserver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the first start makes the worker. Later starts only wake it, since a new row may
		// have been enqueued.
		if (mWorker == null) {
			mWorker = new Thread(new Runnable() {
				public void run() {
					work();
				}
			}, TAG);
			mWorker.start();
		}
		wake();
		// START_STICKY asks the system to recreate the service if it is killed while started.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		getContentResolver().unregisterContentObserver(mObserver);
		if (mWorker != null) {
			// The interrupt reaches the worker when it waits on mLock, or when it checks the flag
			// between passes.
			mWorker.interrupt();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void wake() {
		synchronized (mLock) {
			mChanged = true;
			mLock.notifyAll();
		}
	}

	private void work() {
		try {
			while (!Thread.currentThread().isInterrupted()) {
				synchronized (mLock) {
					// This is a loop rather than an if, so a spurious wakeup sends the worker back
					// to waiting.
					while (!mChanged) {
						mLock.wait();
					}
					// The flag is cleared before the pass, so a change during the pass sets it
					// again and causes one more pass.
					mChanged = false;
				}
				removeDeletedRows();
				long id;
				while ((id = nextPendingRow()) != -1) {
					download(id);
					// This also runs after each download, so rows deleted while it ran lose their
					// files before the next download starts.
					removeDeletedRows();
				}
			}
		} catch (InterruptedException e) {
			Log.i(TAG, "stopped");
		}
	}

	private long nextPendingRow() {
		Cursor cursor = getContentResolver().query(Downloads.CONTENT_URI, new String[] { Downloads._ID },
				Downloads.COLUMN_STATUS + " = ? AND " + Downloads.COLUMN_DELETED + " = 0",
				new String[] { String.valueOf(DownloadManager.STATUS_PENDING) }, Downloads._ID);
		try {
			// Rows come sorted by _ID, so the oldest pending row goes first. -1 means none;
			// AUTOINCREMENT ids start at 1 and so never equal it.
			return cursor.moveToFirst() ? cursor.getLong(0) : -1;
		} finally {
			cursor.close();
		}
	}

	private void removeDeletedRows() {
		ContentResolver resolver = getContentResolver();
		Cursor cursor = resolver.query(Downloads.CONTENT_URI, new String[] { Downloads._ID, Downloads.COLUMN_DATA },
				Downloads.COLUMN_DELETED + " = 1", null, null);
		try {
			while (cursor.moveToNext()) {
				// The file goes before the row because the path is only known from the row. A
				// missing file makes delete return false, and the row is still removed.
				new File(cursor.getString(1)).delete();
				resolver.delete(Downloads.CONTENT_URI, Downloads._ID + " = ?",
						new String[] { String.valueOf(cursor.getLong(0)) });
			}
		} finally {
			cursor.close();
		}
	}

	private void download(long id) {
		String[] row = readRow(id);
		if (row == null) {
			return;
		}
		File file = new File(row[1]);
		// A file left by a paused run sets the resume point: 1000 bytes on disk asks for
		// bytes=1000-.
		long current = file.exists() ? file.length() : 0;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(row[0]).openConnection();
			if (current > 0) {
				conn.setRequestProperty("Range", "bytes=" + current + "-");
			}
			int code = conn.getResponseCode();
			// A 200 means the whole file is coming, so counting restarts at 0 and the file is
			// overwritten rather than appended. A 206 keeps current, and any other code fails the
			// row.
			if (code == HttpURLConnection.HTTP_OK) {
				current = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code + " for " + row[0]);
			}
			long length = conn.getContentLengthLong();
			// The content length counts only the bytes being sent. With 1000 bytes on disk and a
			// 206 of 500 bytes, the total is 1500; an unknown length of -1 gives a total of -1.
			long total = length < 0 ? -1 : current + length;
			ContentValues running = new ContentValues();
			running.put(Downloads.COLUMN_STATUS, DownloadManager.STATUS_RUNNING);
			running.put(Downloads.COLUMN_TOTAL_BYTES, total);
			running.put(Downloads.COLUMN_CURRENT_BYTES, current);
			// Only a row still pending becomes running, so a row paused or deleted since
			// nextPendingRow is left as it is and no file is opened.
			if (updateRow(id, running, DownloadManager.STATUS_PENDING) == 0) {
				return;
			}
			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			// The file is appended to only when resuming, matching the Range that was asked for.
			OutputStream out = new FileOutputStream(file, current > 0);
			try {
				byte[] buffer = new byte[8192];
				long lastUpdate = System.nanoTime();
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					current += n;
					if (System.nanoTime() - lastUpdate >= PROGRESS_INTERVAL_NS) {
						// The time is taken again after the check, so progress writes are spaced
						// at least the interval apart.
						lastUpdate = System.nanoTime();
						ContentValues progress = new ContentValues();
						progress.put(Downloads.COLUMN_CURRENT_BYTES, current);
						// A paused or deleted row stops the copy here. The finally still closes
						// both streams, and the bytes already written stay in the file for a
						// resume or for removeDeletedRows.
						if (updateRow(id, progress, DownloadManager.STATUS_RUNNING) == 0) {
							return;
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			ContentValues done = new ContentValues();
			done.put(Downloads.COLUMN_STATUS, DownloadManager.STATUS_SUCCESSFUL);
			// The total becomes the bytes actually written, which also fills it in when the length
			// was unknown.
			done.put(Downloads.COLUMN_TOTAL_BYTES, current);
			done.put(Downloads.COLUMN_CURRENT_BYTES, current);
			updateRow(id, done, DownloadManager.STATUS_RUNNING);
		} catch (IOException e) {
			Log.e(TAG, "download " + id + " failed", e);
			ContentValues failed = new ContentValues();
			failed.put(Downloads.COLUMN_STATUS, DownloadManager.STATUS_FAILED);
			// The row is pending if the failure came before the running update and running if it
			// came after. At most one of the two updates can match, and a paused or deleted row
			// keeps its state.
			updateRow(id, failed, DownloadManager.STATUS_PENDING);
			updateRow(id, failed, DownloadManager.STATUS_RUNNING);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The row's uri and file, or null when it is gone. */
	private String[] readRow(long id) {
		Cursor cursor = getContentResolver().query(Downloads.CONTENT_URI,
				new String[] { Downloads.COLUMN_URI, Downloads.COLUMN_DATA }, Downloads._ID + " = ?",
				new String[] { String.valueOf(id) }, null);
		try {
			return cursor.moveToFirst() ? new String[] { cursor.getString(0), cursor.getString(1) } : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Updates the row only while it has the given status and is not deleted; 0 means it was paused
	 * or deleted meanwhile, and the download stops.
	 */
	private int updateRow(long id, ContentValues values, int whileStatus) {
		return getContentResolver().update(Downloads.CONTENT_URI, values, Downloads._ID + " = ? AND "
				+ Downloads.COLUMN_STATUS + " = ? AND " + Downloads.COLUMN_DELETED + " = 0",
				new String[] { String.valueOf(id), String.valueOf(whileStatus) });
	}
}
