package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

/**
 * Stand-in for libGDX's Gdx: the backend of the running application fills these in.
 */
public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	public static GL10 gl10;
}
