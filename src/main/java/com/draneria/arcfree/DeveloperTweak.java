/*
 * Shows the developer_tweak layout and holds no logic of its own.
 */
package com.draneria.arcfree;

import android.app.Activity;
import android.os.Bundle;

public class DeveloperTweak extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.developer_tweak);
	}
}
