/*
 * Sets up the rendering frame around the physics world: an asset manager, a perspective camera
 * placed from the screen's aspect ratio, one positional light, and an optional frames-per-second
 * label. doCreate builds the asset manager first, then the camera and light, then the label if it
 * was switched on before create. Each doRender sets fixed-function GL state, applies the camera,
 * then steps and draws the world before drawing the label on top.
 */
package org.syrizo.bullet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL11;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BulletSetup extends AppBase {
	protected AssetManager	assets;
	protected PerspectiveCamera camera;
	private SpriteBatch batch;
	private BitmapFont font;
	protected final float[] lightAmbient = new float[] { 0.7f, 0.7f, 0.7f, 1.f };
	protected final float[] lightPosition = new float[] { 5f, 5f, 0f, 1f };
	protected final float[] lightDiffuse = new float[] { 0.8f, 0.8f, 0.8f, 1f };
	protected float	cameraOffsetZ;

	private String fontPath;
	protected boolean showFps;
	protected boolean colorize;

	public BulletSetup() {
		super();
		cameraOffsetZ = 0f;
		showFps = false;
		colorize = true;
		fontPath = "data/arial-15.fnt";
	}

	/**
	 * The batch and font are created on the first switch-on after create and kept when it is
	 * switched off.
	 */
	public void setShowFps(boolean show) {
		// Before doCreate the asset manager is null, so only the flag is stored and doCreate sets
		// the batch up later.
		if (show && assets != null)
			setupBatch();
		showFps = show;
	}

	@Override
	protected void doCreate() {
		assets = new AssetManager();
		setupCamera();
		setShowFps(showFps);
	}

	private void setupBatch() {
		if (batch != null)
			return;

		batch = new SpriteBatch();
		assets.load(fontPath, BitmapFont.class);
		assets.finishLoading();
		font = assets.get(fontPath, BitmapFont.class);
		batch.getProjectionMatrix().setToOrtho2D(0, 0, screenWidth, screenHeight);
	}

	protected Texture loadTexture(String fileName) {
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.minFilter = TextureFilter.MipMapNearestLinear;
		param.magFilter = TextureFilter.Linear;
		param.genMipMaps = true;
		assets.load(fileName, Texture.class, param);
		assets.finishLoading();
		return assets.get(fileName);
	}

	protected void setupCamera() {
		// The shorter side gets 3 units and the longer side scales with the aspect ratio; at 800
		// by 480 the viewport is 5 by 3.
		if (screenWidth > screenHeight)
			camera = new PerspectiveCamera(64, 3f * screenWidth / screenHeight, 3f);
		else
			camera = new PerspectiveCamera(64, 3f, 3f * screenHeight / screenWidth);

		// This is twice the distance at which the viewport height just fills the vertical field of
		// view, less 0.2; for height 3 and 64 degrees, 1.5 / tan 32° is about 2.40, so the offset
		// is about 4.60.
		cameraOffsetZ = (float) (camera.viewportHeight * 0.5 / Math.tan(Math.toRadians(camera.fieldOfView * 0.5)))
				* 2f - 0.2f;

		// The camera sits at z = -offset and looks toward positive z along the line x =
		// viewportWidth, y = viewportHeight.
		camera.position.set(camera.viewportWidth, camera.viewportHeight, -cameraOffsetZ);
		camera.lookAt(camera.viewportWidth, camera.viewportHeight, camera.viewportWidth);
		camera.update();
		setupLight();
	}

	protected void setupLight() {
		// With the fourth component 1 the light is positional; for a 5 by 3 viewport it sits at
		// 2.5, 1.5, 2.5.
		lightPosition[0] = camera.viewportWidth / 2f;
		lightPosition[1] = camera.viewportHeight / 2f;
		lightPosition[2] = camera.viewportWidth / 2f;
	}

	@Override
	protected void doRender() {
		gl.glDisable(GL10.GL_DITHER);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		if (colorize)
			gl.glEnable(GL11.GL_COLOR_MATERIAL);

		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glCullFace(GL10.GL_BACK);

		gl.glEnable(GL10.GL_LIGHTING);
		gl.glEnable(GL10.GL_LIGHT0);

		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, lightAmbient, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition, 0);
		gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, lightDiffuse, 0);

		camera.apply(gl);
		world.update();

		if (showFps) {
			// Culling is switched off before the sprite batch draws; it is switched on again at
			// the start of the next frame.
			gl.glDisable(GL10.GL_CULL_FACE);
			batch.begin();
			font.draw(batch, Integer.toString(Gdx.graphics.getFramesPerSecond()), 25, screenHeight - 50);
			batch.end();
		}
	}

	@Override
	protected void doDispose() {
		// batch only exists once the fps display was switched on
		if (batch != null)
			batch.dispose();
		assets.dispose();
	}
}
