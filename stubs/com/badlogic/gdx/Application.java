package com.badlogic.gdx;

/**
 * Stand-in for libGDX's Application, with the members this project calls.
 */
public interface Application {
	void log(String tag, String message);

	/**
	 * Runs the runnable on the render thread before the next frame.
	 */
	void postRunnable(Runnable runnable);
}
