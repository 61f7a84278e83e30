/*
 * Writes its arguments to the debug log under tag "Bullet" as one line, each followed by a space
 * and prefixed by the current time in milliseconds.
 */
package org.syrizo.marvelousmarbles;

import android.util.Log;

public class L {
	private static final String space = " ";
	private static final boolean enabled = true; 
	
	public static void log(String... args) {
		if(!enabled) {
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		
		for(String s : args) {
			sb.append(String.format("%s%s", s, space));
		}
		
		Log.d("Bullet", String.format("[%s] %s", System.currentTimeMillis(), sb.substring(0)));
	}
}
