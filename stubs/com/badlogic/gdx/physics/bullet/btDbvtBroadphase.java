package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.collision.broadphase.DbvtBroadphase;

/**
 * Stand-in for libGDX's btDbvtBroadphase over JBullet's DbvtBroadphase.
 */
public class btDbvtBroadphase extends btBroadphaseInterface {
	public btDbvtBroadphase() {
		super(new DbvtBroadphase());
	}
}
