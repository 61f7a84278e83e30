package com.badlogic.gdx.graphics.g3d.materials;

/**
 * Stand-in for libGDX's Material: a name and its texture attributes.
 */
public class Material {
	private String name;
	private TextureAttribute[] attributes;

	public Material() {
		this("default");
	}

	public Material(String name, TextureAttribute... attributes) {
		this.name = name;
		this.attributes = attributes;
	}

	/**
	 * Takes the other material's name and attributes, so that models holding this one show them.
	 */
	public void setPooled(Material material) {
		name = material.name;
		attributes = material.attributes.clone();
	}
}
