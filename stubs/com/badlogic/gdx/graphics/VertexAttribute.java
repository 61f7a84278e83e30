package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's VertexAttribute: one part of a vertex, numComponents floats long.
 */
public final class VertexAttribute {
	final int usage;
	final int numComponents;
	private final String alias;

	public VertexAttribute(int usage, int numComponents, String alias) {
		this.usage = usage;
		this.numComponents = numComponents;
		this.alias = alias;
	}
}
