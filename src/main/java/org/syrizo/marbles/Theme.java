/*
 * Turns a stored setting back into a theme and hands out each theme's texture path, plane
 * coordinates and RGBA ambient light, exactly as written in its constant.
 */
package org.syrizo.marbles;

/**
 * The look of the box: the texture of walls, floor, ceiling and marbles, its coordinates on a wall
 * or floor (one u, v pair per plane corner; above 1 the texture repeats) and the ambient light.
 */
public enum Theme {
	/**
	 * CUBED's coordinates run from 0 to 4, so its texture repeats four times across a plane in
	 * each direction; SUNSET's stop at 1 and show it once.
	 */
	CUBED("cubed", "data/cubed.png", new float[] { 0, 0, 4, 0, 4, 4, 0, 4 }, new float[] { 0.7f, 0.7f, 0.7f, 1f }),
	SUNSET("sunset", "data/sunset.png", new float[] { 0, 0, 1, 0, 1, 1, 0, 1 }, new float[] { 0.8f, 0.5f, 0.3f, 1f });

	private final String name;
	private final String texturePath;
	private final float[] textureCoordinates;
	private final float[] ambientLight;

	private Theme(String name, String texturePath, float[] textureCoordinates, float[] ambientLight) {
		this.name = name;
		this.texturePath = texturePath;
		this.textureCoordinates = textureCoordinates;
		this.ambientLight = ambientLight;
	}

	/**
	 * The theme stored under this name; any other name gives the default, CUBED.
	 */
	public static Theme fromString(String name) {
		// A null name matches no theme, because equals on a stored name gives false for null, so
		// it also ends in CUBED.
		for (Theme theme : values())
			if (theme.name.equals(name))
				return theme;
		return CUBED;
	}

	public String getName() {
		return name;
	}

	public String getTexturePath() {
		return texturePath;
	}

	/**
	 * The array itself is returned, so a caller that writes into it changes the theme for every
	 * later caller.
	 */
	public float[] getTextureCoordinates() {
		return textureCoordinates;
	}

	public float[] getAmbientLight() {
		return ambientLight;
	}
}
