package com.badlogic.gdx.graphics.g3d.model.still;

import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * Stand-in for libGDX's StillModel: a model that does not animate. render draws nothing.
 */
public class StillModel implements Model {
	public final StillSubMesh[] subMeshes;

	public StillModel(StillSubMesh... subMeshes) {
		this.subMeshes = subMeshes;
	}

	@Override
	public StillSubMesh[] getSubMeshes() {
		return subMeshes;
	}

	@Override
	public void setMaterial(Material material) {
		for (StillSubMesh subMesh : subMeshes)
			subMesh.material = material;
	}

	@Override
	public void getBoundingBox(BoundingBox bbox) {
		bbox.inf();
		for (StillSubMesh subMesh : subMeshes)
			subMesh.mesh.extendBoundingBox(bbox);
	}

	/**
	 * libGDX's StillModel instead binds each sub-mesh's material and renders its mesh with its
	 * primitive type.
	 */
	@Override
	public void render() {
	}

	@Override
	public void dispose() {
		for (StillSubMesh subMesh : subMeshes)
			subMesh.mesh.dispose();
	}
}
