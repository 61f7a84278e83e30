/*
 * Shows the wallpaper's preference screen from R.xml.prefs. It declares the keys and defaults that
 * Service uses to read the same default SharedPreferences. A click on any known preference writes
 * that preference's current value back under its key, while the rate entry opens the store page
 * instead. A change listener keeps the theme entry's title showing the stored theme name.
 */
package org.syrizo.marvelousmarbles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.Locale;

public class Settings extends PreferenceActivity implements Preference.OnPreferenceClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	/**
	 * findPreference looks these keys up in the prefs resource, so each must exist there with the
	 * type cast to below, or onCreate fails. Service compares incoming keys against the same
	 * constants.
	 */
	public static final String DETAIL = "detail";
	public static final String THEME = "theme";
	public static final String COLORIZE = "colorize";
	public static final String SIZE = "size";
	public static final String AMOUNT = "amount";
	public static final String BRIGHTNESS = "brightness";
	public static final String FPS = "fps";
	public static final String RATE = "rate";
	
	/**
	 * List preferences store strings, so numeric settings are kept as text; AMOUNT and BRIGHTNESS
	 * defaults are parsed with Integer.parseInt in Service.
	 */
	public static final String DETAIL_DEFAULT = "medium";
	public static final String THEME_DEFAULT = "cubed";
	public static final boolean COLORIZE_DEFAULT = true;
	public static final String BRIGHTNESS_DEFAULT = "5";
	public static final String SIZE_DEFAULT = "medium";
	public static final String AMOUNT_DEFAULT = "5";
	public static final boolean FPS_DEFAULT = false;
	
	private ListPreference detailPref;
	private ListPreference sizePref;
	private ListPreference amountPref;
	private ListPreference themePref;
	private ListPreference ambientPref;
	private CheckBoxPreference colorizePref;
	private CheckBoxPreference fpsPref;
	private Preference ratePref;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(R.xml.prefs);
		
		detailPref = (ListPreference) findPreference(DETAIL);
		detailPref.setOnPreferenceClickListener(this);
		
		sizePref = (ListPreference) findPreference(SIZE);
		sizePref.setOnPreferenceClickListener(this);
		
		amountPref = (ListPreference) findPreference(AMOUNT);
		amountPref.setOnPreferenceClickListener(this);
		
		themePref = (ListPreference) findPreference(THEME);
		themePref.setOnPreferenceClickListener(this);
		
		ambientPref = (ListPreference) findPreference(BRIGHTNESS);
		ambientPref.setOnPreferenceClickListener(this);
		
		colorizePref = (CheckBoxPreference) findPreference(COLORIZE);
		colorizePref.setOnPreferenceClickListener(this);
		
		fpsPref = (CheckBoxPreference) findPreference(FPS);
		fpsPref.setOnPreferenceClickListener(this);
		
		ratePref = findPreference(RATE);
		ratePref.setOnPreferenceClickListener(this);
		
		// Sets the title once at creation; onSharedPreferenceChanged refreshes it on later theme
		// changes.
		setSelectedTheme();
		
		getPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if(key.equals(THEME)) {
			setSelectedTheme();
		}
	}
	
	private void setSelectedTheme() {
		String theme = getPreferences().getString(THEME, THEME_DEFAULT);
		// Upper-cases the first letter only, e.g. the default "cubed" becomes "Cubed", giving the
		// title "<settings_theme text> 'Cubed'".
		String themeCapitalized = theme.substring(0, 1).toUpperCase(Locale.US) + theme.substring(1, theme.length());
		themePref.setTitle(getApplicationContext().getString(R.string.settings_theme) + " '" + themeCapitalized + "'");
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Each branch commits the preference's current value under its own key. Only a write that
		// changes the stored value notifies the listeners here and in Service.
		if(preference.equals(detailPref)) {
			storeString(DETAIL, detailPref.getValue());
		} else if(preference.equals(sizePref)) {
			storeString(SIZE, sizePref.getValue());
		} else if(preference.equals(amountPref)) {
			storeString(AMOUNT, amountPref.getValue());
		} else if(preference.equals(themePref)) {
			storeString(THEME, themePref.getValue());
		} else if(preference.equals(colorizePref)) {
			storeBoolean(COLORIZE, colorizePref.isChecked());
		} else if(preference.equals(ambientPref)) {
			storeString(BRIGHTNESS, ambientPref.getValue());
		} else if(preference.equals(fpsPref)) {
			storeBoolean(FPS, fpsPref.isChecked());
		} else if(preference.equals(ratePref)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=org.syrizo.marvelousmarbles"));
			startActivity(intent);
		}
		
		// Returning false does not mark the click as consumed, so the preference's normal click
		// handling still runs.
		return false;
	}
	
	/**
	 * commit writes synchronously and notifies registered listeners of keys whose value changed.
	 */
	private void storeString(String key, String value) {
		SharedPreferences.Editor editor = getEditor();
		editor.putString(key, value);
		editor.commit();
	}
	
	private void storeBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getEditor();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	private SharedPreferences.Editor getEditor() {
		return getPreferences().edit();
	}

	/**
	 * This is the same default preferences file Service reads, which is how settings reach the
	 * running wallpaper.
	 */
	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	}  
}
