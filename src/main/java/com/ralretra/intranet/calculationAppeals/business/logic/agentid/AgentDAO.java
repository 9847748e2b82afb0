/*
 * Reads and changes agent ID assignments in the asmt table, each tied to a position row in
 * cs_position through RULEELEMENTOWNERSEQ, and runs the lookups behind the vendor, rep, agent code
 * and assignment searches. The validate methods count clashing or out-of-range rows and either
 * append readable text to a caller's buffer or return it. newAssignment, endDateAssignment and
 * reassignAssignment run those checks first; when a check fails they return the text without
 * writing, and they return null after writing. Every method works on a Connection the caller
 * supplies and none commits, so transaction control stays with the caller. The lookup methods hand
 * back open ResultSets for the caller to read and close. A position row counts as current here
 * only when its removedate is 01/01/2200 and, in most queries, ISLAST is 1.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.agentid;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Holds no fields, so one instance can serve any number of calls; all state lives in the
 * Connection and the arguments.
 */
public class AgentDAO  {
   
    /**
     * 
     * Method which validates Position data's for overlapping 
     */
    public boolean validateAssignment(Connection c, String venRepName, String[] agentCode, String startDate, String endDate, StringBuffer errorMsg, String VendorRepInd) throws SQLException, Exception{
        
        // Returns true when any of the agent codes already has an assignment that contains the
        // given start or end date. The assignment must be on a current position and have the same
        // dealer indicator. An open TRMT_DT counts as running to 01/01/2200.
        StringBuffer sql = new StringBuffer();
        PreparedStatement pstmt	= null;
        boolean retVal = false;
        // The heading is appended before anything is checked, so errorMsg is non-empty even when
        // false is returned; callers must decide by the return value, not by the buffer's length.
        errorMsg.append("There is an Overlapping Assignment for the Combination of Vendor/Rep " +venRepName); 
        
        sql.append("select count(*) from asmt a, cs_position pos ");
        sql.append(" where agent_id= ? ");
        sql.append(" and (   to_date(?,'MM/DD/YYYY') between EFF_DT and NVL(TRMT_DT, to_date('01/01/2200', 'MM/DD/YYYY'))  ");
        sql.append(" OR to_date(?,'MM/DD/YYYY') between EFF_DT and  NVL(TRMT_DT, to_date('01/01/2200', 'MM/DD/YYYY')) ");
        // An empty end date makes the new assignment open-ended, so it also clashes with an
        // existing one starting on or after its start date. For example, start 03/01/2024 against
        // an existing EFF_DT of 06/01/2024 matches only through this clause. This adds a fourth
        // placeholder that the binding loop below must mirror.
        if(endDate!=null && endDate.trim().length() ==0){
        	sql.append(" OR  ((to_date(?,'MM/DD/YYYY') <= EFF_DT) ) ");
        }
        // The closing parenthesis keeps the OR alternatives in one group, so every AND filter
        // below applies to each of them.
        sql.append("     )\t");
        // A single placeholder inside IN means the row's DEALER_IND must equal the one bound
        // indicator value.
        sql.append(" and DEALER_IND IN(?)");
        sql.append(" and a.RULEELEMENTOWNERSEQ = pos.RULEELEMENTOWNERSEQ  ");
        // Truncating removedate to a day and comparing it with 01/01/2200 keeps only positions not
        // removed. The SYSDATE bounds and ISLAST=1 then pick the position's version in force
        // today.
        sql.append(" and to_date(to_char(pos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date('01/01/2200', 'MM/DD/YYYY') ");
        sql.append(" and pos.effectivestartdate <= SYSDATE  ");
        sql.append(" and pos.effectiveenddate > SYSDATE ");
        sql.append(" and pos.ISLAST=1 ");
        try{                    	
            // One statement is prepared once and re-bound for each agent code, so placeholder
            // order must follow the order of the SQL text.
            pstmt	= c.prepareStatement(sql.toString());   
            ResultSet rs = null;
            	for(int i=0;i<agentCode.length;i++){
            		// The index restarts at 1 for each code. The indicator lands on placeholder 5
            		// when the open-ended clause was added and on 4 otherwise.
            		int pIndx=1;
					pstmt.setString(pIndx++, agentCode[i]);
					pstmt.setString(pIndx++, startDate);
					pstmt.setString(pIndx++, endDate);
					if(endDate!=null && endDate.trim().length() ==0){
						pstmt.setString(pIndx++, startDate);
 	        		}
					pstmt.setString(pIndx++, VendorRepInd);
					// Re-executing the same statement closes the previous ResultSet under JDBC
					// rules, so only the current rs is ever open.
					rs	= pstmt.executeQuery();            
	                if(rs.next()){
	                	// The loop keeps going after a hit, so every clashing code gets its own
	                	// line. With codes {A1, B2} and only A1 clashing, the buffer holds the
	                	// heading plus one "and AgentCode:A1" block.
	                	if(rs.getInt(1)>0){
	                		retVal = true;
	                    	errorMsg.append("\n and AgentCode:");
	                    	errorMsg.append(agentCode[i]);
	                    	errorMsg.append(" and Start Date :");
	                        errorMsg.append(startDate);
	                        errorMsg.append("\n and End Date :");
	                        errorMsg.append(endDate);
	                	}
	                }
						
            	}
        }
        catch	(SQLException	se)	{
            // Exceptions are printed and rethrown unchanged, so callers still receive the original
            // error.
            se.printStackTrace();
            throw se;
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            // Closing the statement in finally also closes whatever ResultSet it last produced.
            if(pstmt!=null){
                pstmt.close();
            }
        }
        return retVal;
    }

    /**
     * 
     * Method which validates Position's end date against the assignment's eff date.
     * Returns an empty string if the position is valid for the dates, otherwise an error message.
     */
    public String validateEndDateAssignForPosition(Connection c, String venRepName, String[] agentCode, String startDate, String endDate, String VendorRepInd) throws SQLException, Exception{

    	// Returns an empty string when the named position has a current row covering the start
    	// date and ending on or after the end date. Otherwise it returns a message quoting the
    	// position's latest end date. An empty string means valid.
    	StringBuffer sql = new StringBuffer();
    	StringBuffer errorMsg = new StringBuffer();
        StringBuffer sql1 = new StringBuffer();
        PreparedStatement pstmt	= null;
        boolean retVal = false;
        
        sql.append("select count(*) from cs_position pos ");
        sql.append(" where pos.name=? ");
        sql.append(" and to_date(to_char(pos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date('01/01/2200', 'MM/DD/YYYY') ");
        sql.append(" and to_date(?,'MM/DD/YYYY') between pos.effectivestartdate and pos.effectiveenddate");
        // Oracle treats an empty bound string as NULL, so NVL turns a missing end date into
        // 01/01/2200. An open-ended assignment therefore passes only if the position's end date is
        // on or after 01/01/2200.
        sql.append(" and to_date(to_char(pos.effectiveenddate, 'MM/DD/YYYY'),'MM/DD/YYYY') >= NVL(to_date(?, 'MM/DD/YYYY'),to_date('01/01/2200', 'MM/DD/YYYY')) ");
        sql.append(" and pos.ISLAST=1 ");
        // This second query is used only to word the message: it fetches the latest
        // effectiveenddate among the position's current rows.
        sql1.append("select max(pos.effectiveenddate) posenddate from cs_position pos ");
        sql1.append(" where pos.name=? ");
        sql1.append(" and to_date(to_char(pos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date('01/01/2200', 'MM/DD/YYYY') ");
        sql1.append(" and pos.ISLAST=1 ");
        try{                    	
            pstmt	= c.prepareStatement(sql.toString());   
            ResultSet rs = null;
            ResultSet rs1 = null;
            // Only the position name and the two dates are bound; the agent codes and indicator
            // passed in play no part in this check.
            int pIndx=1;
            pstmt.setString(pIndx++, venRepName);
            pstmt.setString(pIndx++, startDate);
            pstmt.setString(pIndx++, endDate);
            rs	= pstmt.executeQuery();            
            // count(*) without GROUP BY always yields exactly one row, so the count alone decides
            // between success and the message.
            if(rs.next()) {
                if(rs.getInt(1)>0){
                    retVal = true;
                }else{
                    // check for position end date
                    pstmt.close();
                    pstmt = c.prepareStatement(sql1.toString());   
                    pstmt.setString(1, venRepName);
                    rs1 = pstmt.executeQuery();   
                    // max() without GROUP BY also yields one row even when nothing matches, so the
                    // first message branch is the one normally taken.
                    if(rs1.next()) {
                    	errorMsg.append("Position is end dated on "+rs1.getDate(1)+". Agent ID assignment cannot extend past the Position end date : "+venRepName+". ");
                    }else{
                    	errorMsg.append("Position is end dated. Agent ID assignment cannot extend past the Position end date : "+venRepName+". ");
					}
                    retVal = false;
                }
                
            }
        } catch	(SQLException	se){
            se.printStackTrace();
            throw se;
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            if(pstmt!=null){
                pstmt.close();
            }
        }
        // newAssignment tests this string's length, so a valid position must produce exactly the
        // empty string.
        return errorMsg.toString();
    }

    /**
     * 
     * Method which validates Position data's for overlapping 
     * Can be used only for New Assignment Case
     */
    public boolean validateAssignmentForNewAssignment(Connection c, String venRepName, String[] agentCode, String startDate, String endDate, StringBuffer errorMsg, String VendorRepInd) throws SQLException, Exception{
        
        // Same clash check as validateAssignment but without the open-ended clause, so there are
        // always exactly four placeholders, bound by fixed index. The heading is again appended
        // before checking, so callers must use the return value.
        StringBuffer sql = new StringBuffer();
        PreparedStatement pstmt	= null;
        boolean retVal = false;
        errorMsg.append("There is an Overlapping Assignment for the Combination of Vendor/Rep " +venRepName); 
        
        sql.append("select count(*) from asmt a, cs_position pos");
        sql.append(" where agent_id= ? ");
        sql.append(" and (to_date(?,'MM/DD/YYYY') between EFF_DT and NVL(TRMT_DT, to_date('01/01/2200', 'MM/DD/YYYY')) ");
        sql.append(" OR to_date(?,'MM/DD/YYYY') between EFF_DT and NVL(TRMT_DT, to_date('01/01/2200', 'MM/DD/YYYY'))) ");
        sql.append(" and DEALER_IND IN(?)");
        sql.append(" and a.RULEELEMENTOWNERSEQ = pos.RULEELEMENTOWNERSEQ  ");
        sql.append(" and to_date(to_char(pos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date('01/01/2200', 'MM/DD/YYYY') ");
        sql.append(" and pos.effectivestartdate <= SYSDATE  ");
        sql.append(" and pos.effectiveenddate > SYSDATE ");
        sql.append(" and pos.ISLAST=1 ");
        try{                    	
            pstmt	= c.prepareStatement(sql.toString());   
            ResultSet rs = null;
            	// Each code re-binds all four placeholders on the one prepared statement and
            	// appends its own block when its count is above zero.
            	for(int i=0;i<agentCode.length;i++){
            	pstmt.setString(1, agentCode[i]);
            	pstmt.setString(2, startDate);
            	pstmt.setString(3, endDate);
            	pstmt.setString(4, VendorRepInd);

            	rs	= pstmt.executeQuery();            
                if(rs.next()){
                	if(rs.getInt(1)>0){
                		retVal = true;
                    	errorMsg.append("\n and AgentCode:");
                    	errorMsg.append(agentCode[i]);
                    	errorMsg.append(" and Start Date :");
                        errorMsg.append(startDate);
                        errorMsg.append("\n and End Date :");
                        errorMsg.append(endDate);
                	}
                }
            	}
        }
        catch	(SQLException	se)	{
            se.printStackTrace();
            throw se;
        }catch(Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            if(pstmt!=null){
                pstmt.close();
            }
        }
        return retVal;
    }
    
    
    /**
     * Asks the database function validate_agent_endate about one agent's dates. A result of N, in
     * any case, returns true and appends the agent and dates to errorMsg. Any other result,
     * including null, returns false. The signature takes the end date before the start date, while
     * the function receives start first.
     */
    public boolean validateEndDate(Connection c, String venRepName, String agentCode, String endDate, String startDate, StringBuffer errorMsg)throws SQLException, Exception{
        StringBuffer sql = new StringBuffer();
        CallableStatement cstmt	= null;
        String result = null;
        String st_dt ="";
        String end_dt = "";
        boolean retVal = false;
        // As in the other validators, the heading goes into errorMsg whatever the outcome, so
        // endDateAssignment tests both the flag and the length.
        errorMsg.append("There is an Overlapping Assignment for the Combination of Vendor/Rep " +venRepName); 
        
        try{
            st_dt = "to_date("+startDate+",'"+"MM/DD/YYYY"+"')";
            end_dt = "to_date("+endDate+",'"+"MM/DD/YYYY"+"')";
            // JDBC escape syntax: placeholder 1 is the function's return value and 2 to 4 are its
            // inputs, in the order start date, end date, agent code.
            cstmt = c.prepareCall("{?= call validate_agent_endate(?,?,?)}");            
            cstmt.registerOutParameter(1, Types.VARCHAR); 
            cstmt.setString(2, startDate);
            cstmt.setString(3, endDate);
            cstmt.setString(4, agentCode);            

            cstmt.execute();

            result = cstmt.getString(1);
            // The statement is closed as soon as the result has been read, since nothing else in
            // the method uses it.
            cstmt.close();
            
            if(result!=null && !result.equals("")&&result.equalsIgnoreCase("N")){
				retVal = true;
            	errorMsg.append("\n and AgentCode:");
            	errorMsg.append(agentCode);
            	errorMsg.append(" and Start Date :");
                errorMsg.append(startDate);
                errorMsg.append("\n and End Date :");
                errorMsg.append(endDate);
        	}
            
       } catch (SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }  
        return retVal;
    }


    /**
     * Method for Vendor
     */
    public ResultSet getVendor(Connection c, String vendorName) throws SQLException,Exception {
        // Returns vendor rows for titles starting with 'IND DLR' whose upper-cased last name
        // matches the pattern with LIKE. The caller must put any % wildcards in vendorName.
        ResultSet rset = null;
        StringBuffer queryStr = new StringBuffer();

        // Each apostrophe in the position name comes back as a backslash followed by an
        // apostrophe, so O'NEIL is returned as O\'NEIL.
        queryStr.append("select distinct cp.lastname vendorname, replace( cpos.name, '''','\\''') position_name, cpos.GENERICATTRIBUTE7 vendornumber ");
        queryStr.append(" from cs_participant cp, cs_position cpos, cs_title cst ");
        queryStr.append(" where cp.PAYEESEQ = cpos.PAYEESEQ  ");
        queryStr.append(" and cpos.TITLESEQ = cst.RULEELEMENTOWNERSEQ ");
        queryStr.append(" and to_date(to_char(cpos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date('01/01/2200', 'MM/DD/YYYY') ");
        queryStr.append(" and cst.name like 'IND DLR%' and upper(cp.lastname) like ?");
        queryStr.append(" order by vendorname  ");       
        // vendorName must not be null, since it is uppercased before binding; uppercasing lets it
        // match upper(cp.lastname).
        String vendorPattern = vendorName.toUpperCase();
        // The statement is prepared and bound outside the try, so a failure there propagates
        // without being printed.
        PreparedStatement s = c.prepareStatement(queryStr.toString());
        s.setString(1, vendorPattern);
        try{
            rset = s.executeQuery();
 
        }catch (SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }	
        return rset;
    }

    /**
     * Method for Rep
     */
    public ResultSet getRep(Connection c, String repName) throws SQLException,Exception{
        // Same lookup as getVendor but for titles starting with 'IND EMP'. It returns "lastname
        // firstname" and the unchanged position name, with no vendor number and no ordering.
        ResultSet rset = null;
        
        StringBuffer sql = new StringBuffer();       
        sql.append("select distinct cp.lastname||' '||cp.firstname vendorname, cpos.name position_name ");
        sql.append(" from cs_participant cp, cs_position cpos, cs_title cst ");
        sql.append(" where cp.PAYEESEQ = cpos.PAYEESEQ and ");
        sql.append(" cpos.TITLESEQ = cst.RULEELEMENTOWNERSEQ ");
	    sql.append(" and to_date(to_char(cpos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')  = to_date('01/01/2200', 'MM/DD/YYYY')");
        // The pattern is uppercased and compared with the uppercased cp.lastname, so the match
        // ignores case.
        sql.append(" and cst.name like 'IND EMP%' and upper(cp.lastname) like ?");      
        // repName must not be null, since it is uppercased before binding.
        String repPattern = repName.toUpperCase();
        PreparedStatement s = c.prepareStatement(sql.toString());
        s.setString(1, repPattern);
        try{
            rset = s.executeQuery();

        } catch	(SQLException	se)	{
            se.printStackTrace();
            throw se;
        } catch	(Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rset;
    }
    
    /**
     * Method for Agent Code
     */
    public ResultSet getAgentCode(Connection c, String agentCode) throws SQLException, Exception{
        // Searches DEALER_PROFILE and PORTAL.AGENT_PROFILE with the same LIKE pattern, bound twice
        // and not uppercased. UNION drops duplicate id/name pairs, and order by 1 sorts by the id
        // column.
        StringBuffer sql = new StringBuffer();
        sql.append("select  dealer agentid, dlr_name agent_name from DEALER_PROFILE  ");
        sql.append(" where dealer like ?");
		sql.append(" union  ");
		sql.append(" select agent_id agentid , agent_desc agent_name from PORTAL.AGENT_PROFILE  ");
        sql.append(" where agent_id like ?");

        sql.append(" order by 1 ");
        ResultSet	rset = null;
        PreparedStatement s = c.prepareStatement(sql.toString());
        s.setString(1, agentCode);
        s.setString(2, agentCode);

        try{
            rset = s.executeQuery();         	
        }catch	(SQLException	se)	{
            se.printStackTrace();
            throw se;
        }catch	(Exception	e) {
            e.printStackTrace();
            throw e;
        }

        return rset;
    }
        
    
    /**
     * Lists current assignments with their vendor or rep and position. It adds one equality filter
     * for each non-empty entry of queryParam. Each key is a column expression written into the SQL
     * as text; each value is bound as a parameter.
     */
    public ResultSet getAgentInfo(Connection c, HashMap queryParam) throws SQLException, Exception{
        ResultSet rset = null;
        StringBuffer queryStr = new StringBuffer(); 
        // values bound to the placeholders appended for the query parameters
        List params = new ArrayList();
        
        queryStr.append("SELECT distinct cp.lastname||' '||cp.firstname vendorname,cpos.name position_name,");
        // When the position has no GENERICATTRIBUTE7, the participant's TAXID is shown as the
        // vendor number.
        queryStr.append(" nvl(cpos.GENERICATTRIBUTE7 ,cp.TAXID) vendornumber,agent_id, ");
		queryStr.append(" TO_CHAR(NVL(a.EFF_DT,''),'MM/DD/YYYY') effective_start_date, ");
		queryStr.append(" TO_CHAR(NVL(a.TRMT_DT,''),'MM/DD/YYYY') effective_end_date, ");
		queryStr.append(" dealer_ind FROM asmt a, cs_participant cp, cs_position cpos, cs_title cst ");
		queryStr.append(" where a.RULEELEMENTOWNERSEQ = cpos.RULEELEMENTOWNERSEQ  ");
		queryStr.append(" and cp.PAYEESEQ = cpos.PAYEESEQ ");
		queryStr.append(" and cpos.TITLESEQ = cst.RULEELEMENTOWNERSEQ ");
		queryStr.append(" and to_date(to_char(cpos.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY') ");
		queryStr.append(" = to_date('01/01/2200', 'MM/DD/YYYY')  ");
		queryStr.append(" and cpos.effectivestartdate <= SYSDATE  ");
		queryStr.append(" and cpos.effectiveenddate > SYSDATE ");
		queryStr.append(" and cpos.ISLAST=1  ");
		queryStr.append(" and cp.effectivestartdate <= SYSDATE ");
		queryStr.append(" and cp.effectiveenddate > SYSDATE ");
		queryStr.append(" and to_date(to_char(cp.removedate, 'MM/DD/YYYY'),'MM/DD/YYYY') = to_date('01/01/2200', 'MM/DD/YYYY') ");
        
        // Placeholders and params are filled in the same pass over the keys, so the binding loop
        // below lines up with the SQL whatever order the HashMap yields.
        Set set = queryParam.keySet();
        Iterator iter = set.iterator();

        while(iter.hasNext()) {
            String key = (String)iter.next();
            String value = (String)queryParam.get(key);
           
            // Null and empty values add no filter. Keys and values must be Strings, or the casts
            // above throw ClassCastException.
            if(value!=null && !value.equalsIgnoreCase("")){

                queryStr.append(" AND ");
                queryStr.append(key);
                queryStr.append(" = ");
               
                // The two date keys must carry MM/DD/YYYY text. For example, a.EFF_DT with
                // 03/01/2024 appends " AND a.EFF_DT = to_date(?, 'MM/DD/YYYY')".
                if(key.equalsIgnoreCase("a.EFF_DT") || key.equalsIgnoreCase("a.TRMT_DT")){
                    queryStr.append("to_date(?, 'MM/DD/YYYY')");
                }else{
                    queryStr.append("?");
                }
                params.add(value);
            }
        } 
        queryStr.append(" order by agent_id, effective_start_date");
        PreparedStatement s = c.prepareStatement(queryStr.toString());
        // JDBC placeholders start at 1, so list entry i is bound to placeholder i+1.
        for(int i=0;i<params.size();i++){
            s.setString(i+1, (String)params.get(i));
        }
        
        try{
            rset = s.executeQuery();
            
         }catch (SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return rset;
    }
   

    /**
     * Inserts one assignment for one agent on the named position. It returns the failing check's
     * message, or null once the row is inserted.
     */
    public String newAssignment(Connection c, String venRepName, String agentCode, String startDate, String endDate, String vendorRepInd, String user) throws SQLException ,Exception{
        StringBuffer sql1 = new StringBuffer();
        StringBuffer errorMsg = new StringBuffer();
        // The single code is wrapped in an array so the array-based validators can be reused.
        String[] agentCodes  ={agentCode};
        boolean flg = false;
            
        sql1.append("insert into asmt (RULEELEMENTOWNERSEQ, AGENT_ID, EFF_DT, TRMT_DT, REC_CREATE_USERID, DEALER_IND ) ");
        // The subquery must find at most one current row for the position name, because its
        // RULEELEMENTOWNERSEQ fills a single column.
        sql1.append(" values ((select RULEELEMENTOWNERSEQ from cs_position where name=? ");
        sql1.append(" and to_date(to_char(removedate, 'MM/DD/YYYY'),'MM/DD/YYYY') ");
        sql1.append(" = to_date('01/01/2200', 'MM/DD/YYYY')  and islast = 1),");
        // nvl(?,'') leaves an empty date as NULL, so an empty end date inserts an assignment with
        // no TRMT_DT, which the checks treat as running to 01/01/2200.
        sql1.append(" ?,to_date(nvl(?,''), 'MM/DD/YYYY'), ");
        sql1.append(" to_date(nvl(?,''), 'MM/DD/YYYY'),?,?) ");

        PreparedStatement	pstmt = null; 
        
        try{
			// The position check runs first. Because its valid result is an empty string, any text
			// in the buffer means failure.
			errorMsg.append(validateEndDateAssignForPosition( c,  venRepName,  agentCodes,  startDate,  endDate,  vendorRepInd));
			if(errorMsg.length()>0){
				return errorMsg.toString();
			}
			
            //Condition if new assignment start date falls within the existing range 
            if(validateAssignment(c , venRepName, agentCodes, startDate, endDate, errorMsg,vendorRepInd)) {
               flg = true; 
            }     
			 
            if(flg==false){
                pstmt = c.prepareStatement (sql1.toString()); 
                pstmt.setString(1,venRepName);
                pstmt.setString(2,agentCode);
                pstmt.setString(3,startDate);
                pstmt.setString(4,endDate);
                pstmt.setString(5,user);
                pstmt.setString(6,vendorRepInd);

                pstmt.executeUpdate();     
            }
            else{
                // The returned text holds the heading plus one block per clashing code.
                return(errorMsg.toString());
            }
        }catch (SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }finally{
            if(pstmt!=null){
                pstmt.close(); 
                pstmt	= null;
            }
        }
        // null is the success signal to the caller.
        return null;
    }

    /**
     * Ends assignments by setting TRMT_DT and the updater. Each checked entry is
     * "position~agent~effective date", and endDate[i] belongs to entry i. It returns null when
     * nothing is checked or the updates succeed, and the message if any entry fails validation.
     */
    public String endDateAssignment(Connection con, String[] checkedAssignments, String dealer_ind, String user, String[] endDate) throws SQLException,Exception{
        StringBuffer sql = new StringBuffer();
        StringBuffer errorMsg = new StringBuffer();
        sql.append("UPDATE asmt SET TRMT_DT = to_date(?, 'MM/DD/YYYY') , REC_UPDT_USERID = ? ");
        sql.append(" WHERE RULEELEMENTOWNERSEQ = (select RULEELEMENTOWNERSEQ from cs_position where name=? ");
        sql.append(" and to_date(to_char(removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')");
        sql.append(" = to_date('01/01/2200', 'MM/DD/YYYY')   and islast = 1 )");
        sql.append(" and agent_id = ? ");
        sql.append(" and to_date(to_char(eff_dt, 'MM/DD/YYYY'), 'MM/DD/YYYY') = to_date(?, 'MM/DD/YYYY')");
        PreparedStatement 	pstmt = con.prepareStatement(sql.toString());
        CallableStatement cstmt	= null;
        boolean flg = false;
        String result = null;
         
        try{
        	String[] agentDetails = null;
        	StringTokenizer tz = null;
        	String token = "";
        	int count = 0;
            if(checkedAssignments!=null && checkedAssignments.length>0){
            	
				 
            	for(int i=0;i<checkedAssignments.length;i++){
					// Every entry needs at least three tilde-separated parts, and endDate must be
					// at least as long as checkedAssignments. Otherwise an index exception is
					// printed and rethrown.
					agentDetails = checkedAssignments[i].split("~");
					// The third part is the effective date and goes in as validateEndDate's start
					// date, with endDate[i] as its end date.
					if(validateEndDate(con, agentDetails[0], agentDetails[1], endDate[i], agentDetails[2], errorMsg)) {
						flg = true;
					}
				}
				
				// All entries are validated before any update, so one failing entry stops every
				// update. A true flag implies a non-empty buffer, since the heading is always
				// appended.
				if(flg && errorMsg.length()>0){
					 return errorMsg.toString();
				}
				
	            for(int i=0;i<checkedAssignments.length;i++){
                     
        	 
	                 tz = new StringTokenizer(checkedAssignments[i], "~");
	                 count = tz.countTokens();
	                 
	                 // Each entry's values go into the batch and the parameters are cleared for
	                 // the next one; nothing reaches the database until executeBatch.
	                 pstmt.setString(1,endDate[i]);
	                 pstmt.setString(2,user);
	                 pstmt.setString(3,checkedAssignments[i].split("~")[0]); 
	                 pstmt.setString(4,checkedAssignments[i].split("~")[1]);
	                 // The effective date must match eff_dt to the day, since both sides are
	                 // reduced to MM/DD/YYYY before comparing.
	                 pstmt.setString(5,checkedAssignments[i].split("~")[2]); 

	                 pstmt.addBatch();	                 
                     pstmt.clearParameters();
            	}
                
	            pstmt.executeBatch();
            }else{
                return null;
            } 
        }catch	(SQLException	se){
            se.printStackTrace();
            throw se;
        }catch	(Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            if(	pstmt!=null){
                pstmt.close();
                pstmt	= null;
            }
        }
        return null;
    }
    
    
    /**
     * Moves agents from currVendorRep to reasVendorRep. It ends each agent's open assignment on
     * the old position, then inserts one on the new position from reasStartDate to endDate. It
     * returns null on success and the clash message when the new position has a clash.
     */
    public String reassignAssignment(Connection con, String[] selectedAgent, String currVendorRep, String[] currentStartDate, String reasVendorRep, String reasStartDate, String endDate, String dealer_ind, String user) throws SQLException,Exception{
        StringBuffer sql = new StringBuffer();
        StringBuffer sql1 = new StringBuffer();
        StringBuffer errorMsg = new StringBuffer();
		CCADate prevTrmDate = null;

        sql.append("UPDATE asmt SET TRMT_DT = ? , REC_UPDT_USERID = ? ");
        sql.append(" WHERE RULEELEMENTOWNERSEQ = (select RULEELEMENTOWNERSEQ from cs_position where name=? ");
        sql.append(" and to_date(to_char(removedate, 'MM/DD/YYYY'),'MM/DD/YYYY')");
        sql.append(" = to_date('01/01/2200', 'MM/DD/YYYY')   and islast = 1)");
        sql.append(" and agent_id = ? ");
        // Only open rows (TRMT_DT null) with the given effective date are updated. The last
        // condition also requires that eff_dt is not after the date bound to placeholder 6.
        sql.append(" and to_date(to_char(eff_dt, 'MM/DD/YYYY'), 'MM/DD/YYYY') = to_date(?, 'MM/DD/YYYY') and TRMT_DT is  null ");
		// Placeholder 6 carries the text form of prevTrmDate, so that text must parse as
		// MM/DD/YYYY.
		sql.append(" and to_date(?, 'MM/DD/YYYY') >=  eff_dt ");
        
        sql1.append("insert into asmt (RULEELEMENTOWNERSEQ, AGENT_ID, EFF_DT, TRMT_DT, REC_CREATE_USERID, DEALER_IND ) ");
        sql1.append(" values ((select RULEELEMENTOWNERSEQ from cs_position where name=? ");
        sql1.append(" and to_date(to_char(removedate, 'MM/DD/YYYY'),'MM/DD/YYYY') ");
        sql1.append(" = to_date('01/01/2200', 'MM/DD/YYYY')   and islast = 1),");
        sql1.append(" ?,to_date(nvl(?,''), 'MM/DD/YYYY'), ");
        sql1.append(" to_date(nvl(?,''), 'MM/DD/YYYY'),?,?) ");
        
        PreparedStatement 	pstmt = null;
        boolean flg = false;
         
        try{
             pstmt = con.prepareStatement(sql.toString());
             // Both arrays must be non-empty and the same length, because currentStartDate[i]
             // pairs with selectedAgent[i]. Otherwise nothing changes and null is returned.
             if(selectedAgent!=null && selectedAgent.length>0 && currentStartDate!=null && currentStartDate.length>0 &&(currentStartDate.length==selectedAgent.length)){
    	        //validate the assignment based on inputs and DB
    		    if(validateAssignment(con, reasVendorRep, selectedAgent, reasStartDate, endDate, errorMsg,dealer_ind)) {
    		       flg = true; 
    		    }  
	            if(flg==false){
	
	            	for (int i=0; i<selectedAgent.length; i++) {
	            		// prevTrmDate is rebuilt from reasStartDate on each pass and shifted with
	            		// add(0,0,-1). The result is bound both as the SQL date written to TRMT_DT
	            		// and as text for the eff_dt comparison.
	            		prevTrmDate = new CCADate(reasStartDate);
						prevTrmDate.add(0,0, -1);
						pstmt.setDate(1,prevTrmDate.getSQLDate());
						
		                pstmt.setString(2,user);
		                pstmt.setString(3,currVendorRep);
		                pstmt.setString(4,selectedAgent[i]);
		                pstmt.setString(5,currentStartDate[i]);
		                pstmt.setString(6,prevTrmDate.toString().trim());

		                pstmt.addBatch();	                 
	                    pstmt.clearParameters();
	                }
	                // Every update is sent before any insert; the update statement is then closed
	                // and the variable reused for the insert.
	                pstmt.executeBatch();
	                
	               pstmt.close();
	               pstmt = con.prepareStatement(sql1.toString());
	               
	               for (int i=0; i<selectedAgent.length; i++) {

		                pstmt.setString(1,reasVendorRep);
		                pstmt.setString(2,selectedAgent[i]);
		                pstmt.setString(3,reasStartDate);
		                // nvl(?,'') leaves an empty endDate as NULL, so an empty value gives each
		                // new assignment an open TRMT_DT.
		                pstmt.setString(4,endDate);
		                pstmt.setString(5,user);
		                pstmt.setString(6,dealer_ind);
		                
		                pstmt.addBatch();	                 
	                    pstmt.clearParameters();
	             }
	             // One row is inserted per agent, all on reasVendorRep with the same start date,
	             // end date and indicator.
	             pstmt.executeBatch();
	                
	           }else{
	                 // The clash text comes from validateAssignment: the heading plus one block
	                 // per clashing agent.
	                 return (errorMsg.toString());
	            }
                 
             } else{
                 // Reached when the arrays are missing, empty or of different lengths; no
                 // statement has run.
                 return null;
             } 
        }catch	(SQLException	se){
            se.printStackTrace();
            throw se;
        }catch	(Exception e){
            e.printStackTrace();
            throw e;
        }finally{
            if(	pstmt!=null){
                pstmt.close();
                pstmt	= null;
            }
        }
        return null;
    }
}
