/*
 * Builds one reusable rigid-body template: a model plus a Bullet construction info that share one
 * collision shape, either given or a box fitted to the model's bounds. Each construct call hands
 * this template to a new BulletEntity, so all entities made here share the same model and
 * construction info. dispose releases the info, the shape and the model.
 */
package org.syrizo.bullet;

import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.physics.bullet.btBoxShape;
import com.badlogic.gdx.physics.bullet.btCollisionShape;
import com.badlogic.gdx.physics.bullet.btRigidBodyConstructionInfo;

public class BulletConstructor {
	private btCollisionShape shape;
	public btRigidBodyConstructionInfo bodyInfo;
	public Model model;
	private final Vector3 tmp = new Vector3();

	public BulletConstructor(Model model, float mass) {
		BoundingBox bounds = new BoundingBox();
		model.getBoundingBox(bounds);
		// The box takes half of each bounds dimension, so a model 2 by 1 by 4 units gives half
		// extents 1, 0.5 and 2.
		Vector3 dim = bounds.getDimensions();
		create(model, mass, dim.x, dim.y, dim.z);
	}

	public BulletConstructor(Model model, float mass, btCollisionShape shape) {
		create(model, mass, shape);
	}

	private void create(Model model, float mass, float width, float height, float depth) {
		create(model, mass, new btBoxShape(tmp.set(width * 0.5f, height * 0.5f, depth * 0.5f)));
	}

	private void create(Model model, float mass, btCollisionShape shape) {
		this.model = model;
		this.shape = shape;
		Vector3 inertia;
		// Zero mass makes a static body, so inertia stays zero; otherwise the shape writes its
		// inertia into tmp.
		if (mass == 0f)
			inertia = Vector3.Zero;
		else {
			inertia = tmp;
			shape.calculateLocalInertia(mass, inertia);
		}
		bodyInfo = new btRigidBodyConstructionInfo(mass, null, shape, inertia);
		bodyInfo.setM_restitution(0.8f);
		bodyInfo.setM_friction(0.7f);
	}

	public void dispose() {
		if (bodyInfo != null)
			bodyInfo.delete();
		if (shape != null)
			shape.delete();
		if (model != null)
			model.dispose();
		this.model = null;
		this.bodyInfo = null;
		this.shape = null;
	}

	public BulletEntity construct(float x, float y, float z) {
		return new BulletEntity(this, x, y, z);
	}

	public BulletEntity construct(Matrix4 transform) {
		return new BulletEntity(this, transform);
	}
}
