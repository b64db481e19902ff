/*
 * Constants shared by the provider, the manager and the service: the content uri that every query
 * and update uses, and the column names of the single downloads table.
 */
package com.jallemex.providers.downloads;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The download provider's address and the columns of its rows.
 */
public final class Downloads implements BaseColumns {
	public static final String AUTHORITY = "com.jallemex.downloads";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/my_downloads");

	public static final String COLUMN_URI = "uri";
	/**
	 * Holds the destination file's path, which the service resumes from and deletes.
	 */
	public static final String COLUMN_DATA = "_data";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_DESCRIPTION = "description";
	public static final String COLUMN_NOTIFICATION_PACKAGE = "notificationpackage";
	public static final String COLUMN_ALLOWED_NETWORK_TYPES = "allowed_network_types";
	public static final String COLUMN_IS_VISIBLE_IN_DOWNLOADS_UI = "is_visible_in_downloads_ui";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_TOTAL_BYTES = "total_bytes";
	public static final String COLUMN_CURRENT_BYTES = "current_bytes";
	public static final String COLUMN_DELETED = "deleted";

	/**
	 * The constructor is private, so the class only holds constants.
	 */
	private Downloads() {
	}
}
