package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.dynamics.DynamicsWorld;
import com.bulletphysics.dynamics.RigidBody;

/**
 * Stand-in for libGDX's btDynamicsWorld over JBullet's DynamicsWorld.
 */
public class btDynamicsWorld {
	final DynamicsWorld world;

	btDynamicsWorld(DynamicsWorld world) {
		this.world = world;
	}

	public void setGravity(Vector3 gravity) {
		world.setGravity(JBullet.vec(gravity));
	}

	public void addRigidBody(btRigidBody body) {
		world.addRigidBody((RigidBody) body.object);
	}

	public void removeRigidBody(btRigidBody body) {
		world.removeRigidBody((RigidBody) body.object);
	}

	/**
	 * Advances by timeStep in fixed steps of 1/60 s, at most maxSubSteps of them. Returns the
	 * number of steps taken.
	 */
	public int stepSimulation(float timeStep, int maxSubSteps) {
		return world.stepSimulation(timeStep, maxSubSteps);
	}

	public void rayTest(Vector3 rayFromWorld, Vector3 rayToWorld, ClosestRayResultCallback resultCallback) {
		world.rayTest(JBullet.vec(rayFromWorld), JBullet.vec(rayToWorld), resultCallback.callback);
	}

	public void delete() {
	}
}
