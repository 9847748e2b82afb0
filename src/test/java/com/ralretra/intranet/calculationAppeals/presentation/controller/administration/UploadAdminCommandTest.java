/*
 * Checks isValidESN on valid mixed-case values, seven and ten digit lengths, a non-hex letter and
 * null, which must give false rather than throw.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The handset serial number rule of the daily sales collector upload. */
class UploadAdminCommandTest
{
	@Test
	void esnIsEightOrFourteenHexDigitsInEitherCase()
	{
		final UploadAdminCommand command = new UploadAdminCommand();
		assertTrue(command.isValidESN("1a2B3c4D"));
		assertTrue(command.isValidESN("12345678ABCDEF"));
		assertFalse(command.isValidESN("1A2B3C4"), "seven digits");
		assertFalse(command.isValidESN("1234567890"), "ten digits");
		assertFalse(command.isValidESN("1A2B3C4G"), "not hex");
		assertFalse(command.isValidESN(null));
	}
}
