package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Matrix4;
import com.bulletphysics.linearmath.MotionState;
import com.bulletphysics.linearmath.Transform;

/**
 * Stand-in for libGDX's btMotionState: JBullet reads and writes a body's pose through the
 * subclass's two methods.
 */
public abstract class btMotionState {
	final MotionState motionState = new MotionState() {
		@Override
		public Transform getWorldTransform(Transform out) {
			Matrix4 m = new Matrix4();
			btMotionState.this.getWorldTransform(m);
			out.setFromOpenGLMatrix(m.val);
			return out;
		}

		@Override
		public void setWorldTransform(Transform worldTrans) {
			btMotionState.this.setWorldTransform(JBullet.matrix(worldTrans, new Matrix4()));
		}
	};

	public abstract void getWorldTransform(Matrix4 worldTrans);

	public abstract void setWorldTransform(Matrix4 worldTrans);

	/**
	 * Does nothing, whereas libGDX's delete frees the native motion state.
	 */
	public void delete() {
	}
}
