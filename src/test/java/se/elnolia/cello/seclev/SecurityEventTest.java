/*
 * Checks SecurityEvent: the six defined levels, 1 to 6, read back as their names; values outside
 * that range are refused with a message naming the parameter; both overloads of equals compare the
 * fields; and hashCode throws.
 */
package se.elnolia.cello.seclev;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SecurityEventTest {
	/**
	 * Fixes the middle three flags, so each test varies only the two levels and the last flag.
	 */
	private static SecurityEvent event(int oldSeclevel, int newSeclevel, boolean fileTransferClientSecure)
			throws SecurityEventException {
		return new SecurityEvent(oldSeclevel, newSeclevel, true, false, true, false, fileTransferClientSecure);
	}

	@Test
	void levelsReadBackAsTheirNames() throws Exception {
		String[] names = { "SECLEVEL_1", "SECLEVEL_1_ROLLBACK", "SECLEVEL_2", "SECLEVEL_2_ROLLBACK", "SECLEVEL_3",
				"SECLEVEL_3_UNCONFIRMED" };
		for (int level = 1; level <= 6; level++) {
			// Pairs each level with 7 - level, so the old level runs from 1 to 6 while the new one
			// runs from 6 to 1; for example, level 2 reads back as old SECLEVEL_1_ROLLBACK and new
			// SECLEVEL_3 (names[4]).
			SecurityEvent se = event(level, 7 - level, true);
			assertEquals(names[level - 1], se.getOldSeclevelAsString());
			assertEquals(names[6 - level], se.getNewSeclevelAsString());
		}
	}

	@Test
	void undefinedLevelsAreRefusedNamingTheParameter() {
		assertEquals("Undefined security level supplied for parameter oldSeclevel: 0",
				assertThrows(SecurityEventException.class, () -> event(0, 1, true)).getMessage());
		assertEquals("Undefined security level supplied for parameter newSeclevel: 7",
				assertThrows(SecurityEventException.class, () -> event(1, 7, true)).getMessage());
	}

	@Test
	void bothEqualsCompareEveryField() throws Exception {
		SecurityEvent se = event(1, 3, true);
		SecurityEvent same = event(1, 3, true);
		// Differs from se only in the last flag, so equals must look past the levels to return
		// false.
		SecurityEvent otherFlag = event(1, 3, false);
		assertTrue(se.equals(same));
		assertTrue(se.equals((Object) same));
		assertFalse(se.equals(otherFlag));
		assertFalse(se.equals((Object) otherFlag));
		// The casts pick the SecurityEvent or the Object overload of equals, so the null case and
		// the differing case are checked on both.
		assertFalse(se.equals((SecurityEvent) null));
		assertFalse(se.equals((Object) null));
	}

	@Test
	void hashCodeThrows() throws Exception {
		SecurityEvent se = event(1, 3, true);
		assertThrows(UnsupportedOperationException.class, se::hashCode);
	}
}
