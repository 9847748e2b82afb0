package com.ralretra.intranet.calculationAppeals;

/**
 * 
 * This exception is thrown whenever a duplicate form is found.
 *
 *
 */
public class DuplicateFormException extends Exception {

	/**
	 * Command to run after the duplicate is reported; null unless the caller passes one.
	 */
	private String nextCommand = null;

    public DuplicateFormException(String message, String nextCommand) {
        super(message);
        this.nextCommand = nextCommand;
    }
    
    public String getNextCommand(){
    	return nextCommand;
    }
}
