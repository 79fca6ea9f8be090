/*
 * Starts a tweak binary at launch, then closes itself after a short delay. When both the mode file
 * and /system/Arc exist, a background thread runs a shell script that remounts /system read-write
 * and builds an edited, gunzipped copy of /system/bin/protB as /system/bin/prot. It then starts
 * that binary. With root access the script goes through RootShell, and with no root detected it
 * runs through /system/lib/tro/arcsu instead. After either branch, the "modenoty" preference
 * decides whether ModeNotyService is started or stopped.
 */
package com.draneria.arcfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.a.a.RootShell;
import com.a.a.a.ShellException;
import com.a.a.b.ShellCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeoutException;

public class StartTweak extends Activity {
	private SharedPreferences sharedPrefs;
	private Intent modeNotyService;
	Process process;
    
    /**
     * Both files must exist before the script runs in either branch.
     */
    File modeFile=new File("data/data/com.draneria.arcfree/files/mode");
	File arcFile=new File("system/Arc");

	@Override
	@SuppressLint("HandlerLeak")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.start);
		// When RootShell.isRootAvailable() is false, the arcsu branch further down is taken instead
		// of the checks here.
		if(RootShell.isRootAvailable()) {
			// Root is present but access was refused: the user is told, offered BusyBox, and the
			// activity closes without running the script.
			if(RootShell.isAccessGiven()) {	
				if (modeFile.exists() && arcFile.exists()) {
				    new Thread(new Runnable() {
				    	public void run() {
				    		// Unpacks the tweak binary and starts it in the background
				    		ShellCommand tweakStart = new ShellCommand(0, new String[]{
				    			"mount -o rw,remount /system",
				    			"busybox cp /system/bin/protB /system/bin/prot",
				    			"busybox sed -i -e \"s/FP0306/R/g\" /system/bin/prot",
				    			"busybox mv /system/bin/prot /system/bin/prot.gz",
				    			"busybox gzip -d /system/bin/prot.gz",
				    			"busybox chmod 755 /system/bin/prot",
				    			"setprop evfan.arcapp 1",
				    			"busybox nohup /system/bin/prot 1>/dev/null 2>&1 &"});
				    		try {
				    			// The command list is added to the root shell from
				    			// RootShell.getShell(true); I/O, timeout and shell failures are
				    			// only logged, and the activity goes on to its service and finish
				    			// steps either way.
				    			RootShell.getShell(true).add(tweakStart);
				    		} catch (IOException e) {
				    			e.printStackTrace();
				    		} catch (TimeoutException e) {
				    			e.printStackTrace();
				    		} catch (ShellException e) {
				    			e.printStackTrace();
				    		}
				    	}
				    }).start();
				}
				
			} else {
                Toast.makeText(this, R.string.notroot, Toast.LENGTH_SHORT).show();
                
				RootShell.offerBusyBox(this);
				finish();
			}
		} else {
		    if (modeFile.exists() && arcFile.exists()) {
			    // Without a regular su, the bundled arcsu binary is used
			    new Thread(new Runnable() {
			    	public void run() {
						Runtime runtime=Runtime.getRuntime();  
					    try {  
					      // Runs the same preparation steps as one arcsu -c string joined by
					      // semicolons, except that setprop is not called and the final launch
					      // goes through arcsu again with no trailing "&".
					      process=runtime.exec(new String[] {"/system/lib/tro/arcsu", "-c", "mount -o rw,remount /system;" +
					      		"busybox cp /system/bin/protB /system/bin/prot;" +
					      		"busybox sed -i -e \"s/FP0306/R/g\" /system/bin/prot;" +
					      		"busybox mv /system/bin/prot /system/bin/prot.gz;" +
					      		"busybox gzip -d /system/bin/prot.gz;" +
					      		"busybox chmod 755 /system/bin/prot;" +
					      	    "/system/lib/tro/arcsu -c /system/bin/prot;"}); 
					      StringBuffer sb=new StringBuffer();  
					      String line=null;  
					      BufferedReader reader=new BufferedReader(new InputStreamReader(process.getInputStream()));  
					      // Reads the script's output until end of stream, so this thread stays
					      // alive for as long as the launched process keeps its output open; the
					      // collected text is not used afterwards.
					      while((line=reader.readLine())!=null){  
					        sb.append(line+"\n");  
					      }  
					      reader.close();  
					    } catch (Exception e) {  
					      e.printStackTrace();  
					    }
					}
			    }).start();  
            }
		}				

		modeNotyService=new Intent(this,ModeNotyService.class);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
	    // The preference defaults to false, so a fresh install stops the service rather than
	    // starting it.
	    if (sharedPrefs.getBoolean("modenoty", false)) {
	    	startService(modeNotyService);
        } else if (! sharedPrefs.getBoolean("modenoty", false)) {
        	stopService(modeNotyService);
        }
	    
        // Closes the splash after 2500 ms, whether or not the shell thread has finished.
        new Handler().postDelayed(new Runnable(){
            public void run() {
		        finish();
            }
        }, 2500L);
        
        final Handler handle = new Handler() {
        
            public void handleMessage(Message msg) {
                finish();
            }
        };
        
        // A second finish() is queued at 3000 ms through handle; whichever runs first closes the
        // activity.
        handle.sendEmptyMessageDelayed(0, 3000);
		
	}

    /**
     * Does not call super and reports the key as unhandled, so the Activity's default key handling
     * here is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
	
}
