/*
 * Holds one named SQL parameter and its value, alongside its own id and a second long key,
 * wfmRsqlSk.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import java.io.Serializable;

public class ResearchSQLParam  implements Serializable{

	  private long id;
	  private String sqlParam;
	  private String sqlParamValue;
	  /**
	   * Like id, this is 0 until set, so an unset key reads as zero.
	   */
	  private long wfmRsqlSk;
	  
	  public long getId(){
	    return id;
	  }
	  
	  public void setId(long id){
	    this.id = id;
	  }

	  public String getSqlParam(){
	    return sqlParam;
	  }
	  
	  public void setSqlParam(String sqlParam){
	    this.sqlParam = sqlParam;
	  }
	  
	  public String getSqlParamValue(){
	    return sqlParamValue;
	  }
	  
	  public void setSqlParamValue(String sqlParamValue){
	    this.sqlParamValue = sqlParamValue;
	  }
	  	  
	  public long getWfmRsqlSk(){
	    return wfmRsqlSk;
	  }
	  
	  public void setWfmRsqlSk(long wfmRsqlSk){
	    this.wfmRsqlSk = wfmRsqlSk;
	  }	 
	}
