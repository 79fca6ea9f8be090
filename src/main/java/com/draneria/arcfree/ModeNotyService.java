/*
 * Posts an ongoing notification that shows the mode read from the app's mode file. The
 * notification is posted when the service is started and cancelled when it is destroyed. It uses
 * id 0 and channel "mode", the same id that MainActivity cancels on exit.
 */
package com.draneria.arcfree;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * While started, notification 0 (the one MainActivity cancels on exit) shows the current mode.
 */
@SuppressLint("SdCardPath")
public class ModeNotyService extends Service {
	/**
	 * This absolute path points into the app's own files folder, where the tweak keeps its current
	 * mode.
	 */
	File modeFile = new File("/data/data/com.draneria.arcfree/files/mode");

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the file cannot be opened or read, mode stays null and is appended to the text as is.
		String mode = null;
		try {
			BufferedReader br = new BufferedReader(new FileReader(modeFile));
			mode = br.readLine();
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel must exist before notify on Android 8 and later. Creating it again with the
		// same id leaves one channel.
		notificationManager.createNotificationChannel(new NotificationChannel("mode",
				getString(R.string.modeservice_title), NotificationManager.IMPORTANCE_LOW));
		Notification notification = new Notification.Builder(this, "mode")
				.setSmallIcon(R.drawable.ic_launcher2)
				.setContentTitle(getString(R.string.modeservice_title))
				.setContentText(getString(R.string.modeservice_text) + mode)
				.setTicker(getString(R.string.modeservice_ticker))
				.setOngoing(true)
				.build();
		// Id 0 is what onDestroy and MainActivity cancel. A new start replaces the posted
		// notification rather than adding one.
		notificationManager.notify(0, notification);
		// After the process is killed, the system recreates the service and calls this again, so
		// the file is re-read.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
		super.onDestroy();
	}
}
