package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;

/**
 * Stand-in for libGDX's PerspectiveCamera: fieldOfView is the vertical angle in degrees. update
 * computes the projection and view matrices that apply loads into GL.
 */
public class PerspectiveCamera {
	public final Vector3 position = new Vector3();
	public float viewportWidth, viewportHeight, fieldOfView;
	/**
	 * These are fixed at 1 and 100 here, while libGDX's camera has them as public near and far
	 * fields that start at these values and can be changed.
	 */
	private static final float near = 1, far = 100;
	private final Vector3 direction = new Vector3(0, 0, -1);
	private final Vector3 up = new Vector3(0, 1, 0);
	private final Matrix4 projection = new Matrix4();
	private final Matrix4 view = new Matrix4();
	private final Ray ray = new Ray();

	public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
		this.fieldOfView = fieldOfView;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		update();
	}

	private static Vector3 cross(Vector3 a, Vector3 b) {
		Vector3 c = new Vector3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
		return c.scl(1 / c.len());
	}

	/**
	 * Rodrigues' rotation of v about the unit axis a.
	 */
	private static void rotate(Vector3 v, Vector3 a, double degrees) {
		double rad = Math.toRadians(degrees), c = Math.cos(rad), s = Math.sin(rad);
		double d = (a.x * v.x + a.y * v.y + a.z * v.z) * (1 - c);
		v.set((float) (v.x * c + (a.y * v.z - a.z * v.y) * s + a.x * d),
				(float) (v.y * c + (a.z * v.x - a.x * v.z) * s + a.y * d),
				(float) (v.z * c + (a.x * v.y - a.y * v.x) * s + a.z * d));
	}

	/**
	 * Turns the camera toward the point; up is kept at right angles to the new direction.
	 */
	public void lookAt(float x, float y, float z) {
		direction.set(x - position.x, y - position.y, z - position.z);
		direction.scl(1 / direction.len());
		up.set(cross(cross(direction, up), direction));
	}

	/**
	 * Moves the camera around the point and turns it with it, by degrees about the axis.
	 */
	public void rotateAround(Vector3 point, Vector3 axis, float angle) {
		Vector3 a = new Vector3().set(axis).scl(1 / axis.len());
		Vector3 offset = new Vector3(position.x - point.x, position.y - point.y, position.z - point.z);
		rotate(offset, a, angle);
		position.set(point).add(offset);
		rotate(direction, a, angle);
		rotate(up, a, angle);
	}

	/**
	 * Only the projection and view matrices are computed here, while libGDX's update also builds
	 * the combined matrix and the frustum.
	 */
	public void update() {
		float f = (float) (1 / Math.tan(Math.toRadians(fieldOfView) / 2));
		float[] p = projection.val;
		java.util.Arrays.fill(p, 0);
		p[0] = f * viewportHeight / viewportWidth;
		p[5] = f;
		p[10] = (far + near) / (near - far);
		p[11] = -1;
		p[14] = 2 * far * near / (near - far);
		Vector3 right = cross(direction, up), u = cross(right, direction);
		float[] v = view.val;
		float[] rows = { right.x, right.y, right.z, u.x, u.y, u.z, -direction.x, -direction.y, -direction.z };
		for (int row = 0; row < 3; row++) {
			v[row] = rows[row * 3];
			v[4 + row] = rows[row * 3 + 1];
			v[8 + row] = rows[row * 3 + 2];
			v[12 + row] = -(rows[row * 3] * position.x + rows[row * 3 + 1] * position.y + rows[row * 3 + 2]
					* position.z);
		}
	}

	public void apply(GL10 gl) {
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadMatrixf(projection.val, 0);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadMatrixf(view.val, 0);
	}

	/**
	 * The ray from the camera through a screen point in pixels, y down, on a screen of
	 * Gdx.graphics' size. The same Ray is returned on each call.
	 */
	public Ray getPickRay(float screenX, float screenY) {
		float t = (float) Math.tan(Math.toRadians(fieldOfView) / 2);
		float x = (2 * screenX / Gdx.graphics.getWidth() - 1) * t * viewportWidth / viewportHeight;
		float y = (1 - 2 * screenY / Gdx.graphics.getHeight()) * t;
		Vector3 right = cross(direction, up), u = cross(right, direction);
		Vector3 d = ray.direction.set(direction).add(right.scl(x)).add(u.scl(y));
		d.scl(1 / d.len());
		ray.origin.set(position);
		return ray;
	}
}
