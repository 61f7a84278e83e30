package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.dynamics.RigidBody;

import javax.vecmath.Vector3f;

/**
 * Stand-in for libGDX's btRigidBody over JBullet's RigidBody.
 */
public class btRigidBody extends btCollisionObject {
	private final RigidBody body;

	public btRigidBody(btRigidBodyConstructionInfo constructionInfo) {
		this(new RigidBody(constructionInfo.info));
	}

	private btRigidBody(RigidBody body) {
		super(body);
		this.body = body;
	}

	/**
	 * The object as a rigid body, or null if it is none.
	 */
	public static btRigidBody upcast(btCollisionObject colObj) {
		return colObj instanceof btRigidBody ? (btRigidBody) colObj : null;
	}

	public void setMotionState(btMotionState motionState) {
		body.setMotionState(motionState.motionState);
	}

	public void applyCentralImpulse(Vector3 impulse) {
		body.applyCentralImpulse(JBullet.vec(impulse));
	}

	public Vector3 getLinearVelocity() {
		return JBullet.vec(body.getLinearVelocity(new Vector3f()));
	}

	public void setLinearVelocity(Vector3 velocity) {
		body.setLinearVelocity(JBullet.vec(velocity));
	}

	public void translate(Vector3 translation) {
		body.translate(JBullet.vec(translation));
	}
}
