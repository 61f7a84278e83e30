package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.collision.shapes.CollisionShape;

import javax.vecmath.Vector3f;

/**
 * Stand-in for libGDX's btCollisionShape over JBullet's CollisionShape. delete, here and in the
 * other bt classes, frees nothing: JBullet's objects are garbage collected.
 */
public class btCollisionShape {
	final CollisionShape shape;

	btCollisionShape(CollisionShape shape) {
		this.shape = shape;
	}

	public void calculateLocalInertia(float mass, Vector3 inertia) {
		Vector3f result = new Vector3f();
		shape.calculateLocalInertia(mass, result);
		inertia.set(result.x, result.y, result.z);
	}

	public void delete() {
	}
}
