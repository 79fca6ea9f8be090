/*
 * Checks that applying MoreOption from the menu writes one flag file per option under
 * files/fantech through root. It also checks that turning the options off unpacks the camera tool,
 * and that without the tweak only a toast appears.
 */
package com.draneria.arcfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

/** The MoreOption page and the menu's apply (MainActivity.option_check). */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest {
	@Rule
	public Phone phone = new Phone();

	/**
	 * These are flag file names under fantech. Each holds "1" when its option is on and "0" when
	 * it is off.
	 */
	static final String[] FLAGS = { "ST", "Throttling", "AD", "DR", "SC", "ZA", "CT", "IT" };
	/**
	 * These are the CheckBoxPreference keys on the MoreOption page, set all on or all off
	 * together.
	 */
	static final String[] KEYS = { "sdcardop", "throtling", "garbagedataop", "garbagenotcallop",
			"camerasilence", "apkop", "cachop", "internetop", "maxlightop", "modenoty" };

	/**
	 * Installs the tweak, sets every option, taps apply and waits until BBL exists, since the flag
	 * files are written off the main thread.
	 */
	private MainActivity apply(boolean on) throws Exception {
		phone.tweak("2.0", "PA");
		MainActivity main = Phone.launch();
		PreferenceFragment page = (PreferenceFragment) Phone.open(main, 4);
		for (String key : KEYS) {
			((CheckBoxPreference) page.findPreference(key)).setChecked(on);
		}
		if (on) {
			((EditTextPreference) page.findPreference("keylightop")).setText("7");
		}
		shadowOf(main).clickMenuItem(R.id.menu_on_apply);
		assertEquals(main.getString(R.string.toast_option_apply), ShadowToast.getTextOfLatestToast());
		// BBL is waited on as the signal that the flag files are done. The await polls up to 200 ×
		// 50 ms, about 10 s.
		final File last = new File(Phone.FILES + "fantech/BBL");
		Phone.await(() -> last.exists());
		return main;
	}

	@Test
	public void optionsOnWriteTheirFlagsThroughRoot() throws Exception {
		apply(true);
		for (String flag : FLAGS) {
			assertEquals(flag, "1", Phone.read(Phone.FILES + "fantech/" + flag));
		}
		// BL holds "1" when on, alongside BBL, which holds the keylightop text "7".
		assertEquals("1", Phone.read(Phone.FILES + "fantech/BL"));
		assertEquals("7", Phone.read(Phone.FILES + "fantech/BBL"));
	}

	@Test
	public void optionsOffWriteZeroAndUnpackTheCameraToolExecutable() throws Exception {
		// ArcTool2B is packed as a gzipped script that writes "ran" to FILES + "camera" when run.
		phone.gzip("/system/bin/ArcTool2B", "echo ran > " + Phone.FILES + "camera");
		apply(false);
		for (String flag : FLAGS) {
			assertEquals(flag, "0", Phone.read(Phone.FILES + "fantech/" + flag));
		}
		assertEquals("NULL", Phone.read(Phone.FILES + "fantech/BBL"));
		// The unpacked ArcTool2 must be executable with mode 755 and must have run.
		assertEquals("rwxr-xr-x", PosixFilePermissions.toString(
				Files.getPosixFilePermissions(new File("/system/bin/ArcTool2").toPath())));
		assertEquals("ran", Phone.read(Phone.FILES + "camera"));
	}

	@Test
	public void withoutTheTweakApplyOnlyToasts() {
		MainActivity main = Phone.launch();
		Phone.open(main, 4);
		shadowOf(main).clickMenuItem(R.id.menu_on_apply);
		// Without the tweak files the apply only toasts and does not create fantech.
		assertEquals(main.getString(R.string.toast_option_not_installed), ShadowToast.getTextOfLatestToast());
		assertTrue(!new File(Phone.FILES + "fantech").exists());
	}
}
