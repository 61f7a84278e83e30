package com.badlogic.gdx.graphics.g2d;

/**
 * Stand-in for libGDX's BitmapFont: draws nothing.
 */
public class BitmapFont {
	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
	}
}
