/*
 * Lists the comparison operators for SPIF attributes, each holding a symbol in SQL comparison
 * syntax, a short code and a user-facing label.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

public enum OperatorEnum {

	EQ("=","EQ","equals"),
	NTEQ("<>","NTEQ","not equals"),
	GT(">","GT",">"),
	LT("<","LT","<"),
	GTEQ(">=","GTEQ",">="),
	LTEQ("<=","LTEQ","<="),
	IN("in","IN","in"),
	CONTAINS("like","CONTAINS","contains (wildcard - %)"),
	NOT_IN("not in","NOT_IN","not in");
	
	public String value;
	public String dispValue;
	public String dispString;

	OperatorEnum(String value, String dispValue, String dispString){
		this.value = value;
		this.dispValue = dispValue;
		this.dispString = dispString;
	}

	/**
	 * Returns the symbol rather than the constant name, so CONTAINS prints as "like" and NTEQ as
	 * "<>".
	 */
	@Override
	public String toString(){
		return this.value;
	}
	
}
