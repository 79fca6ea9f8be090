/*
 * Robolectric tests of the status row on the main screen: battery, mode and tweak version texts,
 * plus a refresh button. Each test prepares files through the Phone rule before Phone.launch(),
 * then waits for the texts that the activity fills in. Two tests rewrite the files after launch
 * and click status_refresh, so the new texts can only come from a second read. The codes map as
 * the tests show: "PA" to modeapp0, "SB" to modebat0, "D" to modebat2, any unknown or empty code
 * to unknown, battery "C" to oncharger and "0" to outofbatt.
 */
package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The Main page's StatusPreference. */
@RunWith(RobolectricTestRunner.class)
public class StatusTest {
	@Rule
	public Phone phone = new Phone();

	private MainActivity main;

	/**
	 * Casts without a check, so it is only for ids of TextViews.
	 */
	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * The texts are waited for, not read at once. The two assertEquals name the text that differs
	 * if the wait ends without a match.
	 */
	private void shows(final String battery, final String mode) throws InterruptedException {
		Phone.await(() -> text(R.id.battery_text).equals(battery) && text(R.id.mode_text).equals(mode));
		assertEquals(battery, text(R.id.battery_text));
		assertEquals(mode, text(R.id.mode_text));
	}

	@Test
	public void showsBatteryModeAndVersionAndRefreshReadsThemAgain() throws Exception {
		// Set before launch, so the first read at start already finds them.
		phone.tweak("2.0", "PA");
		phone.write(Phone.FILES + "batt/RESULT", "5h 20m\n");
		main = Phone.launch();
		shows("5h 20m", main.getString(R.string.modeapp0));
		assertEquals("tweak version: 2.0", text(R.id.version_text));

		// Rewriting the files alone changes nothing on screen. Only the click below makes the
		// activity read them again.
		phone.write(Phone.FILES + "mode", "D\n");
		phone.write(Phone.FILES + "batt/RESULT", "C\n");
		main.findViewById(R.id.status_refresh).performClick();
		shows(main.getString(R.string.oncharger), main.getString(R.string.modebat2));
	}

	/**
	 * Native graphics on a fixed 360x640 dp mdpi screen give real measured sizes, which the
	 * visible-rect checks below depend on.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void theRowShowsItsThreeLinesAndTheButtonWhole() throws Exception {
		phone.tweak("3.2", "SB");
		phone.write(Phone.FILES + "batt/RESULT", "7h 05m\n");
		main = Phone.launch();
		shows("7h 05m", main.getString(R.string.modebat0));
		Phone.idle();
		for (int id : new int[] {R.id.battery_text, R.id.mode_text, R.id.version_text, R.id.status_refresh}) {
			View view = main.findViewById(id);
			Rect shown = new Rect();
			// getGlobalVisibleRect gives only the part of the view that is on screen. A height
			// equal to getHeight() therefore means nothing is cut off at the top or bottom.
			view.getGlobalVisibleRect(shown);
			assertEquals(view.getHeight(), shown.height());
			// Views that are not TextViews pass this check. Text views must be at least one line
			// tall.
			assertTrue(!(view instanceof TextView) || view.getHeight() >= ((TextView) view).getLineHeight());
		}
	}

	@Test
	public void unknownCodeEmptyFileAndEmptyBattery() throws Exception {
		phone.tweak("2.0", "XX");
		phone.write(Phone.FILES + "batt/RESULT", "0\n");
		main = Phone.launch();
		shows(main.getString(R.string.outofbatt), main.getString(R.string.unknown));

		// An empty mode file gives unknown, while an empty battery file is shown as an empty text.
		phone.write(Phone.FILES + "mode", "");
		phone.write(Phone.FILES + "batt/RESULT", "");
		main.findViewById(R.id.status_refresh).performClick();
		shows("", main.getString(R.string.unknown));
	}

	@Test
	public void statusFilesThatCannotBeOpenedAreLeftUnread() throws Exception {
		// Each status path is made a folder, so opening it as a file fails.
		phone.write("/system/Arc", "");
		for (String path : new String[] {"/system/bin/ArcVer", Phone.FILES + "mode", Phone.FILES + "batt/RESULT"}) {
			phone.folder(new File(path));
		}
		main = Phone.launch();
		// The three readers find folders where their files should be; Phone fails the test if one
		// of them crashes.
		Thread.sleep(500);
		Phone.idle();
		assertEquals("", text(R.id.mode_text));
	}

	@Test
	public void withoutTheTweakSaysItIsMissing() throws Exception {
		main = Phone.launch();
		Phone.idle();
		assertEquals(main.getString(R.string.notweak), text(R.id.battery_text));
		// With no tweak installed, the version text is never filled in.
		assertEquals("", text(R.id.version_text));
	}
}
