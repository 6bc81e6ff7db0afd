/*
 * Starts the launcher activity under Robolectric with native graphics and prints the text of every
 * shown text view, depth first. It then draws the decor view into a bitmap of the same size and
 * writes it as a PNG file.
 */
package com.lorvelia.decorationHelper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: the launcher screen against the server replacement; prints its
 * texts and saves a picture of it to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		print(root);
		// With native graphics the draw gives real pixels, and the bitmap takes the size the decor
		// view got during setup.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/**
	 * Recurses through view groups. A text view is printed only if isShown is true, so it and all
	 * its ancestors are visible.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
