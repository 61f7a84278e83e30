package com.badlogic.gdx.android;

/**
 * Stand-in for libGDX's AndroidWallpaperListener: wallpaper events beside the life cycle.
 */
public interface AndroidWallpaperListener {
	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset);

	void previewStateChange(boolean isPreview);
}
