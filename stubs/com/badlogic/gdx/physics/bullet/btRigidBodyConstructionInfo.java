package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.dynamics.RigidBodyConstructionInfo;

/**
 * Stand-in for libGDX's btRigidBodyConstructionInfo over JBullet's RigidBodyConstructionInfo.
 */
public class btRigidBodyConstructionInfo {
	final RigidBodyConstructionInfo info;

	public btRigidBodyConstructionInfo(float mass, btMotionState motionState, btCollisionShape collisionShape,
			Vector3 localInertia) {
		info = new RigidBodyConstructionInfo(mass, motionState == null ? null : motionState.motionState,
				collisionShape.shape, JBullet.vec(localInertia));
	}

	public void setM_restitution(float restitution) {
		info.restitution = restitution;
	}

	public void setM_friction(float friction) {
		info.friction = friction;
	}

	/**
	 * Does nothing, whereas libGDX's delete frees the native construction info.
	 */
	public void delete() {
	}
}
