package com.badlogic.gdx.physics.bullet;

import com.bulletphysics.dynamics.constraintsolver.ConstraintSolver;

/**
 * Stand-in for libGDX's btConstraintSolver over JBullet's ConstraintSolver.
 */
public class btConstraintSolver {
	final ConstraintSolver solver;

	btConstraintSolver(ConstraintSolver solver) {
		this.solver = solver;
	}

	public void delete() {
	}
}
