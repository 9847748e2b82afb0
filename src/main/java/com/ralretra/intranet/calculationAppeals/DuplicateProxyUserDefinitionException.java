/*
 * Checked exception that carries a message and, optionally, the name of the command to run next;
 * the one-argument constructor leaves that command null.
 */
package com.ralretra.intranet.calculationAppeals;

public class DuplicateProxyUserDefinitionException extends Exception {
	private String nextCommand = null;
	
    public DuplicateProxyUserDefinitionException(String message, String nextCommand) {
        super(message);
        this.nextCommand = nextCommand;
    }

	public DuplicateProxyUserDefinitionException(String message) {
		super(message);
	}
    
    public String getNextCommand(){
    	return nextCommand;
    }


}
