package com.ralretra.intranet.calculationAppeals;

/**
 * 
 * This exception signals a form error.
 *
 *
 * 
 */
public class FormErrorException extends Exception {

	/**
	 * Holds only the message; no cause or next command is kept.
	 */
	public FormErrorException(String message) {
		super(message);
	}

}
