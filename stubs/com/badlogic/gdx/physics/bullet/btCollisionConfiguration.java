package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.collision.dispatch.CollisionConfiguration;

/**
 * Stand-in for libGDX's btCollisionConfiguration over JBullet's CollisionConfiguration.
 */
public class btCollisionConfiguration {
	final CollisionConfiguration configuration;

	btCollisionConfiguration(CollisionConfiguration configuration) {
		this.configuration = configuration;
	}

	/**
	 * libGDX's delete frees native memory instead.
	 */
	public void delete() {
	}
}
