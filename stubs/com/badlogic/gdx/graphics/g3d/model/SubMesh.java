package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.Mesh;

/**
 * Stand-in for libGDX's SubMesh: a named mesh of a model.
 */
public abstract class SubMesh {
	public String name;
	public Mesh mesh;

	public Mesh getMesh() {
		return mesh;
	}
}
