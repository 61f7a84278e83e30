package com.badlogic.gdx.graphics.g3d.model.still;

import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.graphics.g3d.model.SubMesh;

/**
 * Stand-in for libGDX's StillSubMesh: a mesh drawn with one primitive type and one material.
 */
public class StillSubMesh extends SubMesh {
	final int primitiveType;
	Material material;

	public StillSubMesh(String name, Mesh mesh, int primitiveType, Material material) {
		this.name = name;
		this.mesh = mesh;
		this.primitiveType = primitiveType;
		this.material = material;
	}
}
