package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @(#)ValidationLogicImpl.java - ValidationLogicImpl which runs the configured validation rules against the request inputs
 * 
 * <ol>
 * <a href="#_ValidationLogicImpl"><b>1. ValidationLogicImpl class variables</b></a>
 * <li><a href="#valDTO">valDTO</a>
 * <a href="#_inputs">_inputs</a>
 * 
 * <a href="#_ValidationLogicImpl"><b>2. ValidationLogicImpl class functions</b></a>
 * <li><a href="#runValidation(java.util.Map,com.ralretra.intranet.calculationAppeals.business.logic.workforce.ValidationDTO)">runValidation(java.util.Map,com.ralretra.intranet.calculationAppeals.business.logic.workforce.ValidationDTO)</a>
 * <li><a href="#getUIFieldValue(java.lang.String)">java.lang.String getUIFieldValue(java.lang.String)</a>
 * <li><a href="#getUIFieldKey(java.lang.String)">java.lang.String getUIFieldKey(java.lang.String)</a>
 * <li><a href="#validateRule(com.ralretra.intranet.calculationAppeals.business.logic.workforce.RuleDTO)">validateRule(com.ralretra.intranet.calculationAppeals.business.logic.workforce.RuleDTO)</a>
 * <li><a href="#processRule(com.ralretra.intranet.calculationAppeals.business.logic.workforce.RuleDTO)">java.lang.String[] processRule(com.ralretra.intranet.calculationAppeals.business.logic.workforce.RuleDTO)</a>
 </ol>
 */
public class ValidationLogicImpl extends ValidationLogic
{

    // ----------------------------------------------------------
    // 1. ValidationLogicImpl class variables
    // ----------------------------------------------------------
	
	private ValidationDTO valDTO=null;
	
	/**
	 * Per-run copy of the inputs; values are read as String[], and PRE_CONDITION rules add
	 * entries. Together with valDTO this holds per-run state, so one instance must not run two
	 * validations at once.
	 */
	private Map _inputs=null;
	
    // ----------------------------------------------------------
    // 2. ValidationLogicImpl class functions
    // ----------------------------------------------------------

    /**
     * This function will be used to perform the rule validation by invoking 
     * other helper methods. It returns the ValidationDTO to the caller action.
     * <p>
     * <b>AsciiName:</b> ValidationLogicImpl.runValidation.001
     * <br><b>Type:</b> Public Method - Executes the rule validation logic
     */
	@Override
	public ValidationDTO runValidation(Map inputs,ValidationDTO validationDTO) throws Exception 
	{
		
		//Check if the appeal status and request type are there in the object then proceed.
		if(validationDTO.getAppealStatus()!=null && validationDTO.getRequestType()!=null 
				&& validationDTO.getAppealStatus().trim().length()>0 && validationDTO.getRequestType().trim().length()>0)
		{
			//set as the class level variable. So no need to pass two arguments between the
			//methods. 
			valDTO=validationDTO;
			
			//copy the inputs into a new map, pre conditions add entries to it.
			_inputs = new HashMap<Object, Object>();
			// Copied so that PRE_CONDITION writes never reach the caller's map.
			_inputs.putAll(inputs);
			
			//rules common to all request types plus the rules of the current request type
			
			HashMap<String,List<RuleDTO>> ruleList=new HashMap<String,List<RuleDTO>>();
			
			HashMap<String,List<RuleDTO>> commonRuleList=
				validationDTO.getRuleList(validationDTO.getAppealStatus(),"all");
			
			if(commonRuleList!=null){
				ruleList.putAll(commonRuleList);
			}
			
			HashMap<String,List<RuleDTO>> requestRuleList=
				validationDTO.getRuleList(validationDTO.getAppealStatus(),
						validationDTO.getRequestType());
			
			// Added after the common rules, so a rule key defined in both replaces the common
			// chain as a whole. For example, "R1" under "all" and under "new" runs only the "new"
			// chain.
			if(requestRuleList!=null && requestRuleList.size() > 0 ){
				ruleList.putAll(requestRuleList);
			}
			
			
		    /*If the the right hand column and the left column contents seem be 
		    matching (condition evaluates to false) then the conditional rules
		    will not be executed Hence for the next rule evaluation the comparison
		    always evaluates to true and hence rule success shall never give a 
		    false to any of the rules after it has been calculated once. This will
		    be overcome by initializing the 'isRuleSuccess' below for each of the
		    rules*/
		    
			for(String ruleKey:ruleList.keySet()){
				// HashMap gives no defined order over rule keys, so a chain must not rely on
				// inputs written by another chain's PRE_CONDITION. The flag is reset per key so
				// one failed chain does not stop the next.
				boolean isRuleSuccess=true;
				RuleDTO rule = null;
				for(RuleDTO ctRule:ruleList.get(ruleKey)){
					rule=ctRule;
					boolean currentValidation=false;
					// Once a step fails, validateRule is not called for the rest of the chain, so
					// later PRE_CONDITION steps in it do not run either.
					currentValidation=isRuleSuccess && validateRule(ctRule);
					isRuleSuccess=isRuleSuccess && currentValidation;
					
					// A message is raised when a step's condition holds, so a chain reads as guard
					// steps without messages followed by the step that reports. Blank text and the
					// literal "NULL" both mean no message.
					if(currentValidation && rule.getErrorMessage()!=null 
							&& rule.getErrorMessage().trim().length() > 0
							&& !rule.getErrorMessage().trim().equals("NULL")){
						// Other message types are ignored, and a null message type throws
						// NullPointerException.
						if(rule.getMessageType().equals("ERROR")){
							validationDTO.addErrorMessage(rule.getLeftColumn(),rule.getErrorMessage());
						}else if(rule.getMessageType().equals("WARNING")){
							validationDTO.addWarningMessage(rule.getLeftColumn(),rule.getErrorMessage());
						}
					}
				}
			}
		}else{
			// Thrown when either value is null or only whitespace.
			throw new Exception("Appeal Status and/or Request Type cannot be null at this point.");
		}
		
		return validationDTO;
	}
	
	/**
	 * 
	 * This method is used to obtain the value of the UI field from the current request
	 * This will be useful when it is required to check the value of a field in case
	 * the right side contains one or more UI fields. Also this could be used for 
	 * introducing be able to retrieve a pre condition and/or post condition from 
	 * the data source in case of a simple validation rule.
	 * <p>
	 * <b>AsciiName:</b> ValidationLogicImpl.getUIFieldValue.003
	 * <br><b>Type:</b> Private Method - Used for obtaining the value of the UI field from an input.
	 */
	private String getUIFieldValue(String fieldName) throws Exception{
		
		String fieldValue="";
		// Returns "" when the name is not a DB column, has no mapping, or has no input under the
		// mapped field.
		if(isDBColumn(fieldName)){
			if(valDTO.getColumnMapping().containsKey(getDBColumnValue(fieldName)) && 
				_inputs.containsKey(valDTO.getColumnMapping().get(getDBColumnValue(fieldName)))){
				// Only the first array element is used, and a null element becomes "null". A value
				// that is not a String[] throws ClassCastException.
				fieldValue=((String[])_inputs.get(valDTO.getColumnMapping().get(getDBColumnValue(fieldName))))[0]+"";
			}
		}
		return fieldValue;
	}
	
	/**
	 * 
	 * This method is used to obtain the key of the UI field from the database
	 * This will be useful when it is required to check the value of a field in case
	 * the right side contains one or more UI fields. Also this could be used for 
	 * introducing be able to retrieve a pre condition and/or post condition from 
	 * the data source in case of a simple validation rule.
	 * <p>
	 * <b>AsciiName:</b> ValidationLogicImpl.getUIFieldKey.004
	 * <br><b>Type:</b> Private Method - Used for obtaining the key of the UI field from an input.
	 */
	private String getUIFieldKey(String fieldName) throws Exception{
		
		String fieldKey="";
		if(isDBColumn(fieldName)){
			if(valDTO.getColumnMapping().containsKey(getDBColumnValue(fieldName))){
				// Yields the input field name, not its value; PRE_CONDITION uses it as the key to
				// write into.
				fieldKey=valDTO.getColumnMapping().get(getDBColumnValue(fieldName))+"";
			}
		}
		return fieldKey;
	}
	
	

	// ----------------------------------------------------------
    // 3. Validation Rules
    // ----------------------------------------------------------
	
	
	// ----------------------------------------------------------
    // 3a. Master Validation Rule
    // ----------------------------------------------------------

	/**
	 * This method is used to invoke the appropriate validation function
	 * depending on the condition passed to it. If an unknown condition is
	 * passed it returns false.
	 * <p>
	 * <b>AsciiName:</b> ValidationLogicImpl.validateRule.011
	 * <br><b>Type:</b> Private Method - Used for invoking the appropriate validation function
	 */
	private boolean validateRule(RuleDTO ruleDTO) throws Exception{
		
		boolean isRuleSuccess=false;
		String[] outputs=null;
		String leftValue="";
		String rightValue="";
		// A null condition throws at the first comparison; an unknown condition returns false.
		String compareCondition=ruleDTO.getCompareCondition();
		
		outputs=this.processRule(ruleDTO);
		leftValue=outputs[0];
		rightValue=outputs[1];
		
		//pre condition: the regex on the right side extracts a value from the
		//left value and stores it in the inputs under the given field key.
		if(compareCondition.equals("PRE_CONDITION")){
			
			// The right side must read "regex,fieldKey", as processRule builds for a REGEX rule
			// with "<->": "P<->F" gives "<value of P>,<field of F>,". The regex therefore cannot
			// contain a comma, and fewer than two parts throws ArrayIndexOutOfBoundsException.
			String[] rightSide=rightValue.split(",");
			String fieldKey=rightSide[1];
			String fieldValue="";
			
			java.util.regex.Pattern pattern = Pattern.compile(rightSide[0],Pattern.CASE_INSENSITIVE |Pattern.MULTILINE | Pattern.DOTALL);
			
			//make sure the left value ends with a space before matching.
			if(!leftValue.endsWith(" ")){
				// Guarantees a trailing blank, so a pattern may end on whitespace even at the end
				// of the input.
				leftValue=leftValue+" ";
			}
			java.util.regex.Matcher matcher = pattern.matcher(leftValue);
			if(matcher.find()){
				// Only the first match is used, and it is the whole match.
				fieldValue=matcher.group(0);
			}else{
				// A fixed placeholder is stored when nothing matches, so later rules see that text
				// rather than an empty value.
				fieldValue="-------------";
			}

			// Stored as a one-element String[] so getUIFieldValue reads it like any other input;
			// an existing input under the same key is replaced.
			_inputs.put(fieldKey, new String[]{fieldValue.trim()});
			//a pre condition always succeeds.
			isRuleSuccess=true;
		}else if(compareCondition.equals("NOT_EQ")){
			isRuleSuccess = ruleNotEquals(ruleDTO,leftValue,rightValue);
		}else if(compareCondition.equals("EQ")){
			isRuleSuccess = ruleEquals(ruleDTO,leftValue,rightValue);
		}else if(compareCondition.equals("CONTAINS")){
			isRuleSuccess=ruleContains(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NOT_CONTAINS")){
			isRuleSuccess=ruleNotContains(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("CONTAINS_ALL")){
			isRuleSuccess=ruleContainsAll(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NOT_CONTAINS_ALL")){
			isRuleSuccess=ruleNotContainsAll(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("STARTS_WITH")){
			isRuleSuccess=ruleStartsWith(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NOT_STARTS_WITH")){
			isRuleSuccess=ruleNotStartsWith(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("ENDS_WITH")){
			isRuleSuccess=ruleEndsWith(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NOT_ENDS_WITH")){
			isRuleSuccess=ruleNotEndsWith(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("BETWEEN")){
			isRuleSuccess=ruleBetween(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NOT_BETWEEN")){
			isRuleSuccess=ruleNotBetween(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("GT_THAN")){
			isRuleSuccess=ruleGreaterThan(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("GT_EQ_THAN")){
			isRuleSuccess=ruleGreaterThanEqualTo(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("LT_THAN")){
			isRuleSuccess=ruleLesserThan(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("LT_EQ_THAN")){
			isRuleSuccess=ruleLesserThanEqualTo(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("EQ_DT_FORMAT")){
			isRuleSuccess=ruleDTFormatEqual(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NOT_EQ_DT_FORMAT")){
			isRuleSuccess=ruleDTFormatNotEqual(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("NUMERIC")){
			isRuleSuccess=ruleNumeric(leftValue,ruleDTO);
		}else if(compareCondition.equals("NOT_NUMERIC")){
			isRuleSuccess=ruleNotNumeric(leftValue,ruleDTO);
		}else if(compareCondition.equals("DT_GT_EQ_THAN")){
			isRuleSuccess=ruleDateGreaterThanEqualTo(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("DT_LT_EQ_THAN")){
			isRuleSuccess=ruleDateLesserThanEqualTo(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("DATE_DIFF_RANGE")){
			isRuleSuccess=ruleDateDiffRange(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("DATE_DIFF_GT_THAN")){
			isRuleSuccess=ruleDateDiffGreaterThan(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("DATE_DIFF_LT_THAN")){
			isRuleSuccess=ruleDateDiffLesserThan(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("DT_FMT_NOT_EQ")){
			isRuleSuccess=ruleDTFormatValueNotEqualTo(leftValue,rightValue,ruleDTO);
		}else if(compareCondition.equals("DT_FMT_EQ")){
			isRuleSuccess=ruleDTFormatValueEqualTo(leftValue,rightValue,ruleDTO);
		}
		return isRuleSuccess;
		
	}
	
	/**
	 * The methods below are used for processing the rule and getting the 
	 * values of both left and right side
	 * <p>
	 * <b>AsciiName:</b> ValidationLogicImpl.processRule.012
	 * <br><b>Type:</b> Private Method - Used for prepocessing rules
	 */
	
	private String[] processRule(RuleDTO ruleDTO) throws Exception{
		
		//Handle the left column case
		String[] outputs = new String[2];
		
		String leftValue=getUIFieldValue(ruleDTO.getLeftColumn());
		
		String rightValue= "";
		
		// Check order matters. A right column containing commas is split only on commas, and "<->"
		// also contains "->", so the REGEX branch must come first; a non-REGEX "<->" falls into
		// the "->" branch. Each resolved part is followed by a comma, so "A,B" gives "<value
		// A>,<value B>,", and parts that are neither kind are dropped. For PRE_CONDITION, DB
		// columns give field names instead of values.
		if(ruleDTO.getRightColumn().contains(",") &&
				!String.valueOf(ruleDTO.getFunctionName()).equals("REGEX")){
		
			for(String condition:ruleDTO.getRightColumn().split(",")){
			
				if(isDBColumn(condition)){
					if(String.valueOf(ruleDTO.getCompareCondition()).equals("PRE_CONDITION")){
						rightValue=rightValue+String.valueOf(getUIFieldKey(condition));
						rightValue=rightValue+",";
					}else{
						rightValue=rightValue+String.valueOf(getUIFieldValue(condition));
						rightValue=rightValue+",";
					}
				}else if(isStringColumn(condition)){
					rightValue=rightValue+String.valueOf(getStringColumnValue(condition));
					rightValue=rightValue+",";
				}
			}
		}else if(ruleDTO.getRightColumn().contains("<->") &&
				String.valueOf(ruleDTO.getFunctionName()).equals("REGEX")){
			for(String condition:ruleDTO.getRightColumn().split("<->")){
				
				if(isDBColumn(condition)){
					if(String.valueOf(ruleDTO.getCompareCondition()).equals("PRE_CONDITION")){
						rightValue=rightValue+String.valueOf(getUIFieldKey(condition));
						rightValue=rightValue+",";
					}else{
						rightValue=rightValue+String.valueOf(getUIFieldValue(condition));
						rightValue=rightValue+",";
					}
				}else if(isStringColumn(condition)){
					rightValue=rightValue+String.valueOf(getStringColumnValue(condition));
					rightValue=rightValue+",";
				}
			}
		}else if(ruleDTO.getRightColumn().contains("->")){
			// Parts are joined with no separator between them.
			for(String condition:ruleDTO.getRightColumn().split("->")){
				
				if(isDBColumn(condition)){
					if(String.valueOf(ruleDTO.getCompareCondition()).equals("PRE_CONDITION")){
						rightValue=rightValue+String.valueOf(getUIFieldKey(condition));
					}else{
						rightValue=rightValue+String.valueOf(getUIFieldValue(condition));
					}
				}else if(isStringColumn(condition)){
					rightValue=rightValue+String.valueOf(getStringColumnValue(condition));
				}
			}
		}else if(ruleDTO.getRightColumn().contains("#")){
			// Exactly two parts are passed on unresolved. Otherwise the first part is resolved and
			// parts two and three follow, so "A#x#y" gives "<value A>#x#y#". Parts after the third
			// are ignored, and a single part, as in "A#" whose trailing empty part split drops,
			// throws ArrayIndexOutOfBoundsException.
			String[] conditions=ruleDTO.getRightColumn().split("#");
			if(conditions.length==2){
				rightValue=ruleDTO.getRightColumn();
			}else{
				//handles the simple right column case only
				if(isDBColumn(conditions[0])){
					if(String.valueOf(ruleDTO.getCompareCondition()).equals("PRE_CONDITION")){
						rightValue=getUIFieldKey(conditions[0])+"#";
					}else{
						rightValue=getUIFieldValue(conditions[0])+"#";
					}
				}else if(isStringColumn(conditions[0])){
					rightValue=getStringColumnValue(conditions[0])+"#";
				}else{
					rightValue="#";
				}
				rightValue=rightValue+conditions[1]+"#";
				rightValue=rightValue+conditions[2]+"#";
			}
		}
		else if(isDBColumn(ruleDTO.getRightColumn())){
			if(String.valueOf(ruleDTO.getCompareCondition()).equals("PRE_CONDITION")){
				rightValue=rightValue+String.valueOf(getUIFieldKey(ruleDTO.getRightColumn()));
			}else{
				rightValue=rightValue+String.valueOf(getUIFieldValue(ruleDTO.getRightColumn()));
			}
		}else if(isStringColumn(ruleDTO.getRightColumn())){
			rightValue=rightValue+String.valueOf(getStringColumnValue(ruleDTO.getRightColumn()));
		}else{
			// A right column of no recognised form yields "".
			rightValue="";
		}
		
		outputs[0]=leftValue;
		outputs[1]=rightValue;
		
		return outputs;
	}
	
}
