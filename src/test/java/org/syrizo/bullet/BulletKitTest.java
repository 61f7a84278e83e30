/*
 * Drives BulletWorld, ConstructorFactory and MeshBuilder directly, once a WallpaperHost has filled
 * in the Gdx fields they read. One test builds a floor, a box and a ball, steps the world and
 * checks that the box lands and that named entities are found and disposed; one checks that create
 * and render run without throwing when the FPS display was switched on before create; one checks
 * that built meshes have the sizes asked for.
 */
package org.syrizo.bullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g3d.materials.Material;
import com.badlogic.gdx.math.Vector3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syrizo.bullet.util.MeshBuilder;

/**
 * The scene kit on its own, in a backend that a running wallpaper sets up.
 */
@RunWith(RobolectricTestRunner.class)
public class BulletKitTest {
	@Test
	public void worldStepsBodiesFromTheFactoryAndFindsAndDisposesThem() throws Exception {
		// Starts the wallpaper and runs 100 ms of frames so Gdx.gl10 and the rest are set before
		// the world is made.
		new WallpaperHost().frames(100);
		BulletWorld world = new BulletWorld();
		ConstructorFactory factory = new ConstructorFactory();
		world.addConstructor("floor", factory.addPlane("floor", 10, 10, 0, new Material(), new float[8]));
		world.addConstructor("box", factory.addBox("box", 2, 2, 2, 1));
		world.addConstructor("ball", factory.addSphere("ball", 10, 0.5f, 1));
		assertEquals(1f, WallpaperHost.size(world.constructors.get("ball").model).y, 1e-4f);
		world.add("floor", 0, 0, 0);
		world.add("ball", 5, 5, 5);
		BulletEntity box = world.add("box", 0, 3, 0);
		box.name = "box";
		box.body.applyCentralImpulse(new Vector3(0, -5, 0));
		// Starts at the drop height, 3, and keeps the lowest y seen; val[13] is the y of the
		// translation in libGDX's column-major Matrix4.
		float lowest = 3;
		for (int i = 0; i < 60; i++) {
			world.update();
			lowest = Math.min(lowest, box.body.getWorldTransform().val[13]);
		}
		// the box fell on the floor, which held it and holds still
		assertTrue(lowest < 1.1f && lowest > 0.9f);
		assertEquals(0f, world.entities.get(0).body.getWorldTransform().val[13], 0f);

		assertSame(box, world.findEntity("box"));
		world.disposeEntity("box");
		assertNull(world.findEntity("box"));
		// Floor and ball remain after the box is gone.
		assertEquals(2, world.entities.size());
		// entities built without construction info are only drawn, and are disposed like the rest
		BulletEntity label = world.add(new BulletEntity(box.model, null, 0, 0, 0));
		label.name = "label";
		world.add(new BulletEntity(box.model, null, 0, 0, 0));
		world.disposeEntity("label");
		assertNull(world.findEntity("label"));
		world.dispose();
		assertEquals(0, world.entities.size());
		assertEquals(0, world.constructors.size());
	}

	@Test
	public void fpsSwitchedOnBeforeCreateIsDrawnOnceCreated() throws Exception {
		new WallpaperHost();
		BulletSetup setup = new BulletSetup();
		setup.setShowFps(true);
		// Passes if create and render finish without an exception; nothing else is asserted.
		setup.create();
		setup.render();
	}

	@Test
	public void meshesHaveTheirGivenSizes() {
		// The box's arguments give its x, y and z sizes in order: 1, 2, 3 yields y 2 and z 3.
		Vector3 box = WallpaperHost.size(MeshBuilder.box(1, 2, 3));
		assertEquals(2f, box.y, 0f);
		assertEquals(3f, box.z, 0f);
		// A plane of 4 by 6 is flat in y and 6 deep in z, so it lies in the x-z plane.
		Vector3 plane = WallpaperHost.size(MeshBuilder.plane(4, 6, new float[8]));
		assertEquals(0f, plane.y, 0f);
		assertEquals(6f, plane.z, 0f);
		// the sphere's size is its diameter, from pole to pole and across
		Vector3 sphere = WallpaperHost.size(MeshBuilder.sphere(20, 3));
		assertEquals(3f, sphere.y, 1e-4f);
		assertEquals(3f, sphere.x, 1e-4f);
	}
}
