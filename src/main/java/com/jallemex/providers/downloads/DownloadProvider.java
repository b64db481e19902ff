/*
 * A single SQLite table, created the first time the database file is opened, holds every download
 * row. query, insert, update and delete pass their selection and arguments straight to that table
 * and ignore the uri beyond the resolver's routing. Each successful insert, and every update or
 * delete even when it matches no rows, then notifies observers of Downloads.CONTENT_URI, and that
 * notice is what wakes DownloadService.
 */
package com.jallemex.providers.downloads;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps the download rows in SQLite and tells the observers of Downloads.CONTENT_URI of every
 * change.
 */
public class DownloadProvider extends ContentProvider {
	private static final String TABLE = "downloads";
	private SQLiteOpenHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		// The helper opens the database lazily, on the first get...Database call, so onCreate
		// stays cheap. With version 1, the onCreate below runs only when the database file does
		// not exist yet.
		mOpenHelper = new SQLiteOpenHelper(getContext(), "downloads.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// A freshly enqueued row relies on these defaults: total -1 for an unknown size,
				// current 0, not deleted and visible in the downloads UI.
				db.execSQL("CREATE TABLE " + TABLE + " ("
						+ Downloads._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ Downloads.COLUMN_URI + " TEXT, "
						+ Downloads.COLUMN_DATA + " TEXT, "
						+ Downloads.COLUMN_TITLE + " TEXT, "
						+ Downloads.COLUMN_DESCRIPTION + " TEXT, "
						+ Downloads.COLUMN_NOTIFICATION_PACKAGE + " TEXT, "
						+ Downloads.COLUMN_ALLOWED_NETWORK_TYPES + " INTEGER, "
						+ Downloads.COLUMN_IS_VISIBLE_IN_DOWNLOADS_UI + " INTEGER DEFAULT 1, "
						+ Downloads.COLUMN_STATUS + " INTEGER, "
						+ Downloads.COLUMN_TOTAL_BYTES + " INTEGER DEFAULT -1, "
						+ Downloads.COLUMN_CURRENT_BYTES + " INTEGER DEFAULT 0, "
						+ Downloads.COLUMN_DELETED + " INTEGER DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Passing a null projection, as DownloadManager.query does, returns every column.
		return mOpenHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs,
				null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mOpenHelper.getWritableDatabase().insert(TABLE, null, values);
		if (id == -1) {
			// DownloadManager.enqueue turns this null uri into -1. No notice is sent, since
			// nothing changed.
			return null;
		}
		notifyChange();
		return ContentUris.withAppendedId(Downloads.CONTENT_URI, id);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		notifyChange();
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mOpenHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		notifyChange();
		return count;
	}

	private void notifyChange() {
		getContext().getContentResolver().notifyChange(Downloads.CONTENT_URI, null);
	}
}
