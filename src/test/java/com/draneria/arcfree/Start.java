/*
 * Launches the app as the launcher would and prints what the screen shows: the Splash outcome, the
 * title, the drawer entries and the page. It then starts StartTweak and prints which root branch
 * it took, what happened to ModeNotyService and whether it closed after 2.5 s. Because there is no
 * Phone rule, it makes no files and does not catch crashes from other threads.
 */
package com.draneria.arcfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import com.a.a.RootShell;

import java.time.Duration;

/**
 * The start: launches MainActivity under Robolectric the way the launcher does, lets Splash run
 * its root check, and prints what the screen shows; then launches the second launcher entry,
 * StartTweak, and prints what it did. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Splash is built from the intent MainActivity recorded, and one second lets its root
		// check finish.
		Activity splash = Robolectric.buildActivity(Splash.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		System.out.println("splash: " + (splash.isFinishing() ? "closed after the root check" : "showing"));
		System.out.println("title: " + main.getActionBar().getTitle());
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println("drawer: " + drawer.getItemAtPosition(i));
		}
		System.out.println("page: " + main.getFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());
		System.out.println("still open: " + !main.isFinishing());

		Activity start = Robolectric.buildActivity(StartTweak.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// The branch follows from two things. If su is absent, it is the bundled arcsu path. If su
		// is present and StartTweak is already finishing, access was refused. Otherwise su had
		// access.
		System.out.println("StartTweak: root check: " + (!RootShell.isRootAvailable() ? "no su, the bundled arcsu path"
				: start.isFinishing() ? "access refused, toast \"" + ShadowToast.getTextOfLatestToast() + "\" and the market offer"
				: "su with access given"));
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Whether the service was started or stopped depends on the modenoty preference present in
		// this run.
		System.out.println("StartTweak: ModeNotyService " + (app.getNextStartedService() != null ? "started"
				: app.getNextStoppedService() != null ? "stopped" : "left alone") + " (option modenoty)");
		// 2.5 s of looper time is when StartTweak closes by itself.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		System.out.println("StartTweak: " + (start.isFinishing() ? "closed by itself after 2.5 s" : "still open after 2.5 s"));
	}
}
