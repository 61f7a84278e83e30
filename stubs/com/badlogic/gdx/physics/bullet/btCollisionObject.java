package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Matrix4;
import com.bulletphysics.collision.dispatch.CollisionObject;
import com.bulletphysics.linearmath.Transform;

/**
 * Stand-in for libGDX's btCollisionObject over JBullet's CollisionObject, whose user pointer leads
 * back to this wrapper.
 */
public class btCollisionObject {
	final CollisionObject object;

	btCollisionObject(CollisionObject object) {
		this.object = object;
		object.setUserPointer(this);
	}

	public void activate() {
		object.activate();
	}

	public boolean isStaticOrKinematicObject() {
		return object.isStaticOrKinematicObject();
	}

	public Matrix4 getWorldTransform() {
		return JBullet.matrix(object.getWorldTransform(new Transform()), new Matrix4());
	}

	public void setWorldTransform(Matrix4 worldTrans) {
		object.setWorldTransform(JBullet.transform(worldTrans));
	}

	/**
	 * Does nothing, whereas libGDX's delete frees the native object.
	 */
	public void delete() {
	}
}
