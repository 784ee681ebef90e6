package com.syrelix.listacompra;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.view.View;

/**
 * Settings of the phone and the watch, kept in SETTINGS_SHARED_PREFERENCES_FILE_NAME. The watch
 * screens read theme_watch from the same file.
 */
public class SettingsFragment extends PreferenceFragmentCompat implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	public static final String SETTINGS_SHARED_PREFERENCES_FILE_NAME = "preferences";

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		getPreferenceManager().setSharedPreferencesName(SETTINGS_SHARED_PREFERENCES_FILE_NAME);
		addPreferencesFromResource(R.xml.preferences);

		// The watch bar colour is read with getInt, so it is stored as an int, not as the text
		// of the chosen entry.
		findPreference("top_bar_watch_color").setOnPreferenceChangeListener(
				new Preference.OnPreferenceChangeListener() {
					@Override
					public boolean onPreferenceChange(Preference preference, Object newValue) {
						preference.getSharedPreferences().edit()
								.putInt(preference.getKey(), Color.parseColor((String) newValue))
								.commit();
						return true;
					}
				});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The settings lie over the list in android.R.id.content, so they need a background.
		TypedArray background = getActivity().obtainStyledAttributes(
				new int[] { android.R.attr.colorBackground });
		view.setBackgroundColor(background.getColor(0, Color.WHITE));
		background.recycle();
	}

	@Override
	public void onResume() {
		super.onResume();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onPause() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		HandHeldMainActivity activity = (HandHeldMainActivity) getActivity();
		if (key.equals("theme_phone")) {
			activity.refreshActivity();
		} else if (key.equals("theme_watch")) {
			activity.updatePreferencesInWear();
		} else if (key.equals("top_bar_watch_color")) {
			activity.updateActionBarInWear();
		}
	}
}
