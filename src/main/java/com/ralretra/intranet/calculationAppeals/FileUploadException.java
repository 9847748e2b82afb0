/*
 * Checked exception that carries only a message, with no cause or extra state.
 */
package com.ralretra.intranet.calculationAppeals;

public class FileUploadException extends Exception {

	public FileUploadException(String message) {
		super(message);
	}

}
