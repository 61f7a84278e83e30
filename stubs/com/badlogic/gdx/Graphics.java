package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Graphics, with the members this project calls.
 */
public interface Graphics {
	/**
	 * Seconds since the last frame.
	 */
	float getDeltaTime();

	int getFramesPerSecond();

	int getWidth();

	int getHeight();
}
