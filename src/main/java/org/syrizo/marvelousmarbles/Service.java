/*
 * Hosts the libGDX live wallpaper. It builds the MarvelousMarbles app from the current preferences
 * and hands it to initialize. It also listens to the default SharedPreferences, where Settings
 * writes. Each change is turned into a Command that holds the freshly parsed value and is stored
 * in a shared set. When an engine resumes, the whole set is posted to the libGDX application
 * thread, run against myApp and cleared. Changes made while the wallpaper is hidden are therefore
 * applied together once it is shown again.
 */
package org.syrizo.marvelousmarbles;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import java.util.HashSet;
import java.util.Set;

import org.syrizo.marbles.IMarvelousMarbles;
import org.syrizo.marbles.MarvelousMarbles;
import org.syrizo.marbles.Theme;

public class Service extends AndroidLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {
	// the application
	private IMarvelousMarbles myApp;
	
	// commands are batched before they are executed
	private final Set<Command> batch = new HashSet<Command>();

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		
		getPreferences().registerOnSharedPreferenceChangeListener(this);
		
		// Argument order is amount, size, detail, theme, colorize, brightness, fps. The same
		// getters later feed the change commands, so start-up and updates parse values
		// identically.
		myApp = new MarvelousMarbles(
				getSphereAmount(),
				getSphereSize(),
				getSphereDetail(),
				getAppTheme(),
				getColorize(),
				getBrightness(),
				getFps());
		
		AndroidApplicationConfiguration conf = new AndroidApplicationConfiguration();

		initialize(myApp, conf);
	}
	
	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new MyAndroidWallpaperEngine();
	}
	
	/**
	 * Differs from the base engine only in flushing pending commands on resume; onPause just
	 * delegates.
	 */
	public class MyAndroidWallpaperEngine extends AndroidWallpaperEngine {
		public MyAndroidWallpaperEngine() {
			super();
		}
		
		@Override
		public void onPause() {
			super.onPause();
		}
		
		@Override
		public void onResume() {
			super.onResume();
			executeCommands();
		}
		
		private void executeCommands() {
			// postRunnable runs the block on the libGDX render thread, so myApp is only changed
			// from the thread that draws it.
			app.postRunnable(new Runnable() {
				@Override
				public void run() {
					// the main thread adds to the batch, so it is locked while it runs
					synchronized(batch) {
						// execute all saved commands
						for(Command cmd : batch) {
							cmd.execute();
						}
						
						// empty queue
						batch.clear();
					}
				}							
			});
		}
	}
	
	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}
	
	/**
	 * Executed whenever a preference is changed, i.e. the user opens the settings window and changes a preference.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Each branch reads the just-saved value back through its getter, so the command carries
		// the converted value, e.g. size "large" becomes 1.3f. Keys not listed, such as RATE, are
		// ignored.
		if(key.equals(Settings.DETAIL)) {
			addCommand(new SetSphereDetail(getSphereDetail()));
		} else if(key.equals(Settings.SIZE)) {
			addCommand(new SetSphereSize(getSphereSize()));
		} else if(key.equals(Settings.AMOUNT)) {
			addCommand(new SetSphereAmount(getSphereAmount()));
		} else if(key.equals(Settings.THEME)) {
			addCommand(new SetTheme(getAppTheme()));
		} else if(key.equals(Settings.COLORIZE)) {
			addCommand(new SetColorizeEnabled(getColorize()));
		} else if(key.equals(Settings.BRIGHTNESS)) {
			addCommand(new SetBrightness(getBrightness()));
		} else if(key.equals(Settings.FPS)) {
			addCommand(new SetShowFps(getFps()));
		}
	}
	
	private void addCommand(Command command) {
		synchronized(batch) {
			// HashSet.add leaves an existing equal element in place, so it is removed first to
			// make the newest command and its value the one kept.
			if(batch.contains(command)) {
				batch.remove(command);
			}
			
			batch.add(command);
		}
	}
	
	private Theme getAppTheme() {
		return Theme.fromString(getPreferences().getString(Settings.THEME, Settings.THEME_DEFAULT)); 
	}
	
	private float getSphereSize() {
		// Any string other than the five names keeps this default of 1, the same as "medium".
		float retVal = 1;
		
		String val = getPreferences().getString(Settings.SIZE, Settings.SIZE_DEFAULT);
				
		if(val.equals("tiny")) {
			retVal = 0.5f;
		} else if(val.equals("small")) {
			retVal = 0.8f;
		} else if(val.equals("medium")) {
			retVal = 1;
		} else if(val.equals("large")) {
			retVal = 1.3f;
		} else if(val.equals("huge")) {
			retVal = 1.5f;
		}
		
		return retVal;
	}
	
	/**
	 * Retrieves the sphere detail from the preferences.
	 * @return The sphere detail.
	 */
	private int getSphereDetail() {
		// Only "low" and "medium" are matched; every other string gives 20.
		int retVal = 14;
		
		String detail = getPreferences().getString(Settings.DETAIL, Settings.DETAIL_DEFAULT);
		
		// determine sphere detail
		if(detail.equals("low")) {
			retVal = 10;
		} else if(detail.equals("medium")) {
			retVal = 14;
		} else {
			retVal = 20;
		}
		
		return retVal;
	}

	/**
	 * Retrieves the number of spheres from the preferences.
	 * @return The sphere amount.
	 */
	private int getSphereAmount() {
		// The stored value must be a decimal integer string; Integer.parseInt throws
		// NumberFormatException otherwise.
		return Integer.parseInt(getPreferences().getString(Settings.AMOUNT, Settings.AMOUNT_DEFAULT));
	}
	
	private boolean getColorize() {
		return getPreferences().getBoolean(Settings.COLORIZE, Settings.COLORIZE_DEFAULT);
	}
	
	private float getBrightness() {
		String val = getPreferences().getString(Settings.BRIGHTNESS, Settings.BRIGHTNESS_DEFAULT);
		float level = Integer.parseInt(val);
		// Computes level² · 10 / 200, i.e. level²/20. The default "5" gives 25 · 10 / 200 = 1.25,
		// and "10" would give 5.
		return level * level * 10 / (50.0f*4);
	}
	
	private boolean getFps() {
		return getPreferences().getBoolean(Settings.FPS, Settings.FPS_DEFAULT);
	}
	
	/**
	 * Each Command subclass below captures the value read when its preference changed and passes
	 * it to the matching myApp setter when the batch runs. Its name string goes to the Command
	 * constructor.
	 */
	class SetSphereDetail extends Command {		
		private int detail;
		
		public SetSphereDetail(int detail) {
			super("SetSphereDetail");
			this.detail = detail;
		}
		
		@Override
		public void execute() {
			myApp.setSphereDetail(detail);
		}		
	}
	
	class SetSphereSize extends Command {		
		private float size;
		
		public SetSphereSize(float size) {
			super("SetSphereSize");
			this.size = size;
		}
		
		@Override
		public void execute() {
			myApp.setSphereSize(size);
		}		
	}
	
	class SetSphereAmount extends Command {		
		private int amount;
		
		public SetSphereAmount(int amount) {
			super("SetSphereAmount");
			this.amount= amount;
		}
		
		@Override
		public void execute() {
			myApp.setSphereAmount(amount);
		}		
	}
	
	class SetTheme extends Command {		
		private Theme theme;
		
		public SetTheme(Theme theme) {
			super("SetTheme");
			this.theme = theme;
		}
		
		@Override
		public void execute() {
			myApp.setTheme(theme);
		}		
	}
	
	class SetColorizeEnabled extends Command {		
		private boolean colorizeEnabled;
		
		public SetColorizeEnabled(boolean enabled) {
			super("SetColorizeEnabled");
			this.colorizeEnabled = enabled;
		}
		
		@Override
		public void execute() {
			myApp.setColorizeEnabled(colorizeEnabled);
		}		
	}
	
	class SetBrightness extends Command {		
		private float brightness;
		
		public SetBrightness(float brightness) {
			super("SetBrightness");
			this.brightness = brightness;
		}
		
		@Override
		public void execute() {
			myApp.setBrightness(brightness);
		}		
	}
	
	class SetShowFps extends Command {		
		private boolean showFps;
		
		public SetShowFps(boolean fps) {
			super("SetShowFps");
			this.showFps = fps;
		}
		
		@Override
		public void execute() {
			myApp.setShowFps(showFps);
		}		
	}
}
