package com.badlogic.gdx.physics.bullet;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.bulletphysics.linearmath.Transform;

import javax.vecmath.Vector3f;

/**
 * Part of the stand-in for libGDX's Bullet wrapper: converts its vectors and matrices to JBullet's
 * and back.
 */
final class JBullet {
	static Vector3f vec(Vector3 v) {
		return new Vector3f(v.x, v.y, v.z);
	}

	static Vector3 vec(Vector3f v) {
		return new Vector3(v.x, v.y, v.z);
	}

	static Transform transform(Matrix4 m) {
		Transform t = new Transform();
		t.setFromOpenGLMatrix(m.val);
		return t;
	}

	static Matrix4 matrix(Transform t, Matrix4 out) {
		t.getOpenGLMatrix(out.val);
		return out;
	}
}
