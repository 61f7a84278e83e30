package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.collision.broadphase.BroadphaseInterface;

/**
 * Stand-in for libGDX's btBroadphaseInterface over JBullet's BroadphaseInterface.
 */
public class btBroadphaseInterface {
	final BroadphaseInterface broadphase;

	btBroadphaseInterface(BroadphaseInterface broadphase) {
		this.broadphase = broadphase;
	}

	/**
	 * libGDX's delete frees native memory instead.
	 */
	public void delete() {
	}
}
