/*
 * Shows the help_title string as the whole screen, with no layout file.
 */
package com.draneria.arcfree;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Help extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The TextView built here becomes the content view's only child.
		TextView text = new TextView(this);
		text.setText(R.string.help_title);
		setContentView(text);
	}
}
