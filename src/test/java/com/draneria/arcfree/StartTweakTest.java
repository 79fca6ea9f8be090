/*
 * Covers the StartTweak launcher entry. The stored modenoty preference decides whether
 * ModeNotyService is started or stopped. With root, the packed protB tool is unpacked into an
 * executable, and the activity closes after 2.5 s. It also covers the service itself, which shows
 * the current mode in notification 0 until it is destroyed.
 */
package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;

/** The StartTweak launcher entry and the mode notification it starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTweakTest {
	@Rule
	public Phone phone = new Phone();

	/**
	 * The preference is committed before the activity is built, because StartTweak reads it while
	 * being created.
	 */
	private Activity start(boolean modenoty) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.edit().putBoolean("modenoty", modenoty).commit();
		return Robolectric.buildActivity(StartTweak.class).setup().get();
	}

	@Test
	public void withRootStartsTheTweakAndTheNotificationThenCloses() throws Exception {
		phone.tweak("2.0", "PA");
		// These also write mode and Arc under the working directory, by turning the relative path
		// into an absolute one.
		phone.write(new File("data/data/com.draneria.arcfree/files/mode").getAbsolutePath(), "PA");
		phone.write(new File("system/Arc").getAbsolutePath(), "");
		// protB is a gzipped script; after unpacking, /system/bin/prot must end with its last
		// line.
		phone.gzip("/system/bin/protB", "echo started");
		Activity start = start(true);
		assertEquals(ModeNotyService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// Debian's busybox has no nohup applet, so the last line cannot start it here: the
		// unpacked, executable tool is what the root shell leaves.
		final File prot = new File("/system/bin/prot");
		Phone.await(() -> prot.canExecute());
		assertEquals("rwxr-xr-x", PosixFilePermissions.toString(Files.getPosixFilePermissions(prot.toPath())));
		assertTrue(Phone.read(prot.getPath()).endsWith("echo started"));

		// At 2400 ms StartTweak is still open; by 2500 ms it has finished itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertFalse(start.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(start.isFinishing());
	}

	@Test
	public void modenotyOffStopsTheNotification() {
		start(false);
		assertEquals(ModeNotyService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void modeNotificationShowsTheCurrentModeWhileStarted() throws Exception {
		phone.tweak("2.0", "SB\n");
		// The service is started with flags 0 and start id 1; a running service is enough for the
		// notification.
		ServiceController<ModeNotyService> service = Robolectric.buildService(ModeNotyService.class).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getNotification(0);
		// readLine drops the trailing line break, so "SB\n" shows as "Mode: SB".
		assertEquals("Mode: SB", shadowOf(shown).getContentText().toString());
		// Destroying the service cancels notification 0.
		service.destroy();
		assertNull(shadowOf(manager).getNotification(0));
	}
}
