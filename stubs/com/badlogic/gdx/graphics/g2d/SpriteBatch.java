package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for libGDX's SpriteBatch: draws nothing; it keeps its projection matrix.
 */
public class SpriteBatch implements Disposable {
	private final Matrix4 projectionMatrix = new Matrix4();

	/**
	 * Neither call checks order here, while libGDX's begin and end throw IllegalStateException
	 * when called out of turn.
	 */
	public void begin() {
	}

	public void end() {
	}

	public Matrix4 getProjectionMatrix() {
		return projectionMatrix;
	}

	@Override
	public void dispose() {
	}
}
