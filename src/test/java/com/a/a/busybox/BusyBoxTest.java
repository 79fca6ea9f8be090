/*
 * Runs the root library's su and binary lookups against the real host under the Phone rule. Files
 * placed in system folders become the binaries the lookups find. RootShell.lastFoundBinaryPaths
 * holds the folders where the last lookup hit.
 */
package com.a.a.busybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.RootShell;
import com.draneria.arcfree.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The root library's BusyBox part; su through com.a.a.RootShell as StartTweak reaches it. */
@RunWith(RobolectricTestRunner.class)
public class BusyBoxTest {
	@Rule
	public Phone phone = new Phone();

	@Test
	public void suIsFoundOnThePathByTheThirdMethodAndGivesRoot() {
		assertTrue(RootShell.isRootAvailable());
		// The host's su is expected in /usr/bin, which is not one of the fixed system folders.
		assertTrue(RootShell.lastFoundBinaryPaths.contains("/usr/bin"));
		assertTrue(RootShell.isAccessGiven());
	}

	@Test
	public void firstMethodStatsEachPlaceAndListsTheLastHitFirst() throws Exception {
		phone.write("/system/bin/arctool", "");
		phone.write("/system/xbin/arctool", "");
		// Both copies exist, and the expected list puts /system/xbin/ before /system/bin/.
		assertTrue(new BusyBox().findBinary("arctool"));
		assertEquals(Arrays.asList("/system/xbin/", "/system/bin/"), RootShell.lastFoundBinaryPaths);
	}

	@Test
	public void secondMethodFindsWhatStatCannotNameAndAMissingOneIsFalse() throws Exception {
		// The space splits the stat line into two missing names; the file itself is there.
		phone.write("/system/bin/arc tool", "");
		// The name with a space still has to be found, and only in /system/bin/.
		assertTrue(new BusyBox().findBinary("arc tool"));
		assertEquals(Arrays.asList("/system/bin/"), RootShell.lastFoundBinaryPaths);
		assertFalse(new BusyBox().findBinary("no-such-arc-tool"));
		// A miss leaves the folder list empty rather than keeping the previous lookup's folders.
		assertTrue(RootShell.lastFoundBinaryPaths.isEmpty());
	}

	@Test
	public void isAppletAvailableAnswersByWhatLsFinds() {
		// pom.xml sits in the test's working directory, so it is a name ls can find there.
		assertTrue(new BusyBox().isAppletAvailable("pom.xml"));
		assertFalse(new BusyBox().isAppletAvailable("no-such-applet"));
	}
}
