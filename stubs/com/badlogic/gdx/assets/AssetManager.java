package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaper;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for libGDX's AssetManager: finishLoading opens each queued file from the app's assets
 * and fails on a missing one; the loaded object is a stand-in of the asked type.
 */
public class AssetManager implements Disposable {
	private final Map<String, Class<?>> queue = new LinkedHashMap<String, Class<?>>();
	private final Map<String, Object> assets = new HashMap<String, Object>();

	public void load(String fileName, Class<?> type) {
		if (!assets.containsKey(fileName))
			queue.put(fileName, type);
	}

	/**
	 * Parameter ignored; libGDX applies its filters and mipmaps.
	 */
	public void load(String fileName, Class<?> type, TextureParameter parameter) {
		load(fileName, type);
	}

	public void finishLoading() {
		for (Map.Entry<String, Class<?>> entry : queue.entrySet()) {
			try {
				((AndroidLiveWallpaper) Gdx.app).service.getAssets().open(entry.getKey()).close();
				// Only checks that the file opens; libGDX decodes it into the asset.
				assets.put(entry.getKey(), entry.getValue().getDeclaredConstructor().newInstance());
			} catch (Exception e) {
				throw new RuntimeException("Couldn't load asset: " + entry.getKey(), e);
			}
		}
		queue.clear();
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String fileName) {
		T asset = (T) assets.get(fileName);
		if (asset == null)
			throw new RuntimeException("Asset not loaded: " + fileName);
		return asset;
	}

	public <T> T get(String fileName, Class<T> type) {
		return type.cast(get(fileName));
	}

	@Override
	public void dispose() {
		// Forgets assets without disposing them, unlike libGDX.
		queue.clear();
		assets.clear();
	}
}
