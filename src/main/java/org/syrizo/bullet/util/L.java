/*
 * Writes its arguments, each followed by a space, to the libGDX log under the tag "Bullet",
 * prefixed with milliseconds since the class loaded.
 */
package org.syrizo.bullet.util;

import com.badlogic.gdx.Gdx;

public class L {

	private final static boolean enabled = true;

	private final static String space = " ";
	private final static long initialTime = System.currentTimeMillis();

	public static void log(final Object... obs) {
		if (!enabled)
			return;
		StringBuffer s = new StringBuffer();
		for (Object o : obs) {
			s.append(o.toString() + space);
		}
		Gdx.app.log("Bullet", "[" + (System.currentTimeMillis() - initialTime) + "] " + s.substring(0));
	}

}
