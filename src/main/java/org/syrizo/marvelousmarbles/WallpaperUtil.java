/*
 * Names this app's live wallpaper Service as a ComponentName and asks WallpaperManager whether
 * that component is the wallpaper currently set.
 */
package org.syrizo.marvelousmarbles;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;

public class WallpaperUtil {
	public static ComponentName getWallpaperComponentName() {
		return new ComponentName(Service.class.getPackage().getName(), Service.class.getCanonicalName()); 
	}
	
	public static boolean isRunning(Context context) {
		WallpaperManager wpm = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
		
		WallpaperInfo info = wpm.getWallpaperInfo();
		
		// getWallpaperInfo returns null for a static image wallpaper, which counts as not running.
		return info != null && info.getComponent().equals(WallpaperUtil.getWallpaperComponentName()); 
	}
}
