package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.collision.dispatch.CollisionDispatcher;

/**
 * Stand-in for libGDX's btCollisionDispatcher over JBullet's CollisionDispatcher.
 */
public class btCollisionDispatcher {
	final CollisionDispatcher dispatcher;

	public btCollisionDispatcher(btCollisionConfiguration collisionConfiguration) {
		dispatcher = new CollisionDispatcher(collisionConfiguration.configuration);
	}

	/**
	 * libGDX's delete frees the native dispatcher instead.
	 */
	public void delete() {
	}
}
