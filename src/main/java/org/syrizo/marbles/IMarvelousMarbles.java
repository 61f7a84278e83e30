/*
 * Combines the libGDX application, live-wallpaper, input and gesture listener contracts with
 * setters that change the running scene: brightness, colorize, FPS display, sphere count, detail
 * and size, and the theme.
 */
package org.syrizo.marbles;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.android.AndroidWallpaperListener;
import com.badlogic.gdx.input.GestureDetector;

public interface IMarvelousMarbles extends ApplicationListener, AndroidWallpaperListener, InputProcessor,
		GestureDetector.GestureListener {
	
	void setBrightness(float brightness);

	void setColorizeEnabled(boolean colorize);

	void setShowFps(boolean showFps);

	void setSphereAmount(int sphereAmount);

	void setSphereDetail(int sphereDetail);

	void setSphereSize(float sphereSize);

	String toString();

	void setTheme(Theme theme);

}
