/*
 * Checks the message screen against App.server: the latest class message and notice, the notice
 * list behind the notice section, the class section hidden when the server has none, and the red
 * dot on the main screen. openMessages waits until main.DECIDEboolean is false before tapping the
 * news button and following MyMessageActivity.
 */
package com.valvolor.message;

import static com.valvolor.fifty_yin.App.await;
import static com.valvolor.fifty_yin.App.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.valvolor.fifty_yin.App;
import com.valvolor.fifty_yin.MainActivity;
import com.valvolor.fifty_yin.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

	@Test
	public void messagesShowTheLatestClassMessageAndNoticeWhichOpensTheNoticeList() {
		MyMessageActivity messages = openMessages(App.start());
		// Both sections are filled asynchronously, so the test waits until both are visible before
		// reading their texts.
		await(() -> messages.marr1RelativeLayout.getVisibility() == View.VISIBLE
				&& messages.mRelativeLayout.getVisibility() == View.VISIBLE);
		assertEquals("今晚八点五十音直播课,记得准时上课。", messages.TVarr1content.getText().toString());
		assertEquals("2026-12-01 19:00", messages.TVarr1time.getText().toString());
		assertEquals("元旦期间直播课暂停一周。", messages.TVcontent.getText().toString());
		assertEquals("2026-12-05 09:30", messages.TVtime.getText().toString());

		// The notice section opens a list of the server's two notices, the first titled 开课通知; back
		// finishes each screen in turn.
		messages.mRelativeLayout.performClick();
		MyMessageActivity_zaodaoM notices = follow(MyMessageActivity_zaodaoM.class);
		ListView list = (ListView) notices.findViewById(R.id.message_layout_zaodao_list);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("开课通知", ((MyMessageObject_zaodaoM) list.getAdapter().getItem(0)).gettitle());
		notices.TVback.performClick();
		assertTrue(notices.isFinishing());

		messages.TVback.performClick();
		follow(MainActivity.class);
	}

	@Test
	public void classSectionIsHiddenWhenTheServerHasNoClassMessage() {
		App.freshDevice();
		// The class messages are cleared before launch, so the notice section shows while the
		// class section stays GONE.
		App.server.classMessages.clear();
		MyMessageActivity messages = openMessages(App.launch());
		await(() -> messages.mRelativeLayout.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, messages.marr1RelativeLayout.getVisibility());
	}

	@Test
	public void redDotShowsUntilTheMessagesHaveBeenSeen() throws Exception {
		MainActivity main = App.start();
		await(() -> main.IVred.getVisibility() == View.VISIBLE);
		MyMessageActivity messages = openMessages(main);
		await(() -> messages.mRelativeLayout.getVisibility() == View.VISIBLE);
		messages.TVback.performClick();
		MainActivity back = follow(MainActivity.class);
		// The test waits until 1.5 s have passed after returning; the red dot must then be gone.
		long checked = System.currentTimeMillis() + 1500;
		await(() -> System.currentTimeMillis() > checked);
		assertEquals(View.GONE, back.IVred.getVisibility());

		// A new notice (id 23) on the server makes a fresh launch show the red dot again.
		App.server.notices.add(new JSONObject().put("id", "23").put("title", "新通知").put("retime", "2026-12-10 08:00")
				.put("content", "新课上线。"));
		MainActivity again = App.launch();
		await(() -> again.IVred.getVisibility() == View.VISIBLE);
	}

	private static MyMessageActivity openMessages(MainActivity main) {
		await(() -> !main.DECIDEboolean);
		main.IBnews.performClick();
		return follow(MyMessageActivity.class);
	}
}
