/*
 * Checks that App.start reaches MainActivity with its menu inflated and with valvolorActivity as
 * the fragment in the activity_main container.
 */
package com.valvolor.fifty_yin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startReachesMainScreenWithMenuAndLessonList() {
		MainActivity main = App.start();
		assertNotNull(main.findViewById(R.id.main_menu_version));
		Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.activity_main);
		assertTrue(content instanceof valvolorActivity);
	}
}
