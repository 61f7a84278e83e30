package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.dynamics.DiscreteDynamicsWorld;

/**
 * Stand-in for libGDX's btDiscreteDynamicsWorld over JBullet's DiscreteDynamicsWorld.
 */
public class btDiscreteDynamicsWorld extends btDynamicsWorld {
	public btDiscreteDynamicsWorld(btCollisionDispatcher dispatcher, btBroadphaseInterface pairCache,
			btConstraintSolver constraintSolver, btCollisionConfiguration collisionConfiguration) {
		super(new DiscreteDynamicsWorld(dispatcher.dispatcher, pairCache.broadphase, constraintSolver.solver,
				collisionConfiguration.configuration));
	}
}
