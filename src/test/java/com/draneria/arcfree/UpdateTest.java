package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** The update check: DownloadTweak fetches the version file from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public Phone phone = new Phone();

	/**
	 * Null in tests that never call check(), such as withoutArcVerOnlyToasts.
	 */
	private HttpServer server;

	/**
	 * Port 0 lets the system pick a free port, which is read back for the URL. The Content-Length
	 * is latest.length(), so latest must be ASCII for it to equal the byte count sent.
	 */
	private MainActivity check(String installed, final String latest) throws Exception {
		phone.tweak(installed, "PA");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ArcVerFree.txt", exchange -> {
			exchange.sendResponseHeaders(200, latest.length());
			OutputStream body = exchange.getResponseBody();
			body.write(latest.getBytes());
			body.close();
		});
		server.start();
		MainActivity main = Phone.launch();
		// DownloadTweak is an inner class of MainActivity, hence main.new. The activity is passed
		// for both arguments.
		main.new DownloadTweak(main, main).execute("http://127.0.0.1:" + server.getAddress().getPort() + "/ArcVerFree.txt");
		return main;
	}

	@After
	public void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void newerVersionOffersTheInstallPage() throws Exception {
		// The body's first line is taken as the latest version. "1.1" against installed "1.0"
		// gives the message "1.1" + update_dialog + "1.0", and its positive button puts
		// InstallTweak in content_frame.
		MainActivity main = check("1.0", "1.1\nnotes\n");
		Phone.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.1" + main.getString(R.string.update_dialog) + "1.0", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof InstallTweak);
	}

	@Test
	public void sameVersionOpensTheUpdateNotes() throws Exception {
		final MainActivity main = check("1.1", "1.1\n");
		// A one-element array lets the lambda keep the intent it found. getNextStartedActivity
		// consumes each start, so the wait goes on until a PatchNote start appears.
		final Intent[] started = new Intent[1];
		Phone.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
				&& started[0].getComponent().getClassName().equals(PatchNote.class.getName()));
		assertEquals("http://www.downloads.example/update.html", started[0].getStringExtra("URL"));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(!progress.isShowing());
	}

	@Test
	public void aFailedDownloadShowsNoResultAndNoStaleOne() throws Exception {
		// The first check succeeds and leaves an alert for 1.1. reset() clears that record so the
		// second, failing check cannot pass by finding it.
		MainActivity main = check("1.0", "1.1\n");
		Phone.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		ShadowAlertDialog.reset();
		// With the server stopped, the second download to the same port cannot connect.
		server.stop(0);
		main.new DownloadTweak(main, main).execute("http://127.0.0.1:" + server.getAddress().getPort() + "/ArcVerFree.txt");
		Phone.await(() -> !ShadowDialog.getLatestDialog().isShowing());
		// Gives a late result time to appear after the progress dialog closes, before idle() runs
		// the remaining UI work.
		Thread.sleep(500);
		Phone.idle();
		// The only dialog is the progress one: the version that the first check left is not shown.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	@Test
	public void withoutArcVerOnlyToasts() {
		MainActivity main = Phone.launch();
		// With no tweak installed, the update menu item is expected to give only this toast.
		shadowOf(main).clickMenuItem(R.id.menu_update_tweak);
		assertEquals("twaek is not installed", ShadowToast.getTextOfLatestToast());
	}
}
