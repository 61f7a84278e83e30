/*
 * Checks where Main sends the user and that it always finishes. From the launcher without this
 * wallpaper set, it opens the live-wallpaper chooser with this wallpaper preselected and shows a
 * toast; with the wallpaper set, or when started with no action as the preview's settings button
 * does, it opens Settings.
 */
package org.syrizo.marvelousmarbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private static Main start(Intent intent) {
		return Robolectric.buildActivity(Main.class, intent).setup().get();
	}

	private static void assertOpensSettingsAndFinishes(Main main) {
		// getNextStartedActivity takes the oldest intent Main started off Robolectric's list.
		assertEquals(Settings.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void launcherStartWithoutTheWallpaperOpensTheChooserWithItPreselected() {
		Main main = start(new Intent(Intent.ACTION_MAIN));
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(WallpaperUtil.getWallpaperComponentName(),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertEquals("Click 'set wallpaper' to set the Marvelous Marbles wallpaper.", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
	}

	@Test
	public void launcherStartWithTheWallpaperRunningOpensSettings() {
		Application app = RuntimeEnvironment.getApplication();
		// setWallpaperComponent needs this permission, so it is granted first.
		shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
		WallpaperManager.getInstance(app).setWallpaperComponent(WallpaperUtil.getWallpaperComponentName());
		// the wallpaper resolves from the manifest, with Main as its settings activity
		assertEquals(Main.class.getName(), WallpaperManager.getInstance(app).getWallpaperInfo().getSettingsActivity());
		assertOpensSettingsAndFinishes(start(new Intent(Intent.ACTION_MAIN)));
	}

	@Test
	public void previewSettingsButtonOpensSettings() {
		// An intent with no action plays the preview's settings button.
		assertOpensSettingsAndFinishes(start(new Intent()));
	}
}
