package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.dynamics.constraintsolver.SequentialImpulseConstraintSolver;

/**
 * Stand-in for libGDX's btSequentialImpulseConstraintSolver over JBullet's.
 */
public class btSequentialImpulseConstraintSolver extends btConstraintSolver {
	public btSequentialImpulseConstraintSolver() {
		super(new SequentialImpulseConstraintSolver());
	}
}
