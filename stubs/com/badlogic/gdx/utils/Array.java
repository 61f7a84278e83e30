package com.badlogic.gdx.utils;

import java.util.ArrayList;

/**
 * Stand-in for libGDX's Array: an ArrayList with the members this project calls.
 */
public class Array<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;

	/**
	 * With identity, compares by ==; otherwise by equals. Returns -1 when absent.
	 */
	public int indexOf(T value, boolean identity) {
		if (!identity)
			return indexOf(value);
		for (int i = 0; i < size(); i++)
			if (get(i) == value)
				return i;
		return -1;
	}

	public T removeIndex(int index) {
		return remove(index);
	}
}
