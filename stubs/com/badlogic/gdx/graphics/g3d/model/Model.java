package com.badlogic.gdx.graphics.g3d.model;

import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.Disposable;

/**
 * Stand-in for libGDX's Model, with the members this project calls.
 */
public interface Model extends Disposable {
	SubMesh[] getSubMeshes();

	void setMaterial(Material material);

	/**
	 * Sets the box to span every position of every sub-mesh.
	 */
	void getBoundingBox(BoundingBox bbox);

	void render();
}
