package com.badlogic.gdx.graphics.g3d.materials;

import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for libGDX's TextureAttribute: a texture bound to a texture unit.
 */
public class TextureAttribute {
	private final Texture texture;
	private final int unit;
	private final String name;

	public TextureAttribute(Texture texture, int unit, String name) {
		this.texture = texture;
		this.unit = unit;
		this.name = name;
	}
}
