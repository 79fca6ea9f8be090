package com.draneria.arcfree;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Sets the options that MainActivity.option_check and StartTweak read from the default shared
 * preferences. They are applied from the menu, not here.
 */
public class MoreOption extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.moreoption);
	}
}
