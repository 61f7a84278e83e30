package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.collision.shapes.SphereShape;

/**
 * Stand-in for libGDX's btSphereShape over JBullet's SphereShape.
 */
public class btSphereShape extends btCollisionShape {
	public btSphereShape(float radius) {
		super(new SphereShape(radius));
	}
}
