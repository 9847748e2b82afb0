package com.ralretra.intranet.calculationAppeals;

/**
 * 
 * This exception is thrown when a password update fails.
 *
 *
 *
 */
public class PasswordUpdateFailedException extends Exception {

    /**
     * Holds only the message; the underlying cause is not kept.
     */
    public PasswordUpdateFailedException(String message) {
        super(message);
    }
}
