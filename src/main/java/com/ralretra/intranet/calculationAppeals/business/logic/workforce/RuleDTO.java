/*
 * Carries one rule as eight text fields: a key, an order, a function name, left and right column
 * names with a comparison condition between them, a message type and an error message. It can be
 * created empty and filled by setters, or filled at once by the full constructor, whose argument
 * order matches the field order.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

public class RuleDTO implements Serializable {

	private String ruleKey;
	/**
	 * Held as a string, so any ordering done on it as text puts "10" before "2".
	 */
	private String ruleOrder;
	private String functionName;
	private String leftColumn;
	private String compareCondition;
	private String rightColumn;
	private String messageType;
	private String errorMessage;
	
	public RuleDTO(){}
	/**
	 * All eight parameters are String and positional, so two swapped arguments still compile; call
	 * sites must follow this exact parameter order.
	 */
	public RuleDTO(String ruleKey, String ruleOrder, String functionName, String leftColumn,
							String compareCondition, String rightColumn, String messageType, String errorMessage){
		this.ruleKey = ruleKey;
		this.ruleOrder = ruleOrder;
		this.functionName = functionName;
		this.leftColumn = leftColumn;
		this.compareCondition = compareCondition;
		this.rightColumn = rightColumn;
		this.messageType = messageType;
		this.errorMessage = errorMessage;
	}
	
	@Override
	public String toString(){
		return "RuleDTO{" +
				"ruleKey='" + ruleKey + '\'' +
				", ruleOrder='" + ruleOrder + '\'' +
				", functionName='" + functionName + '\'' +
				", leftColumn='" + leftColumn + '\'' +
				", compareCondition='" + compareCondition + '\'' +
				", rightColumn='" + rightColumn + '\'' +
				", messageType='" + messageType + '\'' +
				", errorMessage='" + errorMessage + '\'' +
				'}';
	}
	public String getRuleKey() {
		return ruleKey;
	}
	public void setRuleKey(String ruleKey) {
		this.ruleKey = ruleKey;
	}
	public String getRuleOrder() {
		return ruleOrder;
	}
	public void setRuleOrder(String ruleOrder) {
		this.ruleOrder = ruleOrder;
	}
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public String getLeftColumn() {
		return leftColumn;
	}
	public void setLeftColumn(String leftColumn) {
		this.leftColumn = leftColumn;
	}
	public String getCompareCondition() {
		return compareCondition;
	}
	public void setCompareCondition(String compareCondition) {
		this.compareCondition = compareCondition;
	}
	public String getRightColumn() {
		return rightColumn;
	}
	public void setRightColumn(String rightColumn) {
		this.rightColumn = rightColumn;
	}
	public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
