/*
 * Owns a Bullet discrete dynamics world with zero gravity, a registry of named constructors, and
 * the list of live entities. Entities are made from a registered constructor or added ready-made,
 * and their bodies join the simulation as they are added. Each update steps the simulation by the
 * frame time and then draws every entity, so it runs once per frame after the camera is applied.
 * dispose frees entities, then constructors, then the native world parts.
 */
package org.syrizo.bullet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.btBroadphaseInterface;
import com.badlogic.gdx.physics.bullet.btCollisionConfiguration;
import com.badlogic.gdx.physics.bullet.btCollisionDispatcher;
import com.badlogic.gdx.physics.bullet.btConstraintSolver;
import com.badlogic.gdx.physics.bullet.btDbvtBroadphase;
import com.badlogic.gdx.physics.bullet.btDefaultCollisionConfiguration;
import com.badlogic.gdx.physics.bullet.btDiscreteDynamicsWorld;
import com.badlogic.gdx.physics.bullet.btDynamicsWorld;
import com.badlogic.gdx.physics.bullet.btSequentialImpulseConstraintSolver;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

public final class BulletWorld implements Disposable {
	private final GL10 gl;
	public final ObjectMap<String, BulletConstructor> constructors;
	public final Array<BulletEntity> entities;
	private final btCollisionConfiguration collisionConfiguration;
	private final btCollisionDispatcher dispatcher;
	private final btBroadphaseInterface broadphase;
	private final btConstraintSolver solver;
	private final Vector3 gravity;
	private final int maxSubSteps;
	public final btDynamicsWorld dynamicsWorld;

	public BulletWorld() {
		this.gl = Gdx.gl10;
		this.constructors = new ObjectMap<String, BulletConstructor>();
		this.entities = new Array<BulletEntity>();
		this.gravity = new Vector3();
		// Caps the fixed sub-steps stepSimulation may take in one update when a frame's time is
		// long.
		this.maxSubSteps = 5;
		this.collisionConfiguration = new btDefaultCollisionConfiguration();
		this.dispatcher = new btCollisionDispatcher(collisionConfiguration);
		this.broadphase = new btDbvtBroadphase();
		this.solver = new btSequentialImpulseConstraintSolver();
		this.dynamicsWorld = new btDiscreteDynamicsWorld(dispatcher, broadphase, solver, collisionConfiguration);
		this.gravity.set(0, 0, 0);
		this.dynamicsWorld.setGravity(gravity);
	}

	public BulletEntity findEntity(String name) {
		// Names default to the same value, so with several unnamed entities this returns the first
		// one added.
		for (BulletEntity entity : entities)
			if (entity.name.equals(name))
				return entity;
		return null;
	}

	public void addConstructor(String key, BulletConstructor value) {
		constructors.put(key, value);
	}

	public BulletEntity add(BulletEntity entity) {
		entities.add(entity);
		if (entity.body != null)
			dynamicsWorld.addRigidBody(entity.body);
		return entity;
	}

	public BulletEntity add(final String type, float x, float y, float z) {
		// The type must be registered with addConstructor first; each call builds a fresh body
		// from the shared construction info.
		return add(constructors.get(type).construct(x, y, z));
	}

	public BulletEntity add(final String type, final Matrix4 transform) {
		return add(constructors.get(type).construct(transform));
	}

	public void update() {
		dynamicsWorld.stepSimulation(Gdx.graphics.getDeltaTime(), maxSubSteps);

		for (BulletEntity entity : entities) {
			entity.render(gl);
		}
	}

	public void disposeEntity(String name) {
		BulletEntity entity = findEntity(name);
		int index = entities.indexOf(entity, true);
		entities.removeIndex(index);
		// The body is taken out of the simulation before its native object is deleted in
		// entity.dispose.
		if (entity.body != null)
			dynamicsWorld.removeRigidBody(entity.body);
		entity.dispose();
	}

	public void disposeEntities() {
		for (BulletEntity entity : entities) {
			if (entity.body != null)
				dynamicsWorld.removeRigidBody(entity.body);
			entity.dispose();
		}
		entities.clear();
	}

	private void disposeConstructors() {
		for (BulletConstructor constructor : constructors.values())
			constructor.dispose();
		constructors.clear();
	}

	@Override
	public void dispose() {
		// Entities go first because their bodies were built from the constructors' construction
		// info and share their models; the world is deleted before the solver, broadphase,
		// dispatcher and configuration it was built on.
		disposeEntities();
		disposeConstructors();

		dynamicsWorld.delete();
		solver.delete();
		broadphase.delete();
		dispatcher.delete();
		collisionConfiguration.delete();
	}
}
