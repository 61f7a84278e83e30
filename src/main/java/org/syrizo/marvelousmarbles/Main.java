/*
 * Routes the user on every resume and then closes itself. If the intent action is not ACTION_MAIN,
 * it opens Settings. From the launcher, it opens Settings when WallpaperUtil reports this
 * wallpaper active, and otherwise the system live wallpaper picker with a toast hint.
 */
package org.syrizo.marvelousmarbles;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class Main extends Activity {
	@Override
	public void onResume() {
		super.onResume();

		Intent intent = getIntent();
		
		// A null action counts as not from the launcher, so it also leads to Settings.
		boolean calledFromLauncher = intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN); 
		
		if(!calledFromLauncher) {
			Log.d("Bullet", "Called from preview screen, show settings");
			startActivity(new Intent(this, Settings.class));
		} else {
			Log.d("Bullet", "Called from launcher: " + intent.toString());
			
			if(!WallpaperUtil.isRunning(getBaseContext())) {
				Log.d("Bullet", "LWP not running, show wallpaper chooser");
				
				Intent setWallpaper = new Intent();
				
				String message = "Choose Marvelous Marbles from the list.";
				
				// Above API 15 the change action can preselect this service, so the hint asks only
				// for the final button. Older versions get the generic chooser.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					setWallpaper.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, WallpaperUtil.getWallpaperComponentName());
					setWallpaper.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					message = "Click 'set wallpaper' to set the Marvelous Marbles wallpaper.";
				} else {
					setWallpaper.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				}
				
				Toast.makeText(this, message, Toast.LENGTH_LONG).show();
				
				startActivityForResult(setWallpaper, 0);
			} else {
				Log.d("Bullet", "LWP running, show settings");
				startActivity(new Intent(this, Settings.class));
			}
		}
		
		// Runs on every path, so this activity never stays on screen after starting the next one.
		finish();
	}
}
