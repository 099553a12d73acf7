/*
 * Runs the app's launcher activity on Robolectric, or the activity named by the activity system
 * property, with a MusicService bound in. It draws the whole window to target/screen.png and
 * prints the view tree to standard output. The effects and main screen tests also use
 * createMusicService so their activities bind to a real service instance.
 */
package com.prilefen.equalizer.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/* Not a test: starts the app on Robolectric, its Android host, as Android would (surefire's default run leaves it
 * out). mvn test -Dtest=AppHost [-Dactivity=com.example.fbsdk_export.MainActivity] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	/* Creates MusicService as Android does when an activity starts or binds it, and hands its binder to binders */
	public static MusicService createMusicService() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, MusicService.class);
		MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
				service.onBind(intent));
		return service;
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An empty value selects the package's launcher intent; any other value is used as an
		// activity class name.
		String name = System.getProperty("activity", "");
		Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name);
		// Created before the activity so the activity's bind call is answered with this service's
		// binder.
		createMusicService();
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// Runs what the activity posted while starting, so the screen is settled before drawing.
		shadowOf(Looper.getMainLooper()).idle();

		View root = activity.getWindow().getDecorView();
		// NATIVE graphics mode makes the draw produce real pixels; the bitmap takes the decor
		// view's laid out size.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(activity.getClass().getName() + " on screen, drawn to target/screen.png:");
		print(root, "  ");
	}

	/**
	 * Prints one line per view, indented two spaces per level. Each line gives the class name and
	 * the id, as a resource entry name or as a number when the lookup throws. It also gives the
	 * text of any non-empty TextView.
	 */
	private static void print(View view, String indent) {
		String line = view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			try {
				line += " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (Exception e) {
				line += " #" + view.getId();
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(indent + line);
		if (view instanceof ViewGroup)
			for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++)
				print(((ViewGroup) view).getChildAt(c), indent + "  ");
	}
}
