/*
 * Exercises MainActivity's side menu under Robolectric: each test starts the app with App.start,
 * clicks a menu view and then checks the screen. Between steps, idle() runs whatever the click
 * posted to the main looper, such as a fragment change or a dialog. The tests cover the web pages
 * in the static WebActivity.mWebView and their back handling, the about image, the WeChat copy
 * dialog and the feedback screen.
 */
package com.valvolor.fifty_yin;

import static com.valvolor.fifty_yin.App.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.umeng.fb.model.Reply;
import com.valvolor.util.MyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void webPagesGoBackThroughFollowedLinksThenAskToExit() {
		MainActivity main = App.start();
		// The three web items share one web view; each click loads its own page.
		main.TVweishequ.performClick();
		idle();
		assertEquals(MyDB.publicUri_weishequ, shadowOf(WebActivity.mWebView).getLastLoadedUrl());
		main.TVopenclass.performClick();
		idle();
		assertEquals(MyDB.publicUri_zhibo, shadowOf(WebActivity.mWebView).getLastLoadedUrl());
		main.TVweiizaodao.performClick();
		idle();
		assertEquals(MyDB.publicUri_mobile, shadowOf(WebActivity.mWebView).getLastLoadedUrl());

		// The device's part: a loaded page goes into the web view's history.
		shadowOf(WebActivity.mWebView).pushEntryToHistory(MyDB.publicUri_mobile);
		// onPageFinished hides WebView_progressBar. shouldOverrideUrlLoading returns true, loads
		// the link itself and raises MainActivity.myFragmentNumber to 1.
		WebViewClient client = shadowOf(WebActivity.mWebView).getWebViewClient();
		client.onPageFinished(WebActivity.mWebView, MyDB.publicUri_mobile);
		assertEquals(android.view.View.GONE, main.findViewById(R.id.WebView_progressBar).getVisibility());
		String link = "http://www.school.example/mobile/course.php";
		assertTrue(client.shouldOverrideUrlLoading(WebActivity.mWebView, link));
		assertEquals(1, MainActivity.myFragmentNumber);
		assertEquals(link, shadowOf(WebActivity.mWebView).getLastLoadedUrl());
		shadowOf(WebActivity.mWebView).pushEntryToHistory(link);

		// The first back returns through the followed link, setting the count to 0 and the page
		// back to the mobile one. The second back, with nothing left, asks to exit, and confirming
		// finishes the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, MainActivity.myFragmentNumber);
		assertEquals(MyDB.publicUri_mobile, WebActivity.mWebView.getUrl());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void studyShowsTheLessonListAgainAndAboutFitsItsImageToTheScreen() {
		MainActivity main = App.start();
		main.LLabout.performClick();
		idle();
		ImageView about = (ImageView) main.findViewById(R.id.more_about_background_img);
		Bitmap image = ((BitmapDrawable) about.getDrawable()).getBitmap();
		// The about image is scaled to the screen width, keeping a 160:240 shape; for example, 480
		// wide gives 720 high.
		int screenWidth = main.getWindowManager().getDefaultDisplay().getWidth();
		assertEquals(screenWidth, image.getWidth());
		assertEquals(screenWidth * 240 / 160, image.getHeight());

		// The study item puts valvolorActivity back into the activity_main container.
		main.TVizaodao.performClick();
		idle();
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main) instanceof valvolorActivity);
	}

	@Test
	public void weChatDialogCopiesTheAccountName() {
		MainActivity main = App.start();
		main.TViweixin.performClick();
		// The dialog's button copies the account name to the clipboard and toasts.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_weixin_button).performClick();
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("demoschool", clipboard.getText().toString());
		assertEquals("复制微信号成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void feedbackAddsTheUsersReplyAndIgnoresAnEmptyOne() {
		MainActivity main = App.start();
		main.TTfeedback.performClick();
		MyMoreActivity_Feedback feedback = follow(MyMoreActivity_Feedback.class);
		ListView list = (ListView) feedback.findViewById(R.id.more_feedback_list);
		// The count is taken first because the list starts with a prompt reply at row 0.
		int rows = list.getAdapter().getCount();
		assertEquals("请输入您的反馈意见,技术团队会尽快回复您.", ((Reply) list.getAdapter().getItem(0)).content);

		EditText input = (EditText) feedback.findViewById(R.id.more_feedback_edittext);
		input.setText("发音视频很清楚");
		// Sending adds one user_reply with a positive created_at and clears the input; sending
		// again while it is empty adds nothing.
		feedback.TVsend.performClick();
		idle();
		ListAdapter adapter = list.getAdapter();
		assertEquals(rows + 1, adapter.getCount());
		Reply reply = (Reply) adapter.getItem(rows);
		assertEquals("发音视频很清楚", reply.content);
		assertEquals("user_reply", reply.type);
		assertTrue(reply.created_at > 0);
		assertEquals("", input.getText().toString());

		feedback.TVsend.performClick();
		idle();
		assertEquals(rows + 1, list.getAdapter().getCount());

		feedback.IBback.performClick();
		assertTrue(feedback.isFinishing());
	}

	/**
	 * Runs everything posted to the main looper, so clicks' effects are in place before checks.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
