package com.draneria.arcfree;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page named by the extra "URL".
 */
public class PatchNote extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patch_note);
		((WebView) findViewById(R.id.webView1)).loadUrl(getIntent().getStringExtra("URL"));
	}
}
