package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.collision.shapes.BoxShape;

/**
 * Stand-in for libGDX's btBoxShape over JBullet's BoxShape.
 */
public class btBoxShape extends btCollisionShape {
	public btBoxShape(Vector3 boxHalfExtents) {
		super(new BoxShape(JBullet.vec(boxHalfExtents)));
	}
}
