package android.app.wallpaper;

/**
 * Empty stand-in for an Android 16 class that Robolectric's WallpaperManager shadow names; Android
 * 15 lacks it, and the shadow does not load without it.
 */
public final class WallpaperDescription {
	private WallpaperDescription() {
	}
}
