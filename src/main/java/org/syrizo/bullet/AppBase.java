/*
 * A base for a libGDX application whose subclass fills in the do* hooks and finds world, gl and
 * the screen size ready when doCreate runs. The backend calls create once, resize on each size
 * change, render every frame and dispose at the end; pause and resume do nothing here.
 */
package org.syrizo.bullet;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;

/**
 * Joins the libGDX life cycle to the do* hooks. create takes GL and the screen size from the
 * backend, makes the world and takes this instance's touches.
 */
public abstract class AppBase implements ApplicationListener, InputProcessor {
	/**
	 * Null until create; dispose disposes it only after doDispose, so doDispose can still reach
	 * its entities.
	 */
	protected BulletWorld world;
	protected GL10 gl;
	protected int screenWidth;
	protected int screenHeight;

	protected abstract void doCreate();

	protected abstract void doRender();

	protected abstract void doDispose();

	/**
	 * Runs after screenWidth and screenHeight already hold the new size.
	 */
	protected void doResize(int width, int height) {
	}

	@Override
	public void create() {
		// BulletWorld reads Gdx.gl10 itself, so the backend must be up before this.
		gl = Gdx.gl10;
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		world = new BulletWorld();
		Gdx.input.setInputProcessor(this);
		doCreate();
	}

	@Override
	public void resize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		doResize(width, height);
	}

	@Override
	public void render() {
		doRender();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		doDispose();
		world.dispose();
	}

	/**
	 * Answers false: a touch is not handled unless a subclass handles it.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
}
