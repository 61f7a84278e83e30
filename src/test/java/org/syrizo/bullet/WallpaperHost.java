/*
 * Tests build one to get a running wallpaper and then reach the MarvelousMarbles instance that
 * Service keeps in its private field myApp, read by reflection. frames advances Robolectric's
 * paused main looper, where AndroidLiveWallpaper posts its frames every 16 ms, so no physics runs
 * until a test calls it; size and marbles extract measurements and the sphere entities for
 * assertions.
 */
package org.syrizo.bullet;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.graphics.g3d.model.Model;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.syrizo.marbles.MarvelousMarbles;
import org.syrizo.marvelousmarbles.Service;

/**
 * Does the wallpaper system's part, as Android would: creates the service, asks it for an engine,
 * gives that a 480x800 surface and shows it. Frames run on the main looper.
 */
public class WallpaperHost {
	public final Service service;
	public final WallpaperService.Engine engine;
	public final MarvelousMarbles app;

	public WallpaperHost() throws Exception {
		service = Robolectric.setupService(Service.class);
		engine = service.onCreateEngine();
		// Engine calls in Android's order: created, given its first surface size, then made
		// visible; after the constructor the tests read the world at once, before any frame.
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		Field myApp = Service.class.getDeclaredField("myApp");
		myApp.setAccessible(true);
		app = (MarvelousMarbles) myApp.get(service);
	}

	public void frames(long millis) {
		// idleFor moves the looper's clock on and runs every task due in that span, so each 16 ms
		// of it gives one frame.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	public static Vector3 size(Model model) {
		BoundingBox box = new BoundingBox();
		model.getBoundingBox(box);
		// getDimensions gives the width, height and depth of the model's bounding box.
		return box.getDimensions();
	}

	public List<BulletEntity> marbles() {
		List<BulletEntity> marbles = new ArrayList<BulletEntity>();
		for (BulletEntity entity : app.world.entities)
			if (entity.name.equals("sphere"))
				marbles.add(entity);
		return marbles;
	}
}
