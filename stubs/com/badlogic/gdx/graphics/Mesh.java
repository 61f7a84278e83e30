package com.badlogic.gdx.graphics;

import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for libGDX's Mesh: keeps vertices and indices in memory; nothing is sent to a GPU.
 */
public class Mesh implements Disposable {
	private float[] vertices = new float[0];
	private short[] indices = new short[0];
	/**
	 * Floats per vertex, and where the position starts within one.
	 */
	private int stride, positionOffset;

	/**
	 * isStatic, maxVertices and maxIndices are ignored here, so arrays of any length are kept,
	 * while libGDX sizes the mesh's buffers by maxVertices and maxIndices.
	 */
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
		for (VertexAttribute attribute : attributes) {
			if (attribute.usage == Usage.Position)
				positionOffset = stride;
			stride += attribute.numComponents;
		}
	}

	public void setVertices(float[] vertices) {
		this.vertices = vertices.clone();
	}

	public void setIndices(short[] indices) {
		this.indices = indices.clone();
	}

	/**
	 * Copies as many floats as the array holds, from the first vertex on.
	 */
	public void getVertices(float[] vertices) {
		System.arraycopy(this.vertices, 0, vertices, 0, vertices.length);
	}

	/**
	 * Bytes of one vertex.
	 */
	public int getVertexSize() {
		return stride * 4;
	}

	public void scale(float scaleX, float scaleY, float scaleZ) {
		for (int i = positionOffset; i < vertices.length; i += stride) {
			vertices[i] *= scaleX;
			vertices[i + 1] *= scaleY;
			vertices[i + 2] *= scaleZ;
		}
	}

	/**
	 * Grows the box so that it holds every vertex position.
	 */
	public void extendBoundingBox(BoundingBox box) {
		for (int i = positionOffset; i < vertices.length; i += stride)
			box.ext(vertices[i], vertices[i + 1], vertices[i + 2]);
	}

	@Override
	public void dispose() {
		vertices = new float[0];
		indices = new short[0];
	}
}
