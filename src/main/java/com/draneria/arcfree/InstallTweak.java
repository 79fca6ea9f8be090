/*
 * Shows whether the tweak is installed by reading the first line of /system/bin/ArcVer into the
 * install_check label.
 */
package com.draneria.arcfree;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Shows whether the tweak is installed: the first line of ArcVer, or a hint to install it first.
 */
public class InstallTweak extends Fragment {
	/**
	 * This is a fixed absolute path that is checked again each time the view is built.
	 */
	File ver = new File("/system/bin/ArcVer");

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.install_tweak, container, false);
		TextView check = (TextView) view.findViewById(R.id.install_check);
		// The install hint is set first, so it stays if ArcVer is missing or cannot be read.
		check.setText(R.string.toast_install_tweak_first);
		if (ver.exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(ver));
				// readLine drops the line break, so a file holding "1.2\n" shows "tweak version:
				// 1.2".
				check.setText("tweak version: " + br.readLine());
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return view;
	}
}
