package com.a.a.busybox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.a_2;
import com.draneria.arcfree.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The root library's BusyBox part; su through com.a.a.a_2 as StartTweak reaches it. */
@RunWith(RobolectricTestRunner.class)
public class BusyBoxTest {
	@Rule
	public Phone phone = new Phone();

	@Test
	public void suIsFoundOnThePathByTheThirdMethodAndGivesRoot() {
		assertTrue(a_2.c());
		assertTrue(a_2.b.contains("/usr/bin"));
		assertTrue(a_2.b());
	}

	@Test
	public void firstMethodStatsEachPlaceAndListsTheLastHitFirst() throws Exception {
		phone.write("/system/bin/arctool", "");
		phone.write("/system/xbin/arctool", "");
		assertTrue(new BusyBox().findBinary("arctool"));
		assertEquals(Arrays.asList("/system/xbin/", "/system/bin/"), a_2.b);
	}

	@Test
	public void secondMethodFindsWhatStatCannotNameAndAMissingOneIsFalse() throws Exception {
		// The space splits the stat line into two missing names; the file itself is there.
		phone.write("/system/bin/arc tool", "");
		assertTrue(new BusyBox().findBinary("arc tool"));
		assertEquals(Arrays.asList("/system/bin/"), a_2.b);
		assertFalse(new BusyBox().findBinary("no-such-arc-tool"));
		assertTrue(a_2.b.isEmpty());
	}

	@Test
	public void isAppletAvailableAnswersByWhatLsFinds() {
		assertTrue(new BusyBox().isAppletAvailable("pom.xml"));
		assertFalse(new BusyBox().isAppletAvailable("no-such-applet"));
	}
}
