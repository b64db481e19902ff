package com.jallemex.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches images over HTTP.
 */
public class DownloadImage {

	public DownloadImage(Context context) {
	}

	/** The image at the url, fetched and decoded each time, with no cache. */
	public Bitmap getBitmap_nochache(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = conn.getInputStream();
			try {
				// Null when the bytes do not decode as an image; the stream is closed and the
				// connection dropped either way.
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
