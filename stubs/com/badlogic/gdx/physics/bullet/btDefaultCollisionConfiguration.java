package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.collision.dispatch.DefaultCollisionConfiguration;

/**
 * Stand-in for libGDX's btDefaultCollisionConfiguration over JBullet's.
 */
public class btDefaultCollisionConfiguration extends btCollisionConfiguration {
	public btDefaultCollisionConfiguration() {
		super(new DefaultCollisionConfiguration());
	}
}
