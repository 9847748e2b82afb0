package com.ralretra.intranet.calculationAppeals.presentation.error;

/**
 *
 * An exception that is thrown when a 'custom error message' needs to be returned
 * to the view for display to the user.
 *
 */
public class AppealsFileUploadException extends Exception {

	/**
	 * The message is passed straight to the superclass, so callers must supply the final text to
	 * show the user.
	 */
	public AppealsFileUploadException(final String message) {
		super(message);
	}

}
