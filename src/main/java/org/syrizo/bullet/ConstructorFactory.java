/*
 * Builds textured materials and BulletConstructor templates for spheres, planes and boxes, each
 * pairing a generated mesh with a collision shape and naming the mesh's first sub-mesh after the
 * given id. The overloads without a material use a default one.
 */
package org.syrizo.bullet;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.graphics.g3d.materials.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.physics.bullet.btSphereShape;

import org.syrizo.bullet.util.MeshBuilder;

public final class ConstructorFactory {
	public Material createMaterial(Texture texture, String id) {
		texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat); // for mapped (u,v) > 1
		// The texture attribute is bound to texture unit 0 and named with the same id as the
		// material.
		return new Material(id, new TextureAttribute(texture, 0, id));
	}

	public BulletConstructor addSphere(String id, int divisions, float boundingRadius, float mass) {
		return addSphere(id, divisions, boundingRadius, mass, new Material());
	}

	public BulletConstructor addSphere(String id, int divisions, float boundingRadius, float mass,
			Material material) {
		// The mesh call is given the diameter while the collision sphere takes the radius itself.
		final Model model = MeshBuilder.sphere(divisions, boundingRadius * 2f);
		model.setMaterial(material);
		model.getSubMeshes()[0].name = id;
		BulletConstructor result = new BulletConstructor(model, mass, new btSphereShape(boundingRadius));
		// These replace the 0.8 restitution and 0.7 friction the constructor sets, so spheres
		// bounce higher and grip more.
		result.bodyInfo.setM_restitution(0.95f);
		result.bodyInfo.setM_friction(0.95f);
		return result;
	}

	public BulletConstructor addPlane(String id, float width, float depth, float mass, Material material,
			float[] texCoords) {
		final Model model = MeshBuilder.plane(width, depth, texCoords);
		model.setMaterial(material);
		model.getSubMeshes()[0].name = id;
		// No shape is passed, so the collision box is fitted to the generated plane's bounding
		// box.
		return new BulletConstructor(model, mass);
	}

	public BulletConstructor addBox(String id, float width, float height, float depth, float mass) {
		return addBox(id, width, height, depth, mass, new Material());
	}

	public BulletConstructor addBox(String id, float width, float height, float depth, float mass,
			Material material) {
		final Model model = MeshBuilder.box(width, height, depth);
		model.setMaterial(material);
		model.getSubMeshes()[0].name = id;
		return new BulletConstructor(model, mass);
	}
}
