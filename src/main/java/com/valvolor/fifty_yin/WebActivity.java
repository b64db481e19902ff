package com.valvolor.fifty_yin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.valvolor.util.MyDB;

/**
 * Shows the page at MyDB.WebUrl. Links followed inside the page stay in it and are counted in
 * MainActivity.myFragmentNumber, so that the back key goes back through them.
 */
public class WebActivity extends Fragment {
	/**
	 * Static, so each new view replaces the one an earlier fragment left here.
	 */
	public static WebView mWebView;
	public ProgressBar mProgressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.webactivity_layout, container, false);
		mWebView = (WebView) myView.findViewById(R.id.WebView);
		mProgressBar = (ProgressBar) myView.findViewById(R.id.WebView_progressBar);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps it inside this WebView; each
				// followed link adds one to the count that the back key uses.
				view.loadUrl(url);
				MainActivity.myFragmentNumber++;
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Hidden once any page finishes; nothing here shows it again.
				mProgressBar.setVisibility(View.GONE);
			}
		});
		mWebView.loadUrl(MyDB.WebUrl);
		return myView;
	}
}
