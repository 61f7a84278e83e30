package com.badlogic.gdx.graphics;

/**
 * Stand-in for libGDX's Texture: no image is uploaded; it keeps only its wrap modes.
 */
public class Texture {
	public enum TextureFilter {
		Linear, MipMapNearestLinear
	}

	public enum TextureWrap {
		Repeat
	}

	private TextureWrap uWrap, vWrap;

	/**
	 * This only stores the modes, while libGDX's setWrap also applies them to the GL texture.
	 */
	public void setWrap(TextureWrap u, TextureWrap v) {
		uWrap = u;
		vWrap = v;
	}
}
