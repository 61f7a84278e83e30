package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.android.AndroidWallpaperListener;
import com.badlogic.gdx.graphics.GL11;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for libGDX's live-wallpaper application: serves Gdx.app, Gdx.graphics and Gdx.input,
 * and runs the listener's frames on the main looper about every 16 ms while the wallpaper shows.
 * Nothing is drawn: Gdx.gl10 is a GL whose calls do nothing.
 */
public class AndroidLiveWallpaper implements Application, Graphics, Input, SensorEventListener {
	private static final long FRAME_MILLIS = 16;

	public final WallpaperService service;
	private final ApplicationListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private final float[] accelerometer = new float[3];
	private InputProcessor inputProcessor;
	private boolean created, running;
	private int width, height, frames, fps;
	private long lastFrame, fpsStart;
	private float deltaTime;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			render();
		}
	};

	public AndroidLiveWallpaper(WallpaperService service, ApplicationListener listener) {
		this.service = service;
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.gl10 = new NoGL();
	}

	void surfaceChanged(int width, int height) {
		this.width = width;
		this.height = height;
		if (!created) {
			listener.create();
			created = true;
		}
		listener.resize(width, height);
	}

	void resume() {
		if (running)
			return;
		running = true;
		SensorManager sensors = (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometerSensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometerSensor != null)
			sensors.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
		if (created)
			listener.resume();
		lastFrame = fpsStart = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	void pause() {
		if (!running)
			return;
		running = false;
		handler.removeCallbacks(frame);
		((SensorManager) service.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
		if (created)
			listener.pause();
	}

	void dispose() {
		pause();
		if (created)
			listener.dispose();
	}

	/**
	 * One frame: the queued runnables, then the listener's render, once it is created.
	 */
	private void render() {
		long now = SystemClock.uptimeMillis();
		deltaTime = (now - lastFrame) / 1000f;
		lastFrame = now;
		frames++;
		if (now - fpsStart >= 1000) {
			fps = frames;
			frames = 0;
			fpsStart = now;
		}
		if (created) {
			List<Runnable> queued;
			synchronized (runnables) {
				queued = new ArrayList<Runnable>(runnables);
				runnables.clear();
			}
			for (Runnable runnable : queued)
				runnable.run();
			listener.render();
		}
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	/**
	 * Hands the touch on at once on the caller's thread as pointer 0; libGDX's backend queues
	 * touches and delivers them on the render thread at the start of a frame, each with its own
	 * pointer index.
	 */
	void touchDown(int x, int y) {
		if (inputProcessor != null)
			inputProcessor.touchDown(x, y, 0, 0);
	}

	void offsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
			int yPixelOffset) {
		if (created && listener instanceof AndroidWallpaperListener)
			((AndroidWallpaperListener) listener).offsetChange(xOffset, yOffset, xOffsetStep, yOffsetStep,
					xPixelOffset, yPixelOffset);
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, message);
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getFramesPerSecond() {
		return fps;
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public float getAccelerometerX() {
		return accelerometer[0];
	}

	@Override
	public float getAccelerometerY() {
		return accelerometer[1];
	}

	@Override
	public float getAccelerometerZ() {
		return accelerometer[2];
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		inputProcessor = processor;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		System.arraycopy(event.values, 0, accelerometer, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * A GL whose calls do nothing: no GPU is at hand.
	 */
	static class NoGL implements GL11 {
		public void glEnable(int cap) {
		}

		public void glDisable(int cap) {
		}

		public void glClear(int mask) {
		}

		public void glDepthFunc(int func) {
		}

		public void glCullFace(int mode) {
		}

		public void glLightfv(int light, int pname, float[] params, int offset) {
		}

		public void glMatrixMode(int mode) {
		}

		public void glLoadMatrixf(float[] m, int offset) {
		}

		public void glMultMatrixf(float[] m, int offset) {
		}

		public void glPushMatrix() {
		}

		public void glPopMatrix() {
		}

		public void glColor4f(float red, float green, float blue, float alpha) {
		}
	}
}
