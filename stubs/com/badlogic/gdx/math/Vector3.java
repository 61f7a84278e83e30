package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Vector3, with the members this project calls. Each changes this vector and
 * returns it.
 */
public class Vector3 {
	public static final Vector3 Zero = new Vector3();

	public float x, y, z;

	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		set(x, y, z);
	}

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}

	public Vector3 set(Vector3 vector) {
		return set(vector.x, vector.y, vector.z);
	}

	public Vector3 add(Vector3 vector) {
		return set(x + vector.x, y + vector.y, z + vector.z);
	}

	public Vector3 scl(float scalar) {
		return set(x * scalar, y * scalar, z * scalar);
	}

	public float len() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}
}
