package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for libGDX's BoundingBox: an axis-aligned box from min to max.
 */
public class BoundingBox {
	public final Vector3 min = new Vector3();
	public final Vector3 max = new Vector3();

	/**
	 * Empties the box, so that the first ext sets both corners.
	 */
	public BoundingBox inf() {
		min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
		max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
		return this;
	}

	public BoundingBox ext(float x, float y, float z) {
		min.set(Math.min(min.x, x), Math.min(min.y, y), Math.min(min.z, z));
		max.set(Math.max(max.x, x), Math.max(max.y, y), Math.max(max.z, z));
		return this;
	}

	public Vector3 getDimensions() {
		return new Vector3(max.x - min.x, max.y - min.y, max.z - min.z);
	}
}
