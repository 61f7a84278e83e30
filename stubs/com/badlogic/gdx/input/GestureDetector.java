package com.badlogic.gdx.input;

/**
 * Stand-in for libGDX's GestureDetector: this project calls no member of its listener.
 */
public class GestureDetector {
	public interface GestureListener {
	}
}
