package com.badlogic.gdx.backends.android;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.badlogic.gdx.ApplicationListener;

/**
 * Stand-in for libGDX's live-wallpaper service: the subclass builds its listener in
 * onCreateApplication and hands it to initialize; each engine passes the wallpaper system's
 * callbacks on to the one application, in Android's order.
 */
public abstract class AndroidLiveWallpaperService extends WallpaperService {
	protected AndroidLiveWallpaper app;

	@Override
	public void onCreate() {
		super.onCreate();
		onCreateApplication();
	}

	public void onCreateApplication() {
	}

	/**
	 * config is ignored here; libGDX's initialize uses it to set up the application's graphics and
	 * input.
	 */
	public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
		app = new AndroidLiveWallpaper(this, listener);
	}

	@Override
	public void onDestroy() {
		if (app != null)
			app.dispose();
		super.onDestroy();
	}

	public class AndroidWallpaperEngine extends Engine {
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			app.surfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible)
				onResume();
			else
				onPause();
		}

		public void onResume() {
			app.resume();
		}

		public void onPause() {
			app.pause();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only presses reach the app here, while libGDX passes every touch event on to its
			// input handler.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				app.touchDown((int) event.getX(), (int) event.getY());
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
				int xPixelOffset, int yPixelOffset) {
			app.offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
		}
	}
}
