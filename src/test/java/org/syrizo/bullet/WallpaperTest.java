/*
 * Each test stores preferences, starts a wallpaper through WallpaperHost and drives it with
 * touches, accelerometer events, home-screen offsets, visibility changes or the Settings activity,
 * then checks entities, marble bodies and the app's light and flags. Preferences must be committed
 * before the host is built, since the box is made from them at start. Changes made while the
 * wallpaper is hidden take effect only after it shows again and frames run.
 */
package org.syrizo.bullet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.syrizo.marbles.Theme;
import org.syrizo.marvelousmarbles.Settings;

/**
 * The wallpaper through Service and its engine, as the wallpaper system drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	/**
	 * The default preferences the wallpaper reads; Robolectric gives each test a fresh
	 * application, so every test starts from the defaults.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment
			.getApplication());

	/**
	 * Joins each marble's translation, floats 12 to 14 of its world transform, into one string, so
	 * two snapshots compare in one assertion.
	 */
	private static String positions(WallpaperHost host) {
		String positions = "";
		for (BulletEntity marble : host.marbles())
			positions += Arrays.toString(Arrays.copyOfRange(marble.body.getWorldTransform().val, 12, 15));
		return positions;
	}

	/**
	 * The count is the mesh's whole vertex data as each caller knows it: 20 for a plane, 15 × 15 ×
	 * 8 for a default marble.
	 */
	private static float[] vertices(BulletEntity entity, int floats) {
		float[] vertices = new float[floats];
		entity.model.getSubMeshes()[0].mesh.getVertices(vertices);
		return vertices;
	}

	/**
	 * The u, v pairs of a wall or floor: the last two of each vertex's five floats.
	 */
	private static float[] textureCoordinates(BulletEntity plane) {
		// Vertex i's u and v sit at floats 5i + 3 and 5i + 4; for i = 2 that is floats 13 and 14,
		// which land in coordinates 4 and 5.
		float[] vertices = vertices(plane, 20), coordinates = new float[8];
		for (int i = 0; i < 4; i++) {
			coordinates[2 * i] = vertices[5 * i + 3];
			coordinates[2 * i + 1] = vertices[5 * i + 4];
		}
		return coordinates;
	}

	/**
	 * One marble, still, at (x, y, z); the camera looks along +z through (3, 5) at the screen's
	 * centre.
	 */
	private WallpaperHost oneMarbleAt(float x, float y, float z) throws Exception {
		// Committed before the host exists, since the box is built from the stored amount at
		// start.
		prefs.edit().putString(Settings.AMOUNT, "1").commit();
		WallpaperHost host = new WallpaperHost();
		// No frame has run yet, so physics has not moved the marble from this position before the
		// test acts.
		host.marbles().get(0).body.setWorldTransform(new Matrix4().setToTranslation(x, y, z));
		return host;
	}

	private static void touch(WallpaperHost host, float x, float y) {
		// Only a down event at pixel (x, y); 240, 400 is the centre of the 480x800 surface.
		host.engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	@Test
	public void wallpaperBuildsTheBoxFromStoredPreferencesAndThePhysicsMovesTheMarbles() throws Exception {
		// Stored before the host is built, so the first box already uses ten marbles, the sunset
		// theme and colorize off.
		prefs.edit().putString(Settings.AMOUNT, "10").putString(Settings.THEME, "sunset")
				.putBoolean(Settings.COLORIZE, false).commit();
		WallpaperHost host = new WallpaperHost();
		// floor, ceiling, three walls and the invisible front wall
		assertEquals(16, host.app.world.entities.size());
		// 16 entities less the six planes leaves the ten marbles.
		assertEquals(10, host.marbles().size());
		assertFalse(host.app.world.findEntity("front").isVisible);
		// the surface's first size rebuilds the box, which keeps the stored colorize setting
		assertFalse(host.marbles().get(0).colorize);
		// the theme's light at brightness "5", which gives 1.25
		float[] light = Theme.SUNSET.getAmbientLight();
		assertEquals(light[1] * 1.25f, host.app.lightAmbient[1], 1e-6f);

		String before = positions(host);
		// About 60 frames, enough for gravity to move the marbles.
		host.frames(1000);
		assertNotEquals(before, positions(host));
	}

	@Test
	public void tapOnAMarblePushesItAlongThePickRayAtCappedSpeed() throws Exception {
		WallpaperHost host = oneMarbleAt(3, 5, 2);
		// The centre tap's pick ray runs along +z through (3, 5), so it meets the marble at (3, 5,
		// 2).
		touch(host, 240, 400);
		// an impulse of 18 on a marble of mass 0.5 gives 36, capped at 20
		Vector3 velocity = host.marbles().get(0).body.getLinearVelocity();
		assertEquals(20f, velocity.z, 1e-3f);
		// Length equal to the z part means the push has no x or y part.
		assertEquals(20f, velocity.len(), 1e-3f);
	}

	@Test
	public void tapBesideTheMarblesPushesNothingAndPutsTheFrontWallBack() throws Exception {
		// This marble lies off the centre ray through (3, 5), so the tap hits no marble.
		WallpaperHost host = oneMarbleAt(1.5f, 1.5f, 1.5f);
		BulletEntity front = host.app.world.findEntity("front");
		float[] frontBefore = front.body.getWorldTransform().val;
		touch(host, 240, 400);
		assertEquals(0f, host.marbles().get(0).body.getLinearVelocity().len(), 0f);
		// The front wall ends exactly where it was before the tap.
		assertArrayEquals(frontBefore, front.body.getWorldTransform().val, 0f);
	}

	private static void shake(WallpaperHost host, Sensor accelerometer, float x, float y, float z) {
		// Goes to the listeners on the service's sensor manager, which hold AndroidLiveWallpaper
		// once the wallpaper is shown and an accelerometer exists.
		shadowOf((SensorManager) host.service.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, y, z })
						.setTimestamp(1).build());
		// one frame
		host.frames(0);
	}

	private Sensor addAccelerometer() {
		// Must run before the host is built: AndroidLiveWallpaper asks for the default
		// accelerometer only when it resumes and registers no listener if there is none.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE))
				.addSensor(accelerometer);
		return accelerometer;
	}

	@Test
	public void shakePushesTheMarblesWithForceCappedPerAxis() throws Exception {
		Sensor accelerometer = addAccelerometer();
		WallpaperHost host = oneMarbleAt(3, 5, 3);
		shake(host, accelerometer, 5, 0, 20);
		// -5 and -20 give forces -10 and -40, each capped at -7, then a tenth: 0.7 on mass 0.5
		Vector3 velocity = host.marbles().get(0).body.getLinearVelocity();
		// 0.7 on mass 0.5 changes the speed by 0.7 / 0.5 = 1.4; both axes end equal because both
		// forces passed the cap.
		assertEquals(-1.4f, velocity.x, 1e-4f);
		// No reading on y, so no push on y.
		assertEquals(0f, velocity.y, 1e-4f);
		assertEquals(-1.4f, velocity.z, 1e-4f);
	}

	@Test
	public void tiltBelowTheShakeThresholdPushesNothing() throws Exception {
		Sensor accelerometer = addAccelerometer();
		WallpaperHost host = oneMarbleAt(3, 5, 3);
		// A reading of 6.9 on z alone stays below the shake threshold, while 20 on the same axis
		// above was enough.
		shake(host, accelerometer, 0, 0, 6.9f);
		assertEquals(0f, host.marbles().get(0).body.getLinearVelocity().len(), 0f);
	}

	@Test
	public void homeScreenSwipeTurnsTheCameraAndNudgesTheMarbles() throws Exception {
		WallpaperHost host = oneMarbleAt(3, 5, 3);
		// Offset 1 with step 0.25 is the last of five home screens, and -480 pixels is one screen
		// width.
		host.engine.onOffsetsChanged(1f, 0f, 0.25f, 0f, -480, 0);
		// offset 1 turns the camera by 6 degrees around the box's middle (3, 5, 3)
		Vector3 camera = host.app.camera.position;
		// 10.8 is the camera's distance from the middle in the x-z plane, so a 6 degree turn moves
		// x by 10.8 × sin 6°, about 1.13, to about 1.87.
		assertEquals(3 - 10.8f * (float) Math.sin(Math.toRadians(6)), camera.x, 0.01f);
		// Any speed passes; only that a nudge happened is checked.
		assertTrue(host.marbles().get(0).body.getLinearVelocity().len() > 0);
	}

	private static void choose(Settings settings, String key, String value) {
		((ListPreference) settings.findPreference(key)).setValue(value);
	}

	@Test
	public void settingsChangedWhileHiddenShowWhenTheWallpaperShowsAgain() throws Exception {
		WallpaperHost host = new WallpaperHost();
		// Hidden first, so the changes below are kept for later instead of applied at once.
		host.engine.onVisibilityChanged(false);
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		choose(settings, Settings.AMOUNT, "10");
		choose(settings, Settings.SIZE, "tiny");
		choose(settings, Settings.DETAIL, "low");
		choose(settings, Settings.THEME, "sunset");
		choose(settings, Settings.BRIGHTNESS, "2");
		// A click flips the stored checkbox value: colorize goes from its default, on, to off, and
		// fps from off to on.
		settings.findPreference(Settings.COLORIZE).performClick(settings.getPreferenceScreen());
		settings.findPreference(Settings.FPS).performClick(settings.getPreferenceScreen());
		host.frames(100);
		// 100 ms later the marbles are still the default five.
		assertEquals(5, host.marbles().size());

		host.engine.onVisibilityChanged(true);
		// Once shown, the next frames apply the kept changes.
		host.frames(100);
		assertEquals(10, host.marbles().size());
		// tiny is a radius of 0.5; at detail low (10 slices) the widest ring in z is sin(72 degrees)
		Vector3 size = WallpaperHost.size(host.marbles().get(9).model);
		assertEquals(1f, size.y, 1e-4f);
		// 2 × 0.5 × sin 72° is about 0.951, less than the height of 1, since 10 slices put no ring
		// at 90 degrees.
		assertEquals(Math.sin(Math.toRadians(72)), size.z, 1e-4f);
		// brightness "2" gives 0.2 times the theme's light
		assertEquals(Theme.SUNSET.getAmbientLight()[0] * 0.2f, host.app.lightAmbient[0], 1e-6f);
		// The front wall is a plane too, so it takes the new theme's coordinates.
		assertArrayEquals(Theme.SUNSET.getTextureCoordinates(), textureCoordinates(host.app.world.findEntity("front")),
				0f);
		assertFalse(host.app.colorize);
		// The walls follow the colorize switch as the marbles do.
		assertFalse(host.app.world.findEntity("front").colorize);
		assertTrue(host.app.showFps);
	}

	@Test
	public void newestChangeOfAKindWins() throws Exception {
		WallpaperHost host = new WallpaperHost();
		host.engine.onVisibilityChanged(false);
		prefs.edit().putString(Settings.AMOUNT, "10").commit();
		// Two changes of one kind while hidden: only the later, 3, takes effect.
		prefs.edit().putString(Settings.AMOUNT, "3").commit();
		host.engine.onVisibilityChanged(true);
		host.frames(100);
		assertEquals(3, host.marbles().size());
	}

	@Test
	public void marblesShrinkUntilTheyFillAtMostHalfTheBox() throws Exception {
		// 20 huge marbles (radius 1.5) would fill 540 of the 6 x 10 x 6 box; radius 1 fills 160
		prefs.edit().putString(Settings.AMOUNT, "20").putString(Settings.SIZE, "huge").commit();
		WallpaperHost host = new WallpaperHost();
		// Volumes count each marble's bounding cube, (2r)³: 20 × 27 = 540 at radius 1.5 and 20 × 8
		// = 160 at radius 1, against 180, half the box's 360; radius 1 gives a height of 2.
		assertEquals(2f, WallpaperHost.size(host.marbles().get(0).model).y, 1e-4f);
	}

	@Test
	public void themeRewritesWallAndFloorTextureCoordinatesButNotTheMarbles() throws Exception {
		WallpaperHost host = new WallpaperHost();
		// The floor is the first entity built.
		BulletEntity floor = host.app.world.entities.get(0), marble = host.marbles().get(0);
		// A default marble's mesh: 15 × 15 vertices of 8 floats each.
		float[] marbleVertices = vertices(marble, 15 * 15 * 8);
		assertArrayEquals(Theme.CUBED.getTextureCoordinates(), textureCoordinates(floor), 0f);
		prefs.edit().putString(Settings.THEME, "sunset").commit();
		host.engine.onVisibilityChanged(false);
		// Hiding and showing again makes the stored theme take effect; frames(0) runs the frame
		// that applies it.
		host.engine.onVisibilityChanged(true);
		host.frames(0);
		assertArrayEquals(Theme.SUNSET.getTextureCoordinates(), textureCoordinates(floor), 0f);
		// The marble's vertices, its texture coordinates among them, stay as they were.
		assertArrayEquals(marbleVertices, vertices(marble, 15 * 15 * 8), 0f);
	}
}
