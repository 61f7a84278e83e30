/*
 * Builds small libGDX still models centred on the origin: a box of eight shared corners, a flat
 * quad in the XZ plane, and a sphere scaled from Sphere's unit-diameter mesh. Box and plane
 * vertices hold a position and one texture pair, 5 floats each, while the sphere keeps Sphere's
 * own layout. Each model wraps a single triangle-list submesh with a fresh, empty Material.
 */
package org.syrizo.bullet.util;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.badlogic.gdx.graphics.g3d.model.still.StillSubMesh;

public final class MeshBuilder {

	public static Model box(final float xSize, final float ySize, final float zSize) {
		// These are half extents, so xSize 4 puts the corners at x = ±2.
		final float x = xSize / 2, y = ySize / 2, z = zSize / 2;
		final Mesh boxMesh = new Mesh(true, 8, 36, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texture"));
		// Corners 0–3 lie at +y and 4–7 at -y; within each group the order is (+x,+z), (+x,-z),
		// (-x,+z), (-x,-z), each followed by u, v. Because corners are shared, adjacent faces
		// share their texture values.
		float[] boxVertices = { +x, +y, +z, 1, 0, +x, +y, -z, 1, 1, -x, +y, +z, 0, 1, -x, +y, -z, 0, 0, +x, -y, +z, 0,
				1, +x, -y, -z, 1, 1, -x, -y, +z, 1, 0, -x, -y, -z, 0, 0 };
		boxMesh.setVertices(boxVertices);
		short[] boxIndices = new short[36];
		short j = 0;
		// Two triangles per face, 6 faces, 36 indices: +y, -y, +z (0,2,4,6), -z (1,3,5,7), -x
		// (2,3,6,7), +x (0,1,4,5).
		boxIndices[j++] = 0;
		boxIndices[j++] = 1;
		boxIndices[j++] = 2;
		boxIndices[j++] = 1;
		boxIndices[j++] = 2;
		boxIndices[j++] = 3;
		boxIndices[j++] = 4;
		boxIndices[j++] = 5;
		boxIndices[j++] = 6;
		boxIndices[j++] = 5;
		boxIndices[j++] = 6;
		boxIndices[j++] = 7;
		boxIndices[j++] = 0;
		boxIndices[j++] = 2;
		boxIndices[j++] = 4;
		boxIndices[j++] = 4;
		boxIndices[j++] = 6;
		boxIndices[j++] = 2;
		boxIndices[j++] = 1;
		boxIndices[j++] = 3;
		boxIndices[j++] = 5;
		boxIndices[j++] = 5;
		boxIndices[j++] = 7;
		boxIndices[j++] = 3;
		boxIndices[j++] = 2;
		boxIndices[j++] = 3;
		boxIndices[j++] = 6;
		boxIndices[j++] = 6;
		boxIndices[j++] = 7;
		boxIndices[j++] = 3;
		boxIndices[j++] = 0;
		boxIndices[j++] = 1;
		boxIndices[j++] = 4;
		boxIndices[j++] = 4;
		boxIndices[j++] = 5;
		boxIndices[j++] = 1;
		boxMesh.setIndices(boxIndices);
		return new StillModel(new StillSubMesh("box", boxMesh, GL10.GL_TRIANGLES, new Material()));
	}

	/**
	 * ySize is not used, since the plane is flat. The call passes a fixed set of texture values to
	 * the array overload.
	 */
	public static Model plane(final float xSize, final float ySize, final float zSize) {
		float[] coordinates = { 0, 0, 1, 0, 0, 1, 0, 0 };
		return plane(xSize, zSize, coordinates);
	}

	/**
	 * textureCoordinates needs at least 8 values: one u,v pair per corner, in the order (+x,+z),
	 * (+x,-z), (-x,-z), (-x,+z).
	 */
	public static Model plane(final float xSize, final float zSize, final float[] textureCoordinates) {
		final float x = xSize / 2, z = zSize / 2;
		final Mesh planeMesh = new Mesh(true, 4, 6, new VertexAttribute(Usage.Position, 3, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates, 2, "a_texture"));
		float[] planeVertices = { +x, 0, +z, textureCoordinates[0], textureCoordinates[1], +x, 0, -z,
				textureCoordinates[2], textureCoordinates[3], -x, 0, -z, textureCoordinates[4], textureCoordinates[5],
				-x, 0, +z, textureCoordinates[6], textureCoordinates[7] };
		planeMesh.setVertices(planeVertices);
		short planeIndices[] = new short[6];
		// The quad is covered by two triangles, 0-1-2 and 2-3-0.
		planeIndices[0] = 0;
		planeIndices[1] = 1;
		planeIndices[2] = 2;
		planeIndices[3] = 2;
		planeIndices[4] = 3;
		planeIndices[5] = 0;
		planeMesh.setIndices(planeIndices);
		return new StillModel(new StillSubMesh("plane", planeMesh, GL10.GL_TRIANGLES, new Material()));
	}

	/**
	 * detail sets both the slice and the stack count. The unit-diameter mesh is scaled in place,
	 * so size becomes the diameter.
	 */
	public static Model sphere(final int detail, final float size) {
		final StillModel sphere = (StillModel) Sphere.createSphere(detail, detail);
		sphere.subMeshes[0].getMesh().scale(size, size, size);
		return sphere;
	}

}
