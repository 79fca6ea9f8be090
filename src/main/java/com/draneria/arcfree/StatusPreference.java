/*
 * Shows a preference row whose widget displays three status values read from files: the battery
 * result, the current mode and the tweak version. onBindView fills the fields on every bind and
 * wires the refresh button to repeat the same read. clicked starts one thread per file. Each
 * thread reads the first line into a shared field and posts the text update through a Handler made
 * on the calling thread. If any of the three files is missing, the battery field shows the notweak
 * string and the other two fields are cleared.
 */
package com.draneria.arcfree;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

@SuppressLint("SdCardPath")
public class StatusPreference extends Preference {
    /**
     * Only the first line of each file is ever read.
     */
    File batteryTime=new File("/data/data/com.draneria.arcfree/files/batt/RESULT");
    File modeFile=new File("/data/data/com.draneria.arcfree/files/mode");
    File tweakVersion=new File("/system/bin/ArcVer");
    
    /**
     * Written on the worker threads and read inside the posted runnables; each refresh overwrites
     * them.
     */
    String bLine=null;
    String mLine=null;
    String tLine=null;

	public StatusPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This layout must provide battery_text, mode_text, version_text and status_refresh, which
		// are looked up by id.
		setWidgetLayoutResource(R.layout.arc_status_preference);
	}

	public void clicked(View view) {
		final TextView batteryText=(TextView) view.findViewById(R.id.battery_text);
		final TextView modeText=(TextView) view.findViewById(R.id.mode_text);
		final TextView versionText=(TextView) view.findViewById(R.id.version_text);
	    // Created on the thread that calls clicked (the UI thread from onBindView), so posted
	    // updates run there.
	    final Handler handler=new Handler();

	    // Each status file is read on its own thread, the text is set on the UI thread
	    if (batteryTime.exists() && modeFile.exists()&& tweakVersion.exists()) {
	    	new Thread(new Runnable() {
	    		public void run() {
			    	BufferedReader bFile=null;
			    	try {
						bFile = new BufferedReader(new FileReader(batteryTime));				
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						// A missing file leaves the field showing whatever text it had before.
						return;
					}
					try {

						bLine = bFile.readLine();
						bFile.close();
						handler.post (new Runnable() {
							public void run() {
								// The raw line is shown first, then replaced for two codes: "C"
								// gives oncharger and "0" gives outofbatt; any other value, such
								// as "5h", stays as read.
								batteryText.setText(bLine);
								if (bLine != null && bLine.equals("C")) {
									batteryText.setText(R.string.oncharger);
								} else if (bLine != null && bLine.equals("0")) {
									batteryText.setText(R.string.outofbatt);
								}
							}
						});
					} catch (IOException e) {
						e.printStackTrace();					
				    }					
	    		}
	    	}).start();
	    	

	    	new Thread(new Runnable() {
				public void run() {
					BufferedReader mFile=null;
					try {
						mFile = new BufferedReader(new FileReader(modeFile));
					} catch (FileNotFoundException e) {
						e.printStackTrace();			
						return;
					}
					try {
						mLine =mFile.readLine();
						mFile.close();
						handler.post (new Runnable() {
							public void run() {
								// Maps the mode code to a string: PA, IA and A are the app modes 0
								// to 2, SB, B and D are the battery modes 0 to 2, and "off" is
								// modeoff; an empty file or an unlisted code shows unknown.
								if (mLine==null) {
									modeText.setText(R.string.unknown);
								} else if (mLine.equals("PA")) {
									modeText.setText(R.string.modeapp0);
								} else if (mLine.equals("IA")) {
									modeText.setText(R.string.modeapp1);
								} else if (mLine.equals("A")) {
									modeText.setText(R.string.modeapp2);
								} else if (mLine.equals("SB")) {
									modeText.setText(R.string.modebat0);
								} else if (mLine.equals("B")) {
									modeText.setText(R.string.modebat1);
								} else if (mLine.equals("D")) {
									modeText.setText(R.string.modebat2);
								} else if (mLine.equals("off")) {
									modeText.setText(R.string.modeoff);
								} else {
									modeText.setText(R.string.unknown);
								}
							}
						});
					} catch (IOException e) {
						e.printStackTrace();					
					}						
				}
			}).start();
	    	
	    	new Thread(new Runnable() {
                public void run() {
			    	BufferedReader tFile=null;
			    	try {
						tFile = new BufferedReader(new FileReader(tweakVersion));				
					} catch (FileNotFoundException e) {
						e.printStackTrace();
						return;
					}
					try {
						tLine=tFile.readLine();
						tFile.close();
						handler.post (new Runnable() {
							public void run() {
								// An empty file leaves tLine null, which Java concatenation
								// renders as "tweak version: null".
								versionText.setText("tweak version: "+tLine);
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
				    }					
                }
			}).start();
	    } else {
	       	// The check requires all three files, so one missing file hides every status field.
	       	batteryText.setText(R.string.notweak);
	       	modeText.setText("");
	       	versionText.setText("");
	    }
	}
	
	@Override
	public void onBindView(final View view) {
		super.onBindView(view);
		// Every bind starts three new reads, so status text is refreshed each time the row is
		// redrawn.
		clicked(view);
		((ImageButton) view.findViewById(R.id.status_refresh)).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Uses the view captured at bind time, not the button passed in as v.
				clicked(view);
			}
			
		});

	}
}
