package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's GL10: the OpenGL ES 1.0 constants and calls this project makes.
 */
public interface GL10 {
	int GL_TRIANGLES = 0x0004;
	int GL_LEQUAL = 0x0203;
	int GL_BACK = 0x0405;
	int GL_DEPTH_BUFFER_BIT = 0x0100;
	int GL_COLOR_BUFFER_BIT = 0x4000;
	int GL_CULL_FACE = 0x0B44;
	int GL_LIGHTING = 0x0B50;
	int GL_DEPTH_TEST = 0x0B71;
	int GL_DITHER = 0x0BD0;
	int GL_TEXTURE_2D = 0x0DE1;
	int GL_AMBIENT = 0x1200;
	int GL_DIFFUSE = 0x1201;
	int GL_POSITION = 0x1203;
	int GL_MODELVIEW = 0x1700;
	int GL_PROJECTION = 0x1701;
	int GL_LIGHT0 = 0x4000;

	void glEnable(int cap);

	void glDisable(int cap);

	void glClear(int mask);

	void glDepthFunc(int func);

	void glCullFace(int mode);

	void glLightfv(int light, int pname, float[] params, int offset);

	void glMatrixMode(int mode);

	void glLoadMatrixf(float[] m, int offset);

	void glMultMatrixf(float[] m, int offset);

	void glPushMatrix();

	void glPopMatrix();

	void glColor4f(float red, float green, float blue, float alpha);
}
