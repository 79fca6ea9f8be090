/*
 * Builds the compatibility page as a list of three rows: CPU core count, total RAM in megabytes
 * and the Android release. It asks ActivityManager for MemoryInfo, wraps each value in a CData
 * with its title and remark strings, and hands the list to C_Adapter, which draws each row from
 * R.layout.cview.
 */
package com.draneria.arcfree;

import android.app.ActivityManager;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists the device's CPU, RAM and OS, one CData row each, drawn by C_Adapter.
 */
public class CheckCompatibility extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.check_compatibility, container, false);
		// getMemoryInfo fills this object in place, so totalMem is only valid after the next call.
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		((ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);

		ArrayList<CData> items = new ArrayList<CData>();
		// Rows appear in the order added. Every row gets R.drawable.good, whatever the value is.
		items.add(new CData(getString(R.string.cpu_title), getString(R.string.cpu_remark),
				Runtime.getRuntime().availableProcessors() + " cores", R.drawable.good));
		// Integer division turns bytes into whole megabytes, e.g. 4294967296 / 1048576 = 4096 MB.
		items.add(new CData(getString(R.string.ram_title), getString(R.string.ram_remark),
				memory.totalMem / (1024 * 1024) + " MB", R.drawable.good));
		items.add(new CData(getString(R.string.os_title), getString(R.string.os_remark),
				"Android " + Build.VERSION.RELEASE, R.drawable.good));
		((ListView) view.findViewById(R.id.listView1)).setAdapter(new C_Adapter(getActivity(), R.layout.cview, items));
		return view;
	}
}
