package com.valvolor.fifty_yin;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: launches it under Robolectric as its host, then prints the main screen's
 * visible texts and saves a picture of it as target/main-screen.png. Run by the README's start
 * command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		MainActivity main = App.start();
		// The texts and picture should show the loaded lessons, not the loading state, so this
		// waits for both conditions.
		App.await(() -> main.findViewById(R.id.valvolor_list).isShown()
				&& main.findViewById(R.id.valvolor_progressBar).getVisibility() == View.GONE);
		View screen = main.getWindow().getDecorView();
		System.out.println("Main screen:");
		for (String text : App.texts(screen)) {
			System.out.println("  " + text);
		}
		// This runs only after the wait, when the decor view has a laid-out size; a zero width or
		// height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, so the target directory must
		// already exist there or the stream constructor throws.
		File png = new File("target/main-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture: " + png.getAbsolutePath());
	}
}
