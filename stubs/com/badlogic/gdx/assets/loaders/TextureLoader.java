package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.graphics.Texture.TextureFilter;

/**
 * Stand-in for libGDX's TextureLoader: only its parameters are used here.
 */
public class TextureLoader {
	public static class TextureParameter {
		public TextureFilter minFilter;
		public TextureFilter magFilter;
		public boolean genMipMaps;
	}
}
