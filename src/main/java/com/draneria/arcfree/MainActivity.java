/*
 * Runs the app's main screen: a navigation drawer whose entries swap fragments into one content
 * frame, and an options menu whose extra items depend on which page is shown. Saved preference
 * switches become root shell command arrays, queued one pass at a time on a single background
 * executor; each pass writes flag values into the fantech directory and changes some system
 * settings. A menu entry downloads a version text with an AsyncTask, compares its first line with
 * the installed version file, and either offers the install page or opens a patch note page.
 * selectItem sets the page flags that onPrepareOptionsMenu reads, and they take effect the next
 * time the menu is prepared, which the drawer toggle requests when the drawer closes. Two back
 * presses within two seconds end the activity.
 */
package com.draneria.arcfree;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.a.a.RootShell;
import com.a.a.a.ShellException;
import com.a.a.b.ShellCommand;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

@SuppressLint("SdCardPath")
public class MainActivity extends FragmentActivity  {
	/**
	 * Command buffers read by option_on and option_off, which run whatever these fields hold. They
	 * are assigned only inside option_check's queued pass.
	 */
	String[] oncode;
	String[] offcode;
	Intent intent2;
	/**
	 * Page flags written by selectItem and read by onPrepareOptionsMenu. At most one is true at a
	 * time; all three are false for pages other than 0, 2 and 4.
	 */
	boolean isSmartgovoner;
	boolean isMoreOption;
    boolean isMain;
	/**
	 * Assigned in option_check before the pass is queued; the pass reads this field when it runs.
	 */
	SharedPreferences sharedPrefs;
	
	/**
	 * Set in onCreate, so it refers to the most recently created instance.
	 */
	public static Activity activity;
	
	/**
	 * Seconds; multiplied by MILLIS_IN_SEC this gives the 2000 ms used both for the delayed timer
	 * message and for the elapsed-time check in onBackPressed.
	 */
	private static final int BACKKEY_TIMEOUT = 2;
	private static final int MILLIS_IN_SEC = 1000;
	private static final int MSG_TIMER_EXPIRED = 1;

	/**
	 * True from the first back press until a second press or timer expiry; mCurrTimeInMillis holds
	 * the time of that first press.
	 */
	boolean mIsBackKeyPressed = false;
	private long mCurrTimeInMillis = 0;
	
	private String[] mMenuTitles;
	
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	CharSequence mDrawerTitle;
	CharSequence mTitle;

	/**
	 * ver must exist for the update menu item to act, and DownloadTweak compares its first line.
	 * fantechDir and arcFile must both exist before any option or mode command is queued.
	 */
	File ver = new File("/system/bin/ArcVer");
	File fantechDir = new File("/data/data/com.draneria.arcfree/files/fantech");
	File arcFile = new File("/system/Arc");
	
	/**
	 * Indexed by drawer position, so the order must match menu_array: selectItem uses one position
	 * for both the title and the fragment. Index 0, 2 and 4 set page flags; index 1 is opened by
	 * the update dialog and by a long press.
	 */
	String[] fragments = {
			"com.draneria.arcfree.Main",
			"com.draneria.arcfree.InstallTweak",
			"com.draneria.arcfree.SmartGovoner",
			"com.draneria.arcfree.CheckCompatibility",
			"com.draneria.arcfree.MoreOption",
			"com.draneria.arcfree.AnH" };

	/**
	 * Version text fetched by tweak_update through DownloadTweak.
	 */
	private String file_url = "http://downloads.example/ArcVerFree.txt";

	// option_check's passes run here one after another, as they share oncode and offcode.
	private static final Executor mOptionThread = Executors.newSingleThreadExecutor();
	
	// Resets the "press back again to exit" state once the timeout expires
	@SuppressLint("HandlerLeak")
	private Handler mTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only MSG_TIMER_EXPIRED is handled. Clearing the flag makes the next back press start
			// a new two-press sequence.
			switch (msg.what) {
			case MSG_TIMER_EXPIRED:
				mIsBackKeyPressed = false;
				break;
			}
		}
	};

	private void apply_option() {
		// Both fantech and /system/Arc must exist. The success toast shows as soon as option_check
		// has handed its pass to mOptionThread, before any command has run.
		if (fantechDir.exists()&&arcFile.exists()) {
			option_check();
			Toast.makeText(this, R.string.toast_option_apply, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, R.string.toast_option_not_installed, Toast.LENGTH_LONG)
					.show();
		}
	}

	// Applies every saved option by running its shell commands on a background thread
	private void option_check() {
		if(fantechDir.exists() && arcFile.exists()) {
			sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			
			mOptionThread.execute(new Runnable() {
				public void run() {
					// Read once per pass and used only by the final button backlight commands. If
					// the key was never saved, the literal text NULL is written.
					final String code = sharedPrefs.getString("keylightop", "NULL");
					if(sharedPrefs.getBoolean("sdcardop", false)) {
						// option_on and option_off run the oncode/offcode fields, not their
						// argument, so each field must be assigned right before its call. The
						// fields are shared with other passes, which run after this one.
						oncode = new String[] { "echo 1 >/data/data/com.draneria.arcfree/files/fantech/ST"};
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("sdcardop", false)) {
						offcode = new String[] { "echo 0 >/data/data/com.draneria.arcfree/files/fantech/ST"};
						option_off(offcode);
					}
					
					if(sharedPrefs.getBoolean("throtling", false)) {
						// Unlike the flag-only options, this one also sets a system property next
						// to writing its flag file.
						oncode = new String[] {"su", "arcsu", "echo 1 > /data/data/com.draneria.arcfree/files/fantech/Throttling", "setprop evfan.thermald 1"};
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("throtling", false)) {
						offcode = new String[] {"su", "arcsu", "echo 0 > /data/data/com.draneria.arcfree/files/fantech/Throttling", "setprop evfan.thermald 0" }; 
						option_off(offcode);
					}
					
					if(sharedPrefs.getBoolean("garbagedataop", false)) {
						oncode = new String[] { "echo 1 >/data/data/com.draneria.arcfree/files/fantech/AD" };
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("garbagedataop", false)) {
						offcode = new String[] { "echo 0 >/data/data/com.draneria.arcfree/files/fantech/AD" };
						option_off(offcode);
					}
					
					if(sharedPrefs.getBoolean("garbagenotcallop", false)) {
						oncode = new String[] { "echo 1 >/data/data/com.draneria.arcfree/files/fantech/DR" };
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("garbagenotcallop", false)) {
						offcode = new String[] { "echo 0 >/data/data/com.draneria.arcfree/files/fantech/DR" };
						option_off(offcode);
					}
					
					if(sharedPrefs.getBoolean("camerasilence", false)) {
						 // The on and off arrays differ only in the flag value written. Both
						 // remount /system writable and rebuild ArcTool2 from ArcTool2B before
						 // running it. Each step needs the file left by the one before: copy,
						 // edit, rename to .gz, decompress, make executable, run.
						 oncode = new String[] { "su", "arcsu", "echo 1 > /data/data/com.draneria.arcfree/files/fantech/SC", "mount -o rw,remount /system", "busybox cp /system/bin/ArcTool2B /system/bin/ArcTool2", "busybox sed -i -e \"s/FP0306/R/g\" /system/bin/ArcTool2", "busybox mv /system/bin/ArcTool2 /system/bin/ArcTool2.gz", "busybox gzip -d /system/bin/ArcTool2.gz", "chmod 755 /system/bin/ArcTool2", "/system/bin/ArcTool2" };
						 option_on(oncode);
					} else if(!sharedPrefs.getBoolean("camerasilence", false)) {
						 offcode = new String[] { "su", "arcsu", "echo 0 > /data/data/com.draneria.arcfree/files/fantech/SC", "mount -o rw,remount /system", "busybox cp /system/bin/ArcTool2B /system/bin/ArcTool2", "busybox sed -i -e \"s/FP0306/R/g\" /system/bin/ArcTool2", "busybox mv /system/bin/ArcTool2 /system/bin/ArcTool2.gz", "busybox gzip -d /system/bin/ArcTool2.gz", "chmod 755 /system/bin/ArcTool2", "/system/bin/ArcTool2" };
						 option_off(offcode);
					} 
					
					if(sharedPrefs.getBoolean("apkop", false)) {
						oncode = new String[] { "echo 1 > /data/data/com.draneria.arcfree/files/fantech/ZA" };
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("apkop", false)) {
						offcode = new String[] { "echo 0 > /data/data/com.draneria.arcfree/files/fantech/ZA" };
						option_off(offcode);
					}
					
					if(sharedPrefs.getBoolean("maxlightop", false)) {
						// Max brightness is made writable, set to 255, then made read-only with
						// 444 so it stays. The off array only makes the file writable again and
						// writes the flag; it writes no brightness value.
						oncode = new String[] { "su", "arcsu", "chmod 666 /sys/class/leds/lcd-backlight/max_brightness", "echo 255 > /sys/class/leds/lcd-backlight/max_brightness", "chmod 444 /sys/class/leds/lcd-backlight/max_brightness", "echo 1 > /data/data/com.draneria.arcfree/files/fantech/BL" };
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("maxlightop", false)) {
						offcode = new String[] { "su", "arcsu", "chmod 666 /sys/class/leds/lcd-backlight/max_brightness", "echo 0 > /data/data/com.draneria.arcfree/files/fantech/BL" };
						option_off(offcode);
					} 
					
					if(sharedPrefs.getBoolean("cachop", false)) {
						oncode = new String[] { "echo 1 > /data/data/com.draneria.arcfree/files/fantech/CT" };
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("cachop", false)) {
						offcode = new String[] { "echo 0 > /data/data/com.draneria.arcfree/files/fantech/CT" };
						option_off(offcode);
					} 
					
					if(sharedPrefs.getBoolean("internetop", false)) {
						oncode = new String[] {"echo 1 > /data/data/com.draneria.arcfree/files/fantech/IT"};
						option_on(oncode);
					} else if(!sharedPrefs.getBoolean("internetop", false)) {
						offcode = new String[] {"echo 0 > /data/data/com.draneria.arcfree/files/fantech/IT" };
						option_off(offcode);
					} 
					
					// Runs on every pass, whatever the switches say, writing code to the flag file
					// and to both button-backlight nodes.
					oncode = new String[] { "su", "arcsu", "echo "+code+" > /data/data/com.draneria.arcfree/files/fantech/BBL", "echo "+code+" > /sys/class/leds/button-backlight/max_brightness", "echo "+code+" > /sys/class/leds/button-backlight/brightness"};
					option_on(oncode);
				}
			});
		}
	}
	
	/**
	 * Confirmation dialog for the restart menu item. On OK, when the tweak is installed, it queues
	 * commands that write off to the mode file and set evfan.mode. A queueing exception is only
	 * printed, and finish still runs afterwards. When the tweak is not installed, a toast shows
	 * and the activity stays open.
	 */
	private void restart_dial() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.dialog_close_message)
			   .setCancelable(true)
			   .setPositiveButton(R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if(fantechDir.exists() && arcFile.exists()) {
									  
									ShellCommand cmd = new ShellCommand(0, new String[]{
											"echo off > /data/data/com.draneria.arcfree/files/mode",
											"setprop evfan.mode off"
									});
									try {
										RootShell.getShell(true).add(cmd);
									} catch (IOException e) {
										e.printStackTrace();
									} catch (TimeoutException e) {
										e.printStackTrace();
									} catch (ShellException e) {
										e.printStackTrace();
									}
									finish();
								}else{
									  Toast.makeText(MainActivity.this, R.string.non_tweak, Toast.LENGTH_SHORT).show();
								  }
							}
						})
			.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
		AlertDialog alert = builder.create();
		alert.show();
    }	

	private void startTimer() {
		// The message is delivered after 2000 ms, and mTimerHandler then clears the back-press
		// flag.
		mTimerHandler.sendEmptyMessageDelayed(MSG_TIMER_EXPIRED, BACKKEY_TIMEOUT * MILLIS_IN_SEC);
	}
	
	private void tweak_update() {
		// This activity is passed both as the owner and as the dialog context.
		DownloadTweak downloadtweak = new DownloadTweak(this, this);
		downloadtweak.execute(file_url);
	}
    
    @Override
	public void onBackPressed() {
		// Trace: a first press at t=1000 arms the flag and records 1000; a second press at t=2500
		// is within 1000+2000, so notification 0 is cancelled and the activity finishes. If the
		// drawer is open, back only closes it and arms nothing. A second press that arrives after
		// the window while the flag is still set only clears the flag.
		if (!mIsBackKeyPressed) {
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mIsBackKeyPressed = true;
				mCurrTimeInMillis = Calendar.getInstance().getTimeInMillis();
				Toast.makeText(this, R.string.toast_backkey, Toast.LENGTH_SHORT).show();
				startTimer();
			}
		} else {
			mIsBackKeyPressed = false;
			if (Calendar.getInstance().getTimeInMillis() <= mCurrTimeInMillis + (BACKKEY_TIMEOUT * MILLIS_IN_SEC)) {
				NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(0);
				
				this.finish();
			}
		}
	}
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The toggle must be told about the new configuration so its drawer indicator stays
		// correct.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		activity = this;
		
		// Splash is started before the content view is set, so it opens on top of this activity.
		startActivity(new Intent(this, Splash.class));		
		setContentView(R.layout.activity_main);
				
		// Both titles start as the activity title. The drawer listener shows mDrawerTitle while
		// open and mTitle after closing.
		mTitle = mDrawerTitle = getTitle();
		mMenuTitles = getResources().getStringArray(R.array.menu_array);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		mDrawerLayout.setDrawerShadow(R.drawable.path, Gravity.START);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, mMenuTitles));
       
		// One listener class serves both click and long click.
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener(this));
		mDrawerList.setOnItemLongClickListener(new DrawerItemClickListener(this));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer,
				R.string.drawer_open, R.string.drawer_close) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Page 0 is selected only on first creation. After a recreation the page flags keep their
		// default false until a drawer item is chosen.
		if (savedInstanceState == null) {
			selectItem(0);
		}
	}

	@Override
	public void onDestroy() {
		// The options are applied again on mOptionThread each time the activity is
		// destroyed. This happens before super.onDestroy.
		option_check();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key is always consumed here, so it never reaches super.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			mDrawerLayout.openDrawer(mDrawerList);
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle gets first chance, so the home button opens or closes the drawer.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		switch (item.getItemId()) {
		case R.id.menu_update_tweak:
			// The update check starts only when the version file exists; otherwise a toast is
			// shown.
			if(ver.exists()) {	
			tweak_update();
			} else {
				Toast.makeText(this, "twaek is not installed",Toast.LENGTH_SHORT).show();
			}
			return true;
		case R.id.menu_on_apply:
			apply_option();
			return true;
		case R.id.menu_help:
			startActivity(new Intent(this, Help.class));
			return true;
		case R.id.menu_int:
			intent2 = new Intent(this, PatchNote.class);
			intent2.putExtra("URL", "http://www.downloads.example/int.html");
			startActivity(intent2);
			return true;
		case R.id.menu_restart:
			restart_dial();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer state after restoration has finished.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		MenuItem itemHelp = menu.findItem(R.id.menu_help);
		MenuItem itemRestart = menu.findItem(R.id.menu_restart);
		MenuItem itemInt = menu.findItem(R.id.menu_int);
		MenuItem itemApply = menu.findItem(R.id.menu_on_apply);
		MenuItem itemTweak = menu.findItem(R.id.menu_update_tweak);
		// Help shows only while the drawer is open, the opposite of the page-specific items below.
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);

		// The page-specific items show only when the drawer is closed and the matching page flag
		// is set.
		
		itemHelp.setVisible(drawerOpen);
		itemRestart.setVisible(isSmartgovoner&&!drawerOpen);
		itemInt.setVisible(isSmartgovoner&&!drawerOpen);
		itemApply.setVisible(isMoreOption&&!drawerOpen);
		itemTweak.setVisible(isMain&&!drawerOpen);
		
		return super.onPrepareOptionsMenu(menu);
	}
	
	// Runs the commands stored in the offcode field; callers set it before calling
	public void option_off(String[] offcode) {
		ShellCommand cmd = new ShellCommand(0, this.offcode); 
				try {
					// The command is queued on the shell obtained with true. Any exception is
					// printed and the method returns normally, so option_check goes on with the
					// next key.
					RootShell.getShell(true).add(cmd);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (TimeoutException e) {
					e.printStackTrace();
				} catch (ShellException e) {
					e.printStackTrace();
				}
	}
	
	// Runs the commands stored in the oncode field; callers set it before calling
	public void option_on(String[] oncode) {
		ShellCommand cmd = new ShellCommand(0, this.oncode); 
		try {
			RootShell.getShell(true).add(cmd);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (ShellException e) {
			e.printStackTrace();
		}
	}

	public void selectItem(int position) {
		// The array holds distinct literals, so this reference comparison matches only when
		// position is 2 itself. For example, position 4 sets only isMoreOption, and positions 1, 3
		// and 5 clear all three flags. A position outside the array throws.
		if (fragments[position] == fragments[2]) {
			isSmartgovoner = true;
			isMoreOption = false;
			isMain = false;
		} else if (fragments[position] == fragments[4]) {
			isMoreOption = true;
			isSmartgovoner = false;
			isMain = false;
		} else if (fragments[position] == fragments[0]) {
			isMoreOption = false;
			isSmartgovoner = false;
			isMain = true;
		} else {
			isSmartgovoner = false;
			isMoreOption = false;
			isMain = false;
		}

		mDrawerList.setItemChecked(position, true);
		// Goes through the overridden setTitle, which stores mTitle so the title comes back when
		// the drawer closes.
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.fragment_open,
				R.anim.fragment_close);
		fragmentTransaction.replace(R.id.content_frame,
				Fragment.instantiate(this, fragments[position]));
		fragmentTransaction.commit();
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	// Downloads the latest tweak version and compares it with the installed one
	@SuppressLint("SdCardPath") class DownloadTweak extends AsyncTask<String, Void, String> {
		final MainActivity main;
		Context context;
		/**
		 * Destination of the download; each download overwrites it.
		 */
		File updating_tweak = new File("/data/data/com.draneria.arcfree/update.txt");
		ProgressDialog pDialog;
		/**
		 * Created when the task is built. tweak_update builds it on the UI thread, so runnables
		 * posted here run on that thread.
		 */
		Handler handler = new Handler();
		
		public DownloadTweak(MainActivity main, Context context) {
			this.main = main;
			this.context = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage(main.getResources().getString(R.string.progress_checking_up));
			pDialog.setIndeterminate(false);
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			// Not cancelable; doInBackground dismisses it after the download step, whether that
			// step succeeded or failed.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		
		@Override
		protected String doInBackground(String... param) {
			// Both steps run in order on the task's worker thread, so the download has finished or
			// failed before the comparison thread starts. A failed download is logged and removes
			// update.txt, so the comparison finds no file and shows nothing.
			for(int i = 0; i<2; i++) {
				// The two-pass loop only sets the order: pass 0 downloads, pass 1 starts the
				// comparison.
				if(i == 0) {
					try {
						URL url = new URL(param[0]);

						URLConnection connection = url.openConnection();
						connection.connect();

						// Data is read through url.openStream, a separate stream from the
						// connection opened above.
						InputStream input = new BufferedInputStream(url.openStream(), 8192);

						OutputStream output = new FileOutputStream(updating_tweak);

						byte data[] = new byte[1024];
						int count;
						// Copies in 1024-byte chunks until read returns -1.
						while ((count = input.read(data)) != -1) {
							output.write(data, 0, count);
						}
						output.flush();
						output.close();
						input.close();
					}
					catch(Exception e){
						e.printStackTrace();
						updating_tweak.delete();
					}
					pDialog.dismiss();
				} else if(i == 1) {
					  // The comparison runs on a new thread. doInBackground returns null right
					  // after starting it, so the task's result carries nothing.
					  new Thread(new Runnable() {
						   BufferedReader inFile = null;
						   BufferedReader inFile2 = null;
	 					   String tLine;  
						   String sLine;

						   public void run()  {
 						    try {
 						      // If either file is missing, the exception is printed and the thread
 						      // returns without showing anything.
 						      inFile = new BufferedReader(new FileReader(ver));
 						    } catch (FileNotFoundException e1) {
 						    	e1.printStackTrace();
 						    	return;
 						    }    
  					       try {
 						      inFile2 = new BufferedReader(new FileReader(updating_tweak));
 						    } catch (FileNotFoundException e1) {
 						    	e1.printStackTrace();
 						    	return;
 						    }
   						    try {
  						      // Only the first line of each file is compared.
  						      tLine = inFile.readLine();
 						      sLine = inFile2.readLine();
 						      inFile.close();
 						      inFile2.close();
 						      // Posting to handler builds the dialog or starts the activity on the
 						      // thread that created the task.
 						      handler.post(new Runnable() {							
   						    	  public void run() {
 						    // Example: installed 1.2 and downloaded 1.3 give a dialog showing both
 						    // values; OK puts fragments[1] into the frame without changing the
 						    // title or page flags. Equal lines open PatchNote with the update
 						    // page.
 						    if(!sLine.equals(tLine)) {
 						    	AlertDialog.Builder builder = new AlertDialog.Builder(main);
						                  builder.setMessage(sLine+main.getResources().getString(R.string.update_dialog)+tLine)
						                         .setCancelable(true)
						                         .setPositiveButton(R.string.ok,
						                                 new DialogInterface.OnClickListener() {
						                         public void onClick(DialogInterface dialog, int id) {
						                        	 
						                        	FragmentTransaction fragmentTransaction = main.getFragmentManager()
														.beginTransaction();
                									fragmentTransaction.setCustomAnimations(R.anim.fragment_open,
														R.anim.fragment_close);
                									fragmentTransaction.replace(R.id.content_frame,
														Fragment.instantiate(main, main.fragments[1]));
                     								fragmentTransaction.commit();	 						                     						                        	 
						                         }
						                         })
						                 .setNegativeButton(R.string.cancel,
						                             new DialogInterface.OnClickListener() {
						                         public void onClick(DialogInterface dialog, int id) {
						                              dialog.cancel();
						                         }
						                         });
   						    	AlertDialog alert = builder.create();
    						    alert.setTitle(R.string.message_update);
   						    	alert.show();
 						    } else {
 						    	// Reuses the activity's intent2 field.
 						    	intent2 = new Intent(main, PatchNote.class);
								intent2.putExtra("URL", "http://www.downloads.example/update.html");
								startActivity(intent2);
 						    }
 						    }
  						 });
 						     } catch (IOException e) {
 						    	 e.printStackTrace();
 						     }
  						 }
  						 }).start();
				}
			}
			return null;
		}
	}
	
	/**
	 * Forwards item clicks to selectItem. A long press on position 1 opens DeveloperTweak, and any
	 * long press returns false, so it is reported as not consumed.
	 */
	public class DrawerItemClickListener implements ListView.OnItemClickListener,ListView.OnItemLongClickListener {		
		final MainActivity main;
		
		public DrawerItemClickListener(MainActivity main) {
			this.main = main;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			main.selectItem(position);
		}

		@Override
		public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
			if(position == 1) {
				main.startActivity(new Intent(main, DeveloperTweak.class));
		   	}
			return false;
		}
	}
}
