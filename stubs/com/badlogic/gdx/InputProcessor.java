package com.badlogic.gdx;

/**
 * Stand-in for libGDX's InputProcessor, with the one event this project handles.
 */
public interface InputProcessor {
	/**
	 * Screen coordinates in pixels, origin top left. Returns whether the touch was handled.
	 */
	boolean touchDown(int screenX, int screenY, int pointer, int button);
}
