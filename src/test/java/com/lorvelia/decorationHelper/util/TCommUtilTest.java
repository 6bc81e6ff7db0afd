/*
 * Checks TCommUtil.isMobileNO: an eleven-digit string starting with 1 passes; a leading 2, ten or
 * twelve digits, or a letter fails.
 */
package com.lorvelia.decorationHelper.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TCommUtilTest {

	@Test
	public void mobileNumbersAreElevenDigitsStartingWithOne() {
		assertTrue(TCommUtil.isMobileNO("13812345678"));
		assertFalse(TCommUtil.isMobileNO("23812345678"));
		assertFalse(TCommUtil.isMobileNO("1381234567"));
		assertFalse(TCommUtil.isMobileNO("138123456789"));
		assertFalse(TCommUtil.isMobileNO("1381234567a"));
	}
}
