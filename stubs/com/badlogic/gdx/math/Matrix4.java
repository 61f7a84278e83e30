package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Matrix4: a 4x4 matrix in val, column-major as OpenGL reads it. rotate and
 * translate multiply this matrix on the right.
 */
public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		idt();
	}

	private Matrix4 idt() {
		for (int i = 0; i < 16; i++)
			val[i] = i % 5 == 0 ? 1 : 0;
		return this;
	}

	public Matrix4 set(Matrix4 matrix) {
		System.arraycopy(matrix.val, 0, val, 0, 16);
		return this;
	}

	public Matrix4 cpy() {
		return new Matrix4().set(this);
	}

	public Matrix4 setToTranslation(float x, float y, float z) {
		idt();
		val[12] = x;
		val[13] = y;
		val[14] = z;
		return this;
	}

	/**
	 * Maps x..x+width and y..y+height to -1..1, for drawing in pixels.
	 */
	public Matrix4 setToOrtho2D(float x, float y, float width, float height) {
		idt();
		val[0] = 2 / width;
		val[5] = 2 / height;
		val[10] = -2;
		val[12] = -(2 * x + width) / width;
		val[13] = -(2 * y + height) / height;
		val[14] = -1;
		return this;
	}

	public Matrix4 translate(float x, float y, float z) {
		for (int row = 0; row < 4; row++)
			val[12 + row] += val[row] * x + val[4 + row] * y + val[8 + row] * z;
		return this;
	}

	/**
	 * Rotation by degrees, counter-clockwise about the axis (x, y, z), which need not be normalised.
	 */
	public Matrix4 rotate(float axisX, float axisY, float axisZ, float degrees) {
		double len = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);
		double x = axisX / len, y = axisY / len, z = axisZ / len;
		double rad = Math.toRadians(degrees), c = Math.cos(rad), s = Math.sin(rad), t = 1 - c;
		double[] r = { t * x * x + c, t * x * y + s * z, t * x * z - s * y, t * x * y - s * z, t * y * y + c,
				t * y * z + s * x, t * x * z + s * y, t * y * z - s * x, t * z * z + c };
		float[] m = val.clone();
		for (int col = 0; col < 3; col++)
			for (int row = 0; row < 4; row++)
				val[col * 4 + row] = (float) (m[row] * r[col * 3] + m[4 + row] * r[col * 3 + 1] + m[8 + row]
						* r[col * 3 + 2]);
		return this;
	}
}
