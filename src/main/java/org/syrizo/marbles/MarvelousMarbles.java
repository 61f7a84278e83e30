/*
 * Runs a physics scene of coloured marbles inside a box of textured planes sized from the camera
 * viewport, using BulletSetup's world, camera and ambient light. doCreate builds the shared
 * material, the sphere constructor and the scene. doResize rebuilds the scene, and each doRender
 * reads the accelerometer and pushes every entity when it detects a shake. A touch casts a ray and
 * pushes the first dynamic body hit; wallpaper offset changes turn the camera and nudge all
 * bodies. Entities are told apart by name: "sphere" for marbles, "front" for the invisible front
 * plane.
 */
package org.syrizo.marbles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.graphics.g3d.model.SubMesh;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.physics.bullet.ClosestRayResultCallback;
import com.badlogic.gdx.physics.bullet.btRigidBody;

import java.util.ArrayList;
import java.util.List;

import org.syrizo.bullet.BulletEntity;
import org.syrizo.bullet.BulletSetup;
import org.syrizo.bullet.ConstructorFactory;
import org.syrizo.bullet.util.Accelerometer;
import org.syrizo.bullet.util.L;

public final class MarvelousMarbles extends BulletSetup implements IMarvelousMarbles {

	/**
	 * Speed cap that limitVelocity applies after every impulse.
	 */
	private static final int MAX_SPEED = 20;

	private static final String WALL = "wall";
	private static final String GROUND = "ground";
	private static final String FRONT_WALL = "front";
	private static final String SPHERE = "sphere";

	/**
	 * Uniform value in [0, n).
	 */
	private static float random(final float n) {
		return (float) Math.random() * n;
	}

	/**
	 * Uniform magnitude in [0, n) with a random sign.
	 */
	private static float randomWithNeg(final float n) {
		float r = (float) Math.random() * n;
		if (Math.random() > 0.499f)
			r = -r;
		return r;
	}

	/**
	 * Clamps val to [min, max]; for example, limit(-7, 7, 9.8) gives 7.
	 */
	private float limit(final float min, final float max, final float val) {
		return Math.max(min, Math.min(val, max));
	}

	/**
	 * Keeps colours light: red and blue in [0.5, 1), green in [0.8, 1).
	 */
	private static void setRandomColor(final Color color) {
		float r = 0.5f + random(0.5f);
		float g = 0.8f + random(0.2f);
		float b = 0.5f + random(0.5f);
		color.set(r, g, b, 1);
	}

	private final ConstructorFactory factory;
	private final Accelerometer accel;
	private Theme theme;
	private final Vector3 force = new Vector3(0, 0, 0);
	private final Vector3 rayVector = new Vector3(0, 0, 0);
	/**
	 * Offset by which touchDown moves the front wall out of the scene for one ray test.
	 */
	private final Vector3 frontWallMoveVector = new Vector3(111000, 111000, 0);
	private Matrix4 frontWallWorldTransform;
	/**
	 * setSphereAmount works by difference, so this must match the number of spheres in the world.
	 */
	private int sphereAmount;
	private Material material;
	private BulletEntity frontWall;
	private float lastOffsetX = 0f;
	private float brightness = 1f;
	private float sphereSize;
	private int sphereDetail;

	/**
	 * Only stores settings. Material, scene and the viewport-based size limit wait for doCreate.
	 * colorize and showFps are inherited fields.
	 */
	public MarvelousMarbles(final int sphereAmount, final float sphereSize, final int sphereDetail,
			final Theme theme, final boolean colorize, final float brightness, final boolean showFps) {
		factory = new ConstructorFactory();
		accel = new Accelerometer();
		this.sphereAmount = sphereAmount;
		this.theme = theme;
		this.colorize = colorize;
		this.showFps = showFps;
		this.brightness = brightness;
		this.sphereSize = sphereSize;
		this.sphereDetail = sphereDetail;
	}

	@Override
	public void setTheme(final Theme theme) {
		// Only a different theme does any work. theme must not be null, and material must already
		// exist from doCreate.
		if (!theme.equals(this.theme)) {
			this.theme = theme;
			final float[] coordinates = theme.getTextureCoordinates();
			Material newMaterial = factory.createMaterial(loadTexture(theme.getTexturePath()), theme.getName());
			// The existing material object is changed rather than replaced, because the planes and
			// the sphere constructor were built with it.
			material.setPooled(newMaterial);
			for (final BulletEntity entity : world.entities) {
				final Model model = entity.model;
				final SubMesh subMesh = model.getSubMeshes()[0];
				// Spheres are skipped because their vertices are 8 floats. The texture slots
				// rewritten below assume the 5-float plane layout.
				if (!subMesh.name.equals(SPHERE)) {
					final Mesh mesh = subMesh.mesh;
					final float[] vertices = new float[mesh.getVertexSize()];
					mesh.getVertices(vertices);
					// overwrite the texture coordinates (4th and 5th value of each vertex)
					int coordinateIndex = 0;
					int idx = 0;
					// idx counts 1 to 5 within a vertex and resets after 5. So vertex n receives
					// coordinates[2n] and coordinates[2n+1], and coordinates needs 8 values.
					for (int i = 0; i < vertices.length; i++) {
						idx++;
						if (idx % 4 == 0 || idx % 5 == 0) {
							vertices[i] = coordinates[coordinateIndex];
							coordinateIndex++;
							if (idx == 5)
								idx = 0;
						}
					}
					mesh.setVertices(vertices);
				}
			}
			// Reapplies the new theme's ambient light at the current brightness.
			setLight();
		}
	}

	@Override
	public void setBrightness(final float brightness) {
		// Only a change in brightness, compared exactly, recomputes the light.
		if (this.brightness != brightness) {
			this.brightness = brightness;
			setLight();
		}
	}

	@Override
	public void setColorizeEnabled(final boolean colorize) {
		this.colorize = colorize;
		// Applied to every entity, walls included.
		for (final BulletEntity entity : world.entities) {
			entity.colorize = colorize;
		}
	}

	@Override
	public void setSphereAmount(final int sphereAmount) {
		// A positive diff removes that many spheres by name; a negative one creates them. For
		// example, going from 10 to 13 gives diff -3 and three createSphere calls.
		final int diff = this.sphereAmount - sphereAmount;
		this.sphereAmount = sphereAmount;
		for (int i = 0; i < Math.abs(diff); i++) {
			if (diff < 0)
				createSphere();
			else
				world.disposeEntity(SPHERE);
		}
	}

	@Override
	public void setSphereDetail(final int detail) {
		if (detail != sphereDetail) {
			sphereDetail = detail;
			rebuildSpheres();
		}
	}

	@Override
	public void setSphereSize(final float size) {
		// The request goes through calcRadius, so the stored value may be smaller than size.
		// Spheres are rebuilt only if the result differs.
		final float currentSphereSize = sphereSize;
		sphereSize = calcRadius(size);
		if (sphereSize != currentSphereSize)
			rebuildSpheres();
	}

	private void rebuildSpheres() {
		// Spheres are collected first and disposed afterwards, so world.entities is not modified
		// during the loop.
		final List<BulletEntity> rm = new ArrayList<BulletEntity>();
		for (final BulletEntity entity : world.entities) {
			if (entity.name.equals(SPHERE))
				rm.add(entity);
		}
		for (BulletEntity e : rm) {
			world.disposeEntity(e.name);
		}
		// The old sphere constructor is removed and disposed before one with the current detail
		// and size is registered under the same name.
		world.constructors.remove(SPHERE).dispose();
		world.addConstructor(SPHERE, factory.addSphere(SPHERE, sphereDetail, sphereSize, sphereSize / 2, material));
		// Zeroing the count makes setSphereAmount see a diff of minus the full count, so every
		// sphere is recreated with the new constructor.
		final int s = sphereAmount;
		sphereAmount = 0;
		setSphereAmount(s);
	}

	/**
	 * Treats the box as 2w × 2h × min(2w, 2h) and each sphere as a cube twice the radius wide.
	 * While the spheres would fill more than half the box, the radius drops by 0.1 per recursive
	 * step. Example: a 10×20 viewport gives vol = 20·40·20 = 16000, limit 8000; 100 spheres at
	 * radius 2 use 6400, so 2 is kept.
	 */
	private float calcRadius(final float desiredRadius) {
		float w = camera.viewportWidth * 2;
		float h = camera.viewportHeight * 2;
		float depth = Math.min(w, h);
		float vol = w * h * depth;
		float minFreeSpace = vol * 0.5f;
		float sphereVol = (float) Math.pow(desiredRadius * 2, 3);
		float spheresVol = sphereAmount * sphereVol;
		if (spheresVol > (vol - minFreeSpace))
			return calcRadius(desiredRadius - 0.1f);
		else
			return desiredRadius;
	}

	@Override
	protected void doCreate() {
		super.doCreate();
		// Clamped against the current viewport and sphere count before the constructor uses it.
		sphereSize = calcRadius(sphereSize);
		material = factory.createMaterial(loadTexture(theme.getTexturePath()), theme.getName());
		// Must be registered before createScene, which adds spheres under this name.
		world.addConstructor(SPHERE, factory.addSphere(SPHERE, sphereDetail, sphereSize, sphereSize / 2, material));
		createScene();
		// Pushes the colorize flag onto the entities createScene just made.
		setColorizeEnabled(colorize);
		setLight();
	}

	private void setLight() {
		// Each RGBA component, alpha included, is scaled by brightness; for example, 0.8 at
		// brightness 0.5 becomes 0.4.
		final float[] light = theme.getAmbientLight();
		lightAmbient[0] = light[0] * brightness;
		lightAmbient[1] = light[1] * brightness;
		lightAmbient[2] = light[2] * brightness;
		lightAmbient[3] = light[3] * brightness;
	}

	private void createScene() {
		// The box spans twice the viewport. c5 lays the floor at y = 0 over x and z in [0, 2w],
		// and c4 flips the ceiling at y = 2h. c3 stands the front wall at z = 0, and c2 the back
		// wall at z = 2·min(w, h).
		final float w = camera.viewportWidth;
		final float h = camera.viewportHeight;
		float depth = Math.min(w, h);
		world.addConstructor(WALL, factory.addPlane(WALL, 2 * w, 2 * h, 0, material, theme.getTextureCoordinates()));
		world.addConstructor(GROUND, factory.addPlane(GROUND, 2 * w, 2 * w, 0, material, theme.getTextureCoordinates()));
		Matrix4 c0 = new Matrix4();
		c0.rotate(0, 0, 1, 90);
		c0.rotate(0, 1, 0, 90);
		c0.rotate(1, 0, 0, 180);
		c0.translate(-w, 0, -h);
		c0.rotate(0, 1, 0, 180);
		Matrix4 c1 = new Matrix4();
		c1.rotate(0, 0, 1, 90);
		c1.rotate(0, 1, 0, 90);
		c1.translate(-w, -2 * w, h);
		Matrix4 c2 = new Matrix4();
		c2.rotate(1, 0, 0, 90f);
		c2.translate(w, 2 * depth, -h);
		c2.rotate(0, 0, 1, 180);
		Matrix4 c3 = new Matrix4();
		c3.rotate(1, 0, 0, 90f);
		c3.translate(w, 0, -h);
		Matrix4 c4 = new Matrix4();
		c4.translate(w, 2 * h, w);
		c4.rotate(1, 0, 0, 180f);
		c4.rotate(0, 1, 0, 180f);
		Matrix4 c5 = new Matrix4();
		c5.translate(w, 0, w);
		c5.rotate(0, 1, 0, 180f);
		world.add(GROUND, c5).color.set(.35f, .35f, .35f, 1f);
		world.add(GROUND, c4).color.set(.5f, .5f, .5f, 1f);
		world.add(WALL, c0).color.set(.5f, .5f, .5f, 1f);
		world.add(WALL, c1).color.set(.5f, .5f, .5f, 1f);
		world.add(WALL, c2).color.set(.5f, .5f, .5f, 1f);
		// The front wall keeps its collision body but is not drawn.
		frontWall = world.add(WALL, c3);
		frontWall.name = FRONT_WALL;
		frontWall.isVisible = false;
		// A copy is needed because touchDown moves the body and then restores it from this
		// snapshot.
		frontWallWorldTransform = frontWall.body.getWorldTransform().cpy();
		for (int j = 0; j < sphereAmount; j++) {
			createSphere();
		}
	}

	private void createSphere() {
		// Spawns spheres inside the box: a 100×200 viewport gives x in [50, 100), y in [100, 200)
		// and z in [50, 100).
		final float w = camera.viewportWidth / 2;
		final float h = camera.viewportHeight / 2;
		final float depth = Math.min(w, h);
		BulletEntity sphere = world.add(SPHERE, random(w) + w, random(h) + h, random(depth) + depth);
		setRandomColor(sphere.color);
		// The name is what disposeEntity(SPHERE) and rebuildSpheres match on.
		sphere.name = SPHERE;
	}

	@Override
	protected void doRender() {
		super.doRender();
		// Runs before the loop so force and isShake reflect this frame's reading.
		readInput();
		for (final BulletEntity entity : world.entities) {
			if (accel.isShake()) {
				entity.body.activate();
				entity.body.applyCentralImpulse(force);
				limitVelocity(entity.body);
			}
		}
	}

	private void readInput() {
		accel.calc(Gdx.input);
		// Force is twice the negated reading. On a shake, each axis is clamped to ±7 and divided
		// by 10; for example, 9 becomes 18, then 7, then 0.7.
		force.x = accel.x * 2;
		force.y = accel.y * 2;
		force.z = accel.z * 2;
		if (accel.isShake()) {
			force.x = limit(-7, 7, force.x) / 10f;
			force.y = limit(-7, 7, force.y) / 10f;
			force.z = limit(-7, 7, force.z) / 10f;
		}
	}

	@Override
	protected void doResize(final int width, final int height) {
		// Discards every entity and rebuilds the box from the new viewport. The sphere constructor
		// keeps its earlier size.
		world.disposeEntities();
		setupCamera();
		createScene();
		// The rebuilt entities get the flag, as in doCreate.
		setColorizeEnabled(colorize);
	}

	@Override
	public boolean touchDown(final int screenX, final int screenY, final int pointer, final int button) {
		boolean result = false;
		Ray ray = camera.getPickRay(screenX, screenY);
		// End point 60 units along the pick ray; the ray test covers only this segment.
		rayVector.set(ray.direction).scl(60).add(ray.origin);
		// move the invisible front wall out of the ray's way while picking
		frontWall.body.translate(frontWallMoveVector);
		ClosestRayResultCallback cb = new ClosestRayResultCallback(ray.origin, rayVector);
		world.dynamicsWorld.rayTest(ray.origin, rayVector, cb);
		if (cb.hasHit()) {
			final btRigidBody body = btRigidBody.upcast(cb.getM_collisionObject());
			if (body != null) {

				if (!body.isStaticOrKinematicObject()) {
					body.activate();
					// Scales the pick direction in place to length 18 and uses it as the impulse.
					body.applyCentralImpulse(ray.direction.scl(18));
					limitVelocity(body);
					result = true;
				}
			}
		}
		// Frees the native callback created for this test.
		cb.delete();
		frontWall.body.setWorldTransform(frontWallWorldTransform);
		// Touches that hit no dynamic body fall through to BulletSetup.
		if (!result) {
			result = super.touchDown(screenX, screenY, pointer, button);
		}
		return result;
	}

	/**
	 * Scales velocity down to MAX_SPEED keeping its direction; for example, speed 40 is multiplied
	 * by 0.5.
	 */
	private void limitVelocity(final btRigidBody body) {

		Vector3 velocity = body.getLinearVelocity();
		float speed = velocity.len();
		if (speed > MAX_SPEED) {
			velocity.scl(MAX_SPEED / speed);
			body.setLinearVelocity(velocity);
		}
	}

	@Override
	public void offsetChange(final float xOffset, final float yOffset, final float xOffsetStep,
			final float yOffsetStep, final int xPixelOffset, final int yPixelOffset) {
		// The offset is clamped to [0, 1] and mapped to [-6, 6]. y is the change since the last
		// call, so moving from 0.5 to 0.75 gives x = 3, y = -3, and a 3° turn around the vertical
		// line through (w, h, w).
		float x = Math.max(0f, Math.min(1f, xOffset));
		x = ((x / 0.5f) - 1) * 6;
		final float y = lastOffsetX - x;
		lastOffsetX = x;
		camera.rotateAround(new Vector3(camera.viewportWidth, camera.viewportHeight, camera.viewportWidth),
				new Vector3(0, 1, 0), -y);
		camera.update();
		// Each entity also gets a small random impulse of up to 1 per axis, then its speed is
		// capped.
		for (final BulletEntity entity : world.entities) {
			entity.body.activate();
			entity.body.applyCentralImpulse(new Vector3(randomWithNeg(1), randomWithNeg(1), randomWithNeg(1)));
			limitVelocity(entity.body);
		}
	}

	@Override
	public void previewStateChange(final boolean isPreview) {
		// Only logs the preview state change.
		L.log(toString() + " previewStateChange(isPreview:" + isPreview + ")");
	}

}
