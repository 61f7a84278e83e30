package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's GL11, with the constant this project uses.
 */
public interface GL11 extends GL10 {
	int GL_COLOR_MATERIAL = 0x0B57;
}
