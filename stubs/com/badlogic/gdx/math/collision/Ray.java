package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

/**
 * Stand-in for libGDX's Ray: an origin and a unit direction.
 */
public class Ray {
	public final Vector3 origin = new Vector3();
	public final Vector3 direction = new Vector3();
}
