/*
 * Checks the app's static helpers through their results under Robolectric: UseString's input
 * checks and code extraction, getIntMumber's number and date work, OpenVideoFile's lookup, sizing
 * and deletion of downloaded videos, and CheckSD's storage check. The last two are checked in both
 * their com.valvolor.util and com.jallemex.providers forms. The video test writes real files under
 * the external storage directory that Robolectric gives. The storage test switches the shadow
 * storage state.
 */
package com.valvolor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The helpers that the app offers its callers. */
@RunWith(RobolectricTestRunner.class)
public class HelperTest {

	@Test
	public void useStringChecksInputAndCutsCodesOutOfMessages() {
		assertTrue(UseString.decide_phoneNumber("13800000001"));
		assertFalse(UseString.decide_phoneNumber("23800000001"));
		assertFalse(UseString.decide_phoneNumber("1380000000"));
		assertTrue(UseString.decide_RealyName("张三"));
		assertFalse(UseString.decide_RealyName("张"));
		assertFalse(UseString.decide_RealyName("Zhang"));
		assertTrue(UseString.decide_Email("a.b@school.example"));
		assertFalse(UseString.decide_Email("a.b@"));
		assertTrue(UseString.decide_Int("12"));
		assertFalse(UseString.decide_Int("123"));
		assertFalse(UseString.decide_Int(""));
		// From "10654321" the expected code is the last six digits, "654321".
		assertEquals("654321", UseString.returnNember("您正在重置密码,验证码为10654321"));
		// From "1234567" the expected code is the first six digits, "123456".
		assertEquals("123456", UseString.returnPsNember("1234567是您的注册验证码"));
		// A run of fewer than six digits gives the empty string, not null.
		assertEquals("", UseString.returnNember("验证码12"));
		assertEquals("", UseString.returnPsNember("验证码12"));
	}

	@Test
	public void getIntMumberComputesProgressNumbersAndDays() {
		// The second argument is taken as a percentage of the first: 1024 of 2048 gives 50. A
		// negative first argument, a zero second argument or a zero first argument all give 0
		// rather than failing.
		assertEquals(50, getIntMumber.getProgressValue(2048, 1024));
		assertEquals(0, getIntMumber.getProgressValue(-1, 1024));
		assertEquals(0, getIntMumber.getProgressValue(2048, 0));
		assertEquals(0, getIntMumber.getProgressValue(0, 10));
		// "3.75" gives 3, so the fraction is dropped rather than rounded. Text that is not a
		// number gives 0.
		assertEquals(3, getIntMumber.StringTogetInt("3.75"));
		assertEquals(12, getIntMumber.StringTogetInt("12"));
		assertEquals(0, getIntMumber.StringTogetInt("abc"));
		// One-digit values are padded to two characters.
		assertEquals("07", getIntMumber.setNumber(7));
		assertEquals("12", getIntMumber.setNumber(12));
		// Both dates carry a time, so the result is 0. It is 1 when only the first lacks a time
		// and 2 when only the second does.
		assertEquals(0, getIntMumber.decideOne("2026年12月12日 08:00", "2026年12月12日 09:00"));
		assertEquals(1, getIntMumber.decideOne("2026年12月12日", "2026年12月12日 09:00"));
		assertEquals(2, getIntMumber.decideOne("2026年12月12日 08:00", "2026年12月12日"));
		// The 31 days of December are counted across the year end. An unparsable date gives -1.
		assertEquals(31, getIntMumber.getDaySum("2026-12-01", "2027-01-01"));
		assertEquals(-1, getIntMumber.getDaySum("someday", "2027-01-01"));
	}

	@Test
	public void openVideoFileFindsSizesAndDeletesDownloadedVideos() throws Exception {
		File external = Environment.getExternalStorageDirectory();
		// The com.valvolor.util lookups read MyDB.DB_mPath, so it is set before any file is
		// written.
		MyDB.DB_mPath = new File(external, "valvolor/50yin").getPath();
		assertNull(OpenVideoFile.judgeDownload("第一课"));
		File video = new File(MyDB.DB_mPath, "第一课.mp4");
		video.getParentFile().mkdirs();
		// 3 MiB plus 5 bytes is reported as 3, so sizes are whole megabytes rounded down.
		Files.write(video.toPath(), new byte[3 * 1024 * 1024 + 5]);
		assertEquals(video.getPath(), OpenVideoFile.judgeDownload("第一课"));
		assertNull(OpenVideoFile.judgeDownload("第二课"));
		assertEquals(3, OpenVideoFile.getVideoSize(video));
		assertEquals(0, OpenVideoFile.getVideoSize(new File(MyDB.DB_mPath, "none.mp4")));
		OpenVideoFile.myDeleteFile(video.getPath());
		assertFalse(video.exists());

		// The com.jallemex.providers class finds its videos under valvolor/valvolor_download
		// instead.
		File other = new File(external, "valvolor/valvolor_download/第三课.mp4");
		other.getParentFile().mkdirs();
		Files.write(other.toPath(), new byte[2 * 1024 * 1024]);
		assertEquals(other.getPath(), com.jallemex.providers.OpenVideoFile.judgeDownload("第三课"));
		assertNull(com.jallemex.providers.OpenVideoFile.judgeDownload("第一课"));
		assertEquals(2, com.jallemex.providers.OpenVideoFile.getVideoSize(other));
		com.jallemex.providers.OpenVideoFile.myDeleteFile(other.getPath());
		assertFalse(other.exists());
	}

	@Test
	public void checkSdTellsWhetherStorageIsMounted() {
		// Only the mounted state counts as available, and read-only does not.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(CheckSD.checkSDCardIsAvailable());
		assertTrue(com.jallemex.providers.CheckSD.checkSDCardIsAvailable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		assertFalse(CheckSD.checkSDCardIsAvailable());
		assertFalse(com.jallemex.providers.CheckSD.checkSDCardIsAvailable());
	}
}
