/*
 * Builds the Settings activity through Robolectric and checks its screen: every key in one General
 * group in a fixed order, a theme title that names the current theme, choices written to the
 * default shared preferences, and Rate starting a view intent for the store page.
 */
package org.syrizo.marvelousmarbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * A fresh activity for each test, since JUnit makes a new instance of the class per test
	 * method.
	 */
	private final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();

	@Test
	public void showsEveryPreferenceUnderGeneralAndRateOpensTheStorePage() {
		PreferenceGroup general = (PreferenceGroup) settings.getPreferenceScreen().getPreference(0);
		assertEquals("General", general.getTitle());
		String keys = "";
		for (int i = 0; i < general.getPreferenceCount(); i++)
			keys += general.getPreference(i).getKey() + " ";
		// Each key is followed by a space, the last one too.
		assertEquals("detail size amount theme brightness colorize fps rate ", keys);
		// The default theme is cubed, shown in the title with a capital.
		assertEquals("Theme 'Cubed'", settings.findPreference(Settings.THEME).getTitle());

		settings.findPreference(Settings.RATE).performClick(settings.getPreferenceScreen());
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=org.syrizo.marvelousmarbles"), store.getData());
	}

	@Test
	public void choicesAreStoredAndTheThemeTitleFollowsTheTheme() {
		ListPreference theme = (ListPreference) settings.findPreference(Settings.THEME);
		theme.setValue("sunset");
		// The click flips colorize from its default, on, to off.
		settings.findPreference(Settings.COLORIZE).performClick(settings.getPreferenceScreen());
		assertEquals("Theme 'Sunset'", theme.getTitle());
		assertEquals("sunset", PreferenceManager.getDefaultSharedPreferences(settings).getString(Settings.THEME, null));
		// The default passed to getBoolean is true, so false here proves a stored false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean(Settings.COLORIZE, true));
	}
}
