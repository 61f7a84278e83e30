/*
 * Null keys are accepted here, while libGDX's ObjectMap throws on them.
 */
package com.badlogic.gdx.utils;

import java.util.HashMap;

/**
 * Stand-in for libGDX's ObjectMap: put, get, remove, values and clear are HashMap's.
 */
public class ObjectMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;
}
