/*
 * Prints a run of the app instead of asserting: the intent and toast from a launcher start, then
 * every marble's position at start and after two seconds of frames, with Robolectric's log sent to
 * standard output. Destroying the service ends the run.
 */
package org.syrizo.marvelousmarbles;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.badlogic.gdx.math.Matrix4;

import java.io.PrintStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.syrizo.bullet.BulletEntity;
import org.syrizo.bullet.WallpaperHost;

/**
 * The start: does the host's part for the launcher and the wallpaper, and prints what they do.
 * Run it with mvn -q test -Dtest=Start; it is not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Kept once so the log redirect and the prints share one stream.
	 */
	private static final PrintStream out = System.out;

	@Test
	public void start() throws Exception {
		// Sends android.util.Log output, the backend's log included, to standard output.
		ShadowLog.stream = out;
		Main main = Robolectric.buildActivity(Main.class, new Intent(Intent.ACTION_MAIN)).setup().get();
		out.println("Launcher start opened: " + shadowOf(main).getNextStartedActivity() + ", with the toast: "
				+ ShadowToast.getTextOfLatestToast());

		WallpaperHost host = new WallpaperHost();
		printMarbles("At the start", host);
		host.frames(2000);
		printMarbles("After two seconds of frames", host);
		host.service.onDestroy();
	}

	private static void printMarbles(String when, WallpaperHost host) {
		List<BulletEntity> marbles = host.marbles();
		out.println(when + ": " + marbles.size() + " marbles at");
		for (BulletEntity marble : marbles) {
			Matrix4 m = marble.body.getWorldTransform();
			// val 12, 13 and 14 are the x, y and z of the translation in libGDX's column-major
			// Matrix4.
			out.println(String.format("  (%.2f, %.2f, %.2f)", m.val[12], m.val[13], m.val[14]));
		}
	}
}
