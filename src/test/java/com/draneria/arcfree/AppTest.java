/*
 * Drives MainActivity through Robolectric under the Phone rule. The tests cover the Splash
 * hand-off, the six-entry drawer and the pages it opens, the menu key, the two-press back exit,
 * and the Help and introduction screens. Screens started by intent are built from the intent the
 * activity recorded. The main looper is advanced by hand wherever the app posts delayed work.
 */
package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Launch, the drawer and its pages, the exit and the screens opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	@Rule
	public Phone phone = new Phone();

	@Test
	public void launchShowsSplashThenTheDrawerAndTheMainPage() {
		// Launch starts Splash; Splash has to be built from the recorded intent to run at all.
		MainActivity main = Phone.launch();
		Intent splash = shadowOf(main).getNextStartedActivity();
		assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(Splash.class, splash).setup().get();
		// Splash closes itself within one second of looper time while MainActivity stays open.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown.isFinishing());
		assertFalse(main.isFinishing());

		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// Drawer position 2 is the mode page; its label keeps the spelling used in the string
		// array.
		assertEquals(6, drawer.getCount());
		assertEquals("Smart Govoner", drawer.getItemAtPosition(2));
		assertEquals("Main", main.getActionBar().getTitle());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof Main);
	}

	@Test
	public void drawerOpensEachPageAndLongPressOpensDeveloperTweak() {
		MainActivity main = Phone.launch();
		// The loop counts down from 5 so that the first tap already replaces the Main page shown
		// at launch.
		for (int i = 5; i >= 0; i--) {
			// fragments holds class names, so it is compared with getName.
			assertEquals(main.fragments[i], Phone.open(main, i).getClass().getName());
			assertEquals(main.getResources().getStringArray(R.array.menu_array)[i], main.getActionBar().getTitle());
		}
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// A long press on position 1 opens DeveloperTweak instead of a page.
		drawer.getOnItemLongClickListener().onItemLongClick(drawer, null, 1, 1);
		Intent developer = shadowOf(main).getNextStartedActivity();
		assertEquals(DeveloperTweak.class.getName(), developer.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(DeveloperTweak.class, developer).setup().get();
		assertEquals(main.getString(R.string.developer), shown(screen));
	}

	private static String shown(Activity screen) {
		// Reads the content view's first child as a TextView. This works for Help, which sets a
		// TextView as content, and for any layout whose root is one.
		return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void menuKeyOpensTheDrawer() {
		MainActivity main = Phone.launch();
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		// Robolectric draws nothing, so the frames that move the drawer are run here.
		for (int frame = 0; frame < 60; frame++) {
			layout.computeScroll();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertTrue(layout.isDrawerOpen(main.findViewById(R.id.left_drawer)));
	}

	@Test
	public void backTwiceWithinTwoSecondsCancelsTheNotificationAndExits() {
		MainActivity main = Phone.launch();
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("mode", "mode", NotificationManager.IMPORTANCE_LOW));
		// A notification is posted with id 0, so that the exit's cancel can be seen.
		manager.notify(0, new Notification.Builder(main, "mode").setSmallIcon(R.drawable.ic_launcher2).build());

		// The first back press only warns. A second press within two seconds finishes the activity
		// and cancels notification 0.
		main.onBackPressed();
		assertEquals(main.getString(R.string.toast_backkey), ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertNull(shadowOf(manager).getNotification(0));
	}

	@Test
	public void backAfterTheWindowOnlyWarnsAgain() {
		MainActivity main = Phone.launch();
		main.onBackPressed();
		// 2100 ms passes the two-second window. The toast reset makes the next check see only the
		// second press's toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		ShadowToast.reset();
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.toast_backkey), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void helpAndIntroductionOpenTheirScreens() {
		MainActivity main = Phone.launch();
		shadowOf(main).clickMenuItem(R.id.menu_help);
		Intent help = shadowOf(main).getNextStartedActivity();
		Activity helpScreen = Robolectric.buildActivity(Help.class, help).setup().get();
		assertEquals(main.getString(R.string.help_title), shown(helpScreen));

		shadowOf(main).clickMenuItem(R.id.menu_int);
		Intent note = shadowOf(main).getNextStartedActivity();
		// The introduction item passes this URL as the "URL" extra, and PatchNote loads it as is.
		assertEquals("http://www.downloads.example/int.html", note.getStringExtra("URL"));
		Activity noteScreen = Robolectric.buildActivity(PatchNote.class, note).setup().get();
		assertEquals("http://www.downloads.example/int.html",
				shadowOf((WebView) noteScreen.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void checkCompatibilityListsCpuRamAndOs() {
		MainActivity main = Phone.launch();
		// Position 3 is CheckCompatibility. Its list holds exactly the CPU, RAM and OS rows.
		ListView rows = (ListView) Phone.open(main, 3).getView().findViewById(R.id.listView1);
		assertEquals(3, rows.getCount());
		View cpu = rows.getAdapter().getView(0, null, rows);
		assertEquals(main.getString(R.string.cpu_title), ((TextView) cpu.findViewById(R.id.title)).getText().toString());
		assertEquals(Runtime.getRuntime().availableProcessors() + " cores", ((TextView) cpu.findViewById(R.id.percent)).getText().toString());
		assertNotNull(cpu.findViewById(R.id.image).getBackground());
	}

	@Test
	public void installTweakShowsTheInstalledVersionOrAsksToInstall() throws Exception {
		MainActivity main = Phone.launch();
		// Position 1 is InstallTweak. Without ArcVer it shows the install hint.
		assertEquals(main.getString(R.string.toast_install_tweak_first),
				((TextView) Phone.open(main, 1).getView().findViewById(R.id.install_check)).getText().toString());
		// The page is opened again after writing ArcVer, because the version is read only when the
		// view is built.
		phone.tweak("1.2", "PA");
		assertEquals("tweak version: 1.2",
				((TextView) Phone.open(main, 1).getView().findViewById(R.id.install_check)).getText().toString());
	}
}
