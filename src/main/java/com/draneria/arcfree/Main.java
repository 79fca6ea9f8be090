package com.draneria.arcfree;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * The start page. R.xml.main holds the StatusPreference that shows the tweak's status.
 */
public class Main extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.main);
	}
}
