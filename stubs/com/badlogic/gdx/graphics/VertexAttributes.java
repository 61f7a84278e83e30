package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's VertexAttributes, for the usages this project names.
 */
public final class VertexAttributes {
	public static final class Usage {
		public static final int Position = 1;
		public static final int Normal = 8;
		public static final int TextureCoordinates = 16;
	}
}
