/*
 * Describes one stored research query: its id, SQL text, category and active flag. Alongside these
 * are values filled in around a run: the parameter count, the selected column names, the result
 * rows, and whether the SQL was valid, with its error message. Plain getters and setters expose
 * each value, with no checks.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;
import java.util.ArrayList;

public class ResearchSQL implements Serializable{

	  private long id;
	  private String sql;
	  private String categoryId;
	  /**
	   * A byte rather than a boolean; it is 0 until set.
	   */
	  private byte activeFlag;
	  
	  //dynamic information
	  private int countParams;
	  /**
	   * The setter stores and the getter returns the same array reference, so a change through
	   * either side shows on the other.
	   */
	  private String[] selectColumns;
	  /**
	   * A raw ArrayList with no element type, so callers must cast whatever they read from it.
	   */
	  private ArrayList researchData;
	  /**
	   * Starts true, so a query counts as valid until setValidSql(false) is called.
	   */
	  private boolean isValidSql = true;
	  private String sqlErrorMsg;
	  
	  private String sqlName;
	  
	  public long getId(){
	    return id;
	  }
	  
	  public void setId(long id){
	    this.id = id;
	  }
	  
	  public String getSql(){
	    return sql;
	  }
	  
	  public void setSql(String sql){
	    this.sql = sql;
	  }
	  
	  public String getCategoryId(){
	    return categoryId;
	  }
		  
	  public void setCategoryId(String categoryId){
	    this.categoryId = categoryId;
	  }
	  
	  public byte getActiveFlag(){
	    return activeFlag;
	  }
	  
	  public void setActiveFlag(byte activeFlag){
	    this.activeFlag = activeFlag;
	  }
	  
	  public int getCountParams(){
	    return countParams;
	  }
	  
	  public void setCountParams(int countParams){
	    this.countParams = countParams;
	  }
	  
		public String[] getSelectColumns(){
	    return selectColumns;
	  }
	    
	  public void setSelectColumns(String[] selectColumns){
	    this.selectColumns = selectColumns;
	  }

	  public ArrayList getResearchData(){
	    return researchData;
	  }
	    
	  public void setResearchData(ArrayList researchData){
	    this.researchData = researchData;
	  }
	  
	  public boolean isValidSql(){
	    return isValidSql;
	  }
	    
	  public void setValidSql(boolean isValidSql){
	    this.isValidSql = isValidSql;
	  }
	  
	  public String getSqlErrorMsg(){
	    return sqlErrorMsg;
	  }
	    
	  public void setSqlErrorMsg(String sqlErrorMsg){
	    this.sqlErrorMsg = sqlErrorMsg;
	  }
	  
	  public String getSqlName(){
	    return sqlName;
	  }
	    
	  public void setSqlName(String sqlName){
	    this.sqlName = sqlName;
	  }	  
	  
	}
