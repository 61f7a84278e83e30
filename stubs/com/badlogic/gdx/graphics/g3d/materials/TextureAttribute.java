package com.badlogic.gdx.graphics.g3d.materials;

import com.badlogic.gdx.graphics.Texture;

/**
 * Stand-in for libGDX's TextureAttribute: a texture bound to a texture unit.
 */
public class TextureAttribute {
	public final Texture texture;
	public final int unit;
	public final String name;

	public TextureAttribute(Texture texture, int unit, String name) {
		this.texture = texture;
		this.unit = unit;
		this.name = name;
	}
}
