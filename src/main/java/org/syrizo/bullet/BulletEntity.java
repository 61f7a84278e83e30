/*
 * Pairs a drawable model with an optional Bullet rigid body and keeps one transform matrix that
 * both sides use. The motion state holds that very matrix, so when the simulation moves the body
 * it writes the new pose straight into the matrix that render multiplies onto the GL stack. A null
 * construction info gives a draw-only entity with no body.
 */
package org.syrizo.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.bullet.btMotionState;
import com.badlogic.gdx.physics.bullet.btRigidBody;
import com.badlogic.gdx.physics.bullet.btRigidBodyConstructionInfo;
import com.badlogic.gdx.utils.Disposable;

public class BulletEntity {
	public static final String DEFAULT_NAME = "BulletEntity";

	public Model model;
	public btRigidBody body;
	private MotionState motionState;
	private static final Matrix4 tmpM = new Matrix4();
	private Matrix4 transform;
	public Color color;
	public boolean isVisible;
	public boolean colorize;
	public String name;

	public BulletEntity(Model model, btRigidBodyConstructionInfo bodyInfo, Matrix4 transform) {
		this.transform = new Matrix4();
		this.color = new Color(1f, 1f, 1f, 1f);
		this.isVisible = true;
		this.colorize = true;
		this.name = DEFAULT_NAME;

		this.model = model;
		// The matrix is copied in, so the shared static tmpM handed over by the position
		// constructor can be reused straight away.
		this.transform.set(transform);
		if (bodyInfo != null) {
			motionState = new MotionState(this.transform);
			body = new btRigidBody(bodyInfo);
			body.setMotionState(motionState);
		}
	}

	public BulletEntity(Model model, btRigidBodyConstructionInfo bodyInfo, float x, float y, float z) {
		this(model, bodyInfo, tmpM.setToTranslation(x, y, z));
	}

	public BulletEntity(BulletConstructor constructInfo, float x, float y, float z) {
		this(constructInfo.model, constructInfo.bodyInfo, x, y, z);
	}

	public BulletEntity(BulletConstructor constructInfo, Matrix4 transform) {
		this(constructInfo.model, constructInfo.bodyInfo, transform);
	}

	public void render(GL10 gl) {
		if (isVisible) {
			gl.glPushMatrix();
			gl.glMultMatrixf(transform.val, 0);
			if (colorize)
				gl.glColor4f(color.r, color.g, color.b, color.a);
			// The model is drawn between push and pop so this entity's transform does not carry
			// over to the next one drawn.
			model.render();
			gl.glPopMatrix();
		}
	}

	public void dispose() {
		// Draw-only entities have neither a motion state nor a body.
		if (motionState != null)
			motionState.dispose();
		if (body != null)
			body.delete();
		// The model belongs to the constructor that made it and is shared with other entities, so
		// it is only dropped here, not disposed.
		this.model = null;
		this.motionState = null;
		this.body = null;
	}

	static class MotionState extends btMotionState implements Disposable {
		private final Matrix4 transform;

		public MotionState(Matrix4 transform) {
			this.transform = transform;
		}

		@Override
		public void getWorldTransform(Matrix4 worldTrans) {
			worldTrans.set(transform);
		}

		@Override
		public void setWorldTransform(Matrix4 worldTrans) {
			transform.set(worldTrans);
		}

		@Override
		public void dispose() {
			delete();
		}
	}
}
