package com.jallemex.providers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.jallemex.providers.downloads.Downloads;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's own download manager: puts download requests into the download provider, lists them,
 * and pauses, resumes or deletes them. DownloadService does the downloading.
 */
public class DownloadManager {
	public static final String COLUMN_ID = Downloads._ID;
	public static final String COLUMN_STATUS = Downloads.COLUMN_STATUS;
	public static final String COLUMN_TOTAL_SIZE_BYTES = Downloads.COLUMN_TOTAL_BYTES;
	public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = Downloads.COLUMN_CURRENT_BYTES;

	/**
	 * Stored in COLUMN_STATUS as plain values and compared by equality; each is a distinct bit.
	 */
	public static final int STATUS_PENDING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_PAUSED = 4;
	public static final int STATUS_SUCCESSFUL = 8;
	public static final int STATUS_FAILED = 16;

	private final ContentResolver mResolver;
	private final String mPackageName;
	/**
	 * False by default, so query lists only rows whose COLUMN_NOTIFICATION_PACKAGE is this
	 * package.
	 */
	private boolean mAccessAllDownloads = false;

	public DownloadManager(ContentResolver resolver, String packageName) {
		mResolver = resolver;
		mPackageName = packageName;
	}

	/** With access to all downloads, queries also list the rows that other packages enqueued. */
	public void setAccessAllDownloads(boolean accessAllDownloads) {
		mAccessAllDownloads = accessAllDownloads;
	}

	/** Returns the new row's id, or -1 when the provider did not take it. */
	public long enqueue(Request request) {
		ContentValues values = request.toContentValues();
		// Put after toContentValues, so the enqueuing package always wins; query filters on this
		// value.
		values.put(Downloads.COLUMN_NOTIFICATION_PACKAGE, mPackageName);
		// Every new row starts pending, which is the only status that DownloadService picks up.
		values.put(Downloads.COLUMN_STATUS, STATUS_PENDING);
		Uri row = mResolver.insert(Downloads.CONTENT_URI, values);
		return row == null ? -1 : ContentUris.parseId(row);
	}

	public Cursor query(Query query) {
		List<String> conditions = new ArrayList<String>();
		List<String> args = new ArrayList<String>();
		// Rows marked deleted stay hidden until the service removes them.
		conditions.add(Downloads.COLUMN_DELETED + " = 0");
		if (query.mOnlyIncludeVisibleInDownloadsUi) {
			conditions.add(Downloads.COLUMN_IS_VISIBLE_IN_DOWNLOADS_UI + " = 1");
		}
		if (!mAccessAllDownloads) {
			conditions.add(Downloads.COLUMN_NOTIFICATION_PACKAGE + " = ?");
			args.add(mPackageName);
		}
		// Sorted by _ID, which AUTOINCREMENT hands out in enqueue order.
		return mResolver.query(Downloads.CONTENT_URI, null, TextUtils.join(" AND ", conditions),
				args.toArray(new String[0]), Downloads._ID);
	}

	/** Stops a pending or running download; its file keeps the bytes it has. */
	public void pauseDownload(long id) {
		// Only pending or running rows change; the service sees its next update of a running row
		// match nothing and stops.
		setStatus(id, STATUS_PAUSED, STATUS_PENDING, STATUS_RUNNING);
	}

	/** Puts a paused download back in the queue; it goes on from the bytes it has. */
	public void resumeDownload(long id) {
		// Only paused rows change; the update's change notice wakes the service.
		setStatus(id, STATUS_PENDING, STATUS_PAUSED);
	}

	/** Marks the row deleted; the download service stops it and removes its row and file. */
	public void markRowDeleted(long id) {
		ContentValues values = new ContentValues();
		values.put(Downloads.COLUMN_DELETED, 1);
		// Matches the id alone, whatever the row's package or status.
		mResolver.update(Downloads.CONTENT_URI, values, Downloads._ID + " = ?",
				new String[] { String.valueOf(id) });
	}

	/** Sets the row's status, if its status is one of fromStatuses. */
	private void setStatus(long id, int status, int... fromStatuses) {
		ContentValues values = new ContentValues();
		values.put(Downloads.COLUMN_STATUS, status);
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(id));
		for (int from : fromStatuses) {
			args.add(String.valueOf(from));
		}
		// For pause, fromStatuses {1, 2} gives "_id = ? AND status IN (?, ?)" with args [id, "1",
		// "2"].
		String marks = TextUtils.join(", ", Collections.nCopies(fromStatuses.length, "?"));
		mResolver.update(Downloads.CONTENT_URI, values, Downloads._ID + " = ? AND "
				+ Downloads.COLUMN_STATUS + " IN (" + marks + ")", args.toArray(new String[0]));
	}

	public static class Query {
		private boolean mOnlyIncludeVisibleInDownloadsUi = false;

		public Query setOnlyIncludeVisibleInDownloadsUi(boolean value) {
			mOnlyIncludeVisibleInDownloadsUi = value;
			return this;
		}
	}

	public static class Request {
		public static final int NETWORK_MOBILE = 1;
		public static final int NETWORK_WIFI = 2;

		private final Uri mUri;
		private File mDestination;
		private String mTitle;
		private String mDescription;
		/**
		 * All bits set: every network type is allowed until setAllowedNetworkTypes narrows it.
		 */
		private int mAllowedNetworkTypes = ~0;

		public Request(Uri uri) {
			mUri = uri;
		}

		public Request setAllowedNetworkTypes(int flags) {
			mAllowedNetworkTypes = flags;
			return this;
		}

		/** The file goes to the folder dirType under external storage, named subPath. */
		public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			// The external storage directory is read when this is called, not at enqueue.
			mDestination = new File(new File(Environment.getExternalStorageDirectory(), dirType), subPath);
			return this;
		}

		public Request setTitle(CharSequence title) {
			// A null title is stored as the text "null".
			mTitle = String.valueOf(title);
			return this;
		}

		public Request setDescription(CharSequence description) {
			mDescription = String.valueOf(description);
			return this;
		}

		ContentValues toContentValues() {
			ContentValues values = new ContentValues();
			values.put(Downloads.COLUMN_URI, mUri.toString());
			// A destination must be set first; without one this throws.
			values.put(Downloads.COLUMN_DATA, mDestination.getPath());
			values.put(Downloads.COLUMN_TITLE, mTitle);
			values.put(Downloads.COLUMN_DESCRIPTION, mDescription);
			values.put(Downloads.COLUMN_ALLOWED_NETWORK_TYPES, mAllowedNetworkTypes);
			return values;
		}
	}
}
