/*
 * Generates a UV sphere of diameter 1, centred on the origin, as one triangle-list StillModel. A
 * grid of (slices+1)×(stacks+1) vertices runs from the bottom pole (phi = π) up to the top. The
 * seam column is repeated so u can fall from 1 to 0 without wrapping. Indices join each row to the
 * next with two triangles per cell. A final pass interleaves position, normal and texture values
 * per vertex.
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

public class Sphere {

	public static Model createSphere(final int slices, final int stacks) {

		final float deltaTheta = 2f * (float) Math.PI / slices;
		final float deltaPhi = (float) Math.PI / stacks;
		final float deltaU = 1f / slices;
		final float deltaV = 1f / stacks;
		// The extra column and row repeat the seam and the poles; for example, 4 slices and 2
		// stacks give 5×3 = 15 vertices and 4×2×6 = 48 indices. Indices are shorts, so vertexCount
		// must stay below 32768.
		final int vertexCount = (slices + 1) * (stacks + 1);
		final float[] points = new float[vertexCount * 3];
		final float[] texCoords = new float[vertexCount * 2];
		final short[] indices = new short[slices * stacks * 6];
		final float[] cosTheta = new float[slices + 1];
		final float[] sinTheta = new float[slices + 1];

		float theta = 0;
		// The 0.5 radius is folded into the cached ring cosines and sines, computed once per
		// column and reused for every row.
		for (int i = 0; i < slices + 1; ++i, theta += deltaTheta) {
			cosTheta[i] = (float) Math.cos(theta) * 0.5f;
			sinTheta[i] = (float) Math.sin(theta) * 0.5f;
		}

		float v = 1;
		float phi = (float) Math.PI;

		int pointsIndex = 0;
		int texCoordsIndex = 0;
		for (int i = 0; i < stacks + 1; ++i, v -= deltaV, phi -= deltaPhi) {
			float u = 1;
			// cosPhi carries the 0.5 radius for y. sinPhi stays unscaled because cosTheta and
			// sinTheta already hold the radius.
			float cosPhi = (float) Math.cos(phi) * 0.5f;
			float sinPhi = (float) Math.sin(phi);

			for (int j = 0; j < slices + 1; ++j, u -= deltaU) {
				points[pointsIndex++] = cosTheta[j] * sinPhi;
				points[pointsIndex++] = cosPhi;
				points[pointsIndex++] = sinTheta[j] * sinPhi;
				texCoords[texCoordsIndex++] = u;
				texCoords[texCoordsIndex++] = v;
			}
		}

		int bottom = 0;
		int top = slices + 1;
		int indexVal = 0;

		// bottom is the first vertex of the current row and top the first of the row above. Each
		// pass advances both by one row of slices+1 vertices.
		for (int i = 0; i < stacks; ++i, bottom += (slices + 1), top += (slices + 1)) {
			for (int j = 0; j < slices; ++j) {
				indices[indexVal++] = (short) (bottom + j + 1);
				indices[indexVal++] = (short) (top + j);
				indices[indexVal++] = (short) (bottom + j);
				indices[indexVal++] = (short) (bottom + j + 1);
				indices[indexVal++] = (short) (top + j + 1);
				indices[indexVal++] = (short) (top + j);
			}
		}

		final Mesh mesh = new Mesh(true, vertexCount, indices.length, new VertexAttribute(Usage.Position, 3,
				"a_position"), new VertexAttribute(Usage.Normal, 3, "a_normal"), new VertexAttribute(
				Usage.TextureCoordinates, 2, "a_texture"));

		// interleave position, normal (the negated position) and texture coordinates per vertex
		float[] vertices = new float[vertexCount * 8];
		// k writes into vertices and t reads texCoords. Each position component is stored negated;
		// this mirrors the sphere through its centre but keeps its shape. After every third
		// component the same three values are written again as the normal, then the vertex's two
		// texture values, giving 8 floats per vertex.
		int k = 0, t = 0;
		for (int i = 0; i < points.length; i++) {
			vertices[k++] = -points[i];
			if ((i + 1) % 3 == 0) {
				for (int j = 2; j >= 0; j--)
					vertices[k++] = -points[i - j];
				for (int j = t, l = t + 2; j < l; j++)
					vertices[k++] = texCoords[t++];
			}
		}

		mesh.setVertices(vertices);
		mesh.setIndices(indices);

		return new StillModel(new StillSubMesh("sphere", mesh, GL10.GL_TRIANGLES, new Material()));

	}

}
