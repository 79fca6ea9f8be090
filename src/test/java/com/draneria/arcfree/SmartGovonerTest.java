/*
 * Tests the mode page at drawer position 2 against the mode file written by the Phone rule.
 * Picking a mode only changes the shown label, and apply writes the pick and redraws from the
 * file. An empty or unreadable mode file matches no mode. Without the tweak, button8 leads to
 * InstallTweak. The restart menu item writes "off" after a confirm, and the menu items depend on
 * the page.
 */
package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The mode page and its menu. */
@RunWith(RobolectricTestRunner.class)
public class SmartGovonerTest {
	@Rule
	public Phone phone = new Phone();

	/**
	 * Returns the text of the TextView with the given id on the page.
	 */
	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void pickedModeIsAppliedThroughRootAndRedrawnFromTheFile() throws Exception {
		phone.tweak("2.0", "off\n");
		MainActivity main = Phone.launch();
		View page = Phone.open(main, 2).getView();
		// textView1 shows the mode read from the file; "off\n" matches the off string, and
		// textView4 stays invisible.
		assertEquals(main.getString(R.string.off), text(page, R.id.textView1));
		assertEquals(View.INVISIBLE, page.findViewById(R.id.textView4).getVisibility());

		// button5 picks mode B. The label changes, but the file still holds "off" until apply.
		page.findViewById(R.id.button5).performClick();
		assertEquals(main.getString(R.string.B), text(page, R.id.textView1));
		assertEquals("off", Phone.read(Phone.FILES + "mode"));

		// button7 applies the pick. It writes "B", redraws textView3 and textView2 from the file
		// and toasts.
		page.findViewById(R.id.button7).performClick();
		assertEquals("B", Phone.read(Phone.FILES + "mode"));
		assertEquals(main.getString(R.string.B), text(page, R.id.textView3));
		assertEquals(main.getString(R.string.Bintro), text(page, R.id.textView2));
		assertEquals(main.getString(R.string.toast_option_apply), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void applyWithoutAPickOnlyToasts() throws Exception {
		phone.tweak("2.0", "A\n");
		MainActivity main = Phone.launch();
		View page = Phone.open(main, 2).getView();
		assertEquals(main.getString(R.string.A), text(page, R.id.textView3));
		page.findViewById(R.id.button7).performClick();
		// Applying with no pick toasts "already" and leaves the file as it was.
		assertEquals(main.getString(R.string.toast_option_already), ShadowToast.getTextOfLatestToast());
		assertEquals("A", Phone.read(Phone.FILES + "mode"));
	}

	@Test
	public void anEmptyOrUnopenableModeFileMatchesNoMode() throws Exception {
		// An empty file matches no mode, and button7 stays visible.
		phone.tweak("2.0", "");
		MainActivity main = Phone.launch();
		View page = Phone.open(main, 2).getView();
		assertEquals(View.VISIBLE, page.findViewById(R.id.button7).getVisibility());
		File mode = new File(Phone.FILES + "mode");
		mode.delete();
		// Replacing the file with a folder makes opening it fail, which must give the same result
		// as an empty file.
		mode.mkdir();
		page = Phone.open(main, 2).getView();
		assertEquals(View.VISIBLE, page.findViewById(R.id.button7).getVisibility());
	}

	@Test
	public void withoutTheTweakButton8OpensInstallTweak() {
		MainActivity main = Phone.launch();
		View page = Phone.open(main, 2).getView();
		// Without the tweak, button7 is gone and textView1 shows the install hint.
		assertEquals(View.GONE, page.findViewById(R.id.button7).getVisibility());
		assertEquals(main.getString(R.string.toast_install_tweak_first), text(page, R.id.textView1));
		page.findViewById(R.id.button8).performClick();
		Phone.idle();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof InstallTweak);
	}

	@Test
	public void restartAsksThenWritesModeOffAndCloses() throws Exception {
		phone.tweak("2.0", "PA\n");
		MainActivity main = Phone.launch();
		Phone.open(main, 2);
		shadowOf(main).clickMenuItem(R.id.menu_restart);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.dialog_close_message), shadowOf(dialog).getMessage().toString());
		// Confirming the dialog writes "off" to the mode file and finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals("off", Phone.read(Phone.FILES + "mode"));
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuShowsThePageItemsOnlyOnItsPage() {
		MainActivity main = Phone.launch();
		Phone.open(main, 2);
		android.view.Menu menu = shadowOf(main).getOptionsMenu();
		main.onPrepareOptionsMenu(menu);
		// On this page, restart and introduction are shown while apply and help are hidden.
		assertTrue(menu.findItem(R.id.menu_restart).isVisible() && menu.findItem(R.id.menu_int).isVisible());
		assertTrue(!menu.findItem(R.id.menu_on_apply).isVisible() && !menu.findItem(R.id.menu_help).isVisible());
	}
}
