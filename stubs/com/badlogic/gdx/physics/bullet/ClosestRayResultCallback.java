package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.collision.dispatch.CollisionWorld;

/**
 * Stand-in for libGDX's ClosestRayResultCallback over JBullet's: keeps the nearest object a ray
 * test hits.
 */
public class ClosestRayResultCallback {
	final CollisionWorld.ClosestRayResultCallback callback;

	public ClosestRayResultCallback(Vector3 rayFromWorld, Vector3 rayToWorld) {
		callback = new CollisionWorld.ClosestRayResultCallback(JBullet.vec(rayFromWorld), JBullet.vec(rayToWorld));
	}

	public boolean hasHit() {
		return callback.hasHit();
	}

	public btCollisionObject getM_collisionObject() {
		return (btCollisionObject) callback.collisionObject.getUserPointer();
	}

	public void delete() {
	}
}
