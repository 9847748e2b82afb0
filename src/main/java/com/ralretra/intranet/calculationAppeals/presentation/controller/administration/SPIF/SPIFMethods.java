/*
 * Turns a search form's parallel lists of criterion names, values, operators and sort choices into
 * SQL WHERE and ORDER BY fragments for SPIF searches, then runs the search through the manager
 * bean. buildCriteraAndSortGetResults is the entry point: each criterion is matched to an
 * AttributeMappingDTO by display name and sent to an info-field builder for core columns or an
 * attribute builder for GA-prefixed attribute columns, with history-table variants when change
 * data is searched. Each builder returns a fragment ending in the AND/OR connector, and the last
 * connector is cut off once all criteria are joined. The built clauses stay in the two fields, and
 * several builders rewrite entries of the caller's valueLst in place.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeValueDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.SPIFDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.SavedSearch;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJBException;

/**
 * Class which hosts the common methods specific to SPIF
 * 
 */
public class SPIFMethods
 {
  /**
   * WHERE clause from the most recent buildCriteraAndSortGetResults call or setter; empty until
   * one of them runs.
   */
  private String whereClause = "";

  /**
   * ORDER BY clause from the most recent search, or "" when that search had no sort criteria.
   */
  private String orderByClause = "";

  public String getWhereClause()
   {
    return whereClause;
   }

  public void setWhereClause(String whereClause)
   {
    this.whereClause = whereClause;
   }

  public String getOrderByClause()
   {
    return orderByClause;
   }

  public void setOrderByClause(String orderByClause)
   {
    this.orderByClause = orderByClause;
   }
    
  /**
   * criteriaLst, valueLst and operatorLst are read in parallel by index. A searchChangeData of
   * "on" (null is read as not on) selects the history builders and is passed to the bean as true.
   * Both clauses are stored in the fields before the query runs, so they remain readable
   * afterwards even if the bean call throws.
   */
  public List<SPIFDTO> buildCriteraAndSortGetResults(CalculationAppealsManager ejb, ArrayList<String> criteriaLst,
      ArrayList<String> valueLst, ArrayList<String> operatorLst, String andOr, ArrayList<String> sortCriteriaLst,
      ArrayList<String> sortOrderLst, Map<String, AttributeMappingDTO> attributeMapping, String searchChangeData)
      throws Exception
   {
    whereClause = buildWhereClause(criteriaLst, valueLst, operatorLst, andOr, attributeMapping,
        CCAStaticMethods.checkForNull(searchChangeData).equals("on") ? true : false);
    // An empty table alias is passed, so sort columns are emitted without a prefix.
    orderByClause = buildOrderByClause(sortCriteriaLst, sortOrderLst, "", attributeMapping);
    if (CCAStaticMethods.checkForNull(searchChangeData).equals("on"))
     {
      return ejb.getSPIFForSearchCriteria(whereClause, orderByClause, true);
     } // end if

    return ejb.getSPIFForSearchCriteria(whereClause, orderByClause, false);
   } // end method

  /**
   * Requires valueLst to be at least as long as criteriaLst, and operatorLst as well unless
   * searchChangeData is true. criteriaLst must hold at least one entry: with none the built string
   * is empty and the connector check's substring start goes negative, throwing
   * StringIndexOutOfBoundsException.
   */
  private String buildWhereClause(ArrayList<String> criteriaLst, ArrayList<String> valueLst, ArrayList<String> operatorLst,
      String andOr, Map<String, AttributeMappingDTO> attributeMapping, boolean searchChangeData) throws Exception
   {
    String addWhereClauseStr = new String();
    StringBuffer finalAddWhereClause = new StringBuffer();
    StringBuffer addWhereClause = new StringBuffer();

    // support default condition
    if (andOr == null)
     {
      // The default carries spaces on both sides because the same string is appended by every
      // builder and later matched as a suffix.
      andOr = " AND ";
     } // end if

    int len = 0;
    int andOrLen = 0;
    AttributeMappingDTO attMapDao = null;

    // Underscores in a criterion name become spaces to match a display name, so "SPIF_Name" finds
    // the "SPIF Name" mapping.
    for (int i = 0; i < criteriaLst.size(); i++)
     {
      // find the attribute associated w/ this search criteria
      attMapDao = attDisplayNameFound(attributeMapping, criteriaLst.get(i).toString().replaceAll("_", " "));

      // typed values of a drop-down field become quoted literals, as picked values come
      if (attMapDao != null && attMapDao.getHtmlElementType().equals("SELECT"))
       {
        // This rewrite runs before any builder sees the value, and it stays in the caller's list
        // after the search.
        valueLst.set(i, CCAStaticMethods.convertToQuotedSQLList(valueLst.get(i)));
       } // end if

      if (attMapDao == null)
       {
        // One unknown criterion aborts the whole search; nothing partial is returned.
        throw new Exception(criteriaLst.get(i).toString() + " not found to build where clause.");
       }
      else if (!attMapDao.getIsAttribute())
       {
        // Non-attribute mappings describe columns on the SPIF row itself; the history overload
        // takes no operator list.
        if (searchChangeData)
         {
          addWhereClause.append(processInfoFields(attMapDao, valueLst, criteriaLst, i, andOr));
         }
        else
         {
          addWhereClause.append(processInfoFields(attMapDao, valueLst, operatorLst, criteriaLst, i, andOr));
         }
       }
      else
       {
        // this is to search attributes in SPIF
        if (searchChangeData)
         {
          // Attribute criteria in change-data mode are matched against the history table, and any
          // operator chosen is ignored.
          addWhereClause.append(processAttributeFields(attMapDao, valueLst, criteriaLst, i, andOr));
         }
        else
         {
          addWhereClause.append(processAttributeFields(attMapDao, valueLst, operatorLst, criteriaLst, i, andOr));
         }
       } // end if
     } // end for

    addWhereClauseStr = addWhereClause.toString();
    len = addWhereClauseStr.length();
    // Example: two criteria with " AND " give "A AND B AND " of length 12; the last 5 characters
    // match andOr, so "A AND B" remains.
    andOrLen = andOr.length();

    // drop the trailing AND/OR connector
    if (addWhereClauseStr.substring(len - (andOrLen), len)
        .equals(andOr))
     {
      finalAddWhereClause.append(addWhereClauseStr.substring(0, (len - (andOrLen))));
     }
    else
     {
      // Reached when the last builder appended nothing, such as a single SELECT value with no
      // matching preloaded value.
      finalAddWhereClause.append(addWhereClauseStr);
     }

    return finalAddWhereClause.toString();
   } // end method

  /**
   * Scans every mapping value and compares its display name exactly, case included; keys are
   * ignored, so this differs from buildOrderByClause, which looks up by key. Returns the first
   * match in map iteration order, or null when none matches.
   */
  private AttributeMappingDTO attDisplayNameFound(Map<String, AttributeMappingDTO> attributeMapping, String val)
   {
    AttributeMappingDTO mapDTO = null;
    for (Map.Entry<String, AttributeMappingDTO> entry : attributeMapping.entrySet())
     {
      mapDTO = entry.getValue();
      if (mapDTO.getDisplayName()
          .equals(val))
       {
        return mapDTO;
       } // end if

     } // end for

    return null;
   } // end method

  /**
   * Method that builds the where clause w/ the core spif info fields and values the user has selected on.
   * 
   */
  private String processInfoFields(AttributeMappingDTO attMapDao, ArrayList<String> valueLst, ArrayList<String> criteriaLst,
      int i, String andOr)
   {
    // Lowercases the value and trims surrounding single quotes; operators are not consulted, so
    // every TEXT and non-flag SELECT test is a contains match.
    String searchValue = CCAStaticMethods.trimString(valueLst.get(i)
        .toLowerCase(), "'");
    StringBuffer tempWhereClause = new StringBuffer();
    StringBuffer addWhereClause = new StringBuffer();

    if (attMapDao.getHtmlElementType()
        .equals("TEXT"))
     {
      // Single quotes are doubled to stay inside the literal: "o'neil" becomes LOWER(SPIF_NAME)
      // LIKE ('%o''neil%') followed by the connector.
      addWhereClause.append("LOWER(" + convertColumnName(attMapDao.getDbColumnName(), false) + ") LIKE ('%" + searchValue.replace("'", "''")
          + "%') " + andOr);
     }
    else if (attMapDao.getHtmlElementType()
        .equals("SELECT"))
     {
      tempWhereClause.setLength(0);
      tempWhereClause.append("(");

      if (attMapDao.getDisplayName()
          .equals("Detail Dealer Type"))
       {
        // Uses the text after the first "~" in the value; a value without "~" throws
        // ArrayIndexOutOfBoundsException. The raw column name is used here, skipping
        // convertColumnName.
        addWhereClause.append("LOWER(" + attMapDao.getDbColumnName() + ") LIKE '%");
        addWhereClause.append(searchValue.split("~")[1]);
        addWhereClause.append("%' " + andOr);
       }
      else if (attMapDao.getDisplayName()
          .equals("Active Flag"))
       {
        // Maps the quoted display values to flag numbers in valueLst itself, so "'Yes','No'"
        // becomes "1,0" and yields ACTIVE_FLAG IN (1,0).
        if (valueLst.get(i)
            .contains("'Yes'"))
         {
          valueLst.set(i, valueLst.get(i)
              .replace("'Yes'", "1"));
         } // end if

        if (valueLst.get(i)
            .contains("'No'"))
         {
          valueLst.set(i, valueLst.get(i)
              .replace("'No'", "0"));
         } // end if

        addWhereClause.append(convertColumnName(attMapDao.getDbColumnName(), false) + " IN " + " (" + valueLst.get(i)
            + ") " + andOr);
       }
      else
       {
        addWhereClause
            .append("LOWER(" + convertColumnName(attMapDao.getDbColumnName(), false) + ") LIKE '%" + searchValue + "%' "
                + andOr);
       } // end if

     }
    else if (attMapDao.getHtmlElementType()
        .equals("DATE"))
     {
      // Takes the column from the criterion name, not from the mapping's column, via
      // convertColumnName: "Comp_Start_Date" matches COMP_START_DATE ignoring case and becomes
      // START_DATE.
      addWhereClause
          .append(convertColumnName(criteriaLst.get(i)
              .trim(), false) + " LIKE '%" + searchValue.replace("'", "''") + "%' " + andOr);
     } // end if

    // Restricts history searches to active rows unless this criterion already tests the flag; each
    // criterion appends its own copy of the test.
    if (addWhereClause.indexOf("ACTIVE_FLAG") == -1)
     {
      addWhereClause.append(" ACTIVE_FLAG = 1 " + andOr);
     }

    return addWhereClause.toString();
   } // end method

  /**
   * Method that builds the where clause w/ the core SPIF attributes and values the user has selected on.
   * 
   */
  private String processAttributeFields(AttributeMappingDTO attMapDao, ArrayList<String> valueLst,
      ArrayList<String> operatorLst, ArrayList<String> criteriaLst, int i, String andOr)
   {
    // Attribute values live in columns named "GA" plus the mapping SK. The value's surrounding
    // quotes are trimmed in valueLst itself before any branch reads it.
    StringBuffer tempWhereClause = new StringBuffer();
    StringBuffer addWhereClause = new StringBuffer();
    valueLst.set(i, CCAStaticMethods.trimString(valueLst.get(i), "'"));

    if (!(attMapDao.getHtmlElementType()
        .equals("TEXT")) && !(attMapDao.getHtmlElementType()
            .equals("TEXT_CONTAINS")))
     {
      // The column is read from its second character, skipping a leading quote, and both sides are
      // parsed as mm-dd-yyyy; the operator from operatorLst is used verbatim.
      if (attMapDao.getHtmlElementType()
          .equals("DATE"))
       {
        // pull out first 10 characters, as attribute can sometimes include 2
        // single quotes
        addWhereClause.append("TO_DATE(SUBSTR(GA" + attMapDao.getAttribMappingSK() + ",2,10), 'mm-dd-yyyy') "
            + operatorLst.get(i) + " TO_DATE('" + valueLst.get(i).replace("'", "''") + "', 'mm-dd-yyyy') " + andOr);
       }
      else if (attMapDao.getHtmlElementType()
          .equals("TEXT_NUMERIC"))
       {
        // A NULL attribute counts as 0, and the value is quoted, so ">" with "5" on SK 12 yields
        // TO_NUMBER(NVL(GA12,0)) > '5'.
        addWhereClause.append("TO_NUMBER(NVL(GA" + attMapDao.getAttribMappingSK() + ",0)) " + operatorLst.get(i) + " '"
            + valueLst.get(i).replace("'", "''") + "'" + andOr);
       }
      else if (attMapDao.getHtmlElementType()
          .equals("SELECT"))
       {
        // Display values chosen by the user are translated to stored values through the preloaded
        // AttributeValueDTO list, skipping entries with an empty stored value. An "IN" operator
        // becomes a contains test; any other operator becomes a not-contains test.
        if (attMapDao.getAttributeValues()
            .size() > 0)
         {
          String[] values = null;
          String operator = (operatorLst.get(i)
              .equals("IN")) ? " LIKE " : " NOT LIKE ";
          tempWhereClause.setLength(0);
          tempWhereClause.append("(");

          // Only the first matching stored value is used; when no display value matches, this
          // criterion contributes nothing, not even a connector.
          if (!valueLst.get(i)
              .contains(","))
           {
            for (AttributeValueDTO valDTO : attMapDao.getAttributeValues())
             {
              if ((valDTO.getAttributeDBValue()
                  .length() > 0) && valDTO.getAttributeValue()
                      .replace("'", "''").equals(valueLst.get(i)))
               {
                addWhereClause.append(createDBMSLOBSearch(attMapDao.getAttribMappingSK(), valDTO.getAttributeDBValue(),
                    operator) + andOr);
                break;
               } // end if
             } // end for
           }
          else
           {
            // Matches are joined by OR for contains and AND for not-contains, so a not-contains
            // search excludes rows that hold any of the chosen values.
            values = valueLst.get(i)
                .split(",");
            for (String val : values)
             {
              val = CCAStaticMethods.trimString(val, "'");
              for (AttributeValueDTO valDTO : attMapDao.getAttributeValues())
               {
                if ((valDTO.getAttributeDBValue()
                    .length() > 0) && valDTO.getAttributeValue()
                        .replace("'", "''").equals(val))
                 {
                  tempWhereClause.append(
                      createDBMSLOBSearch(attMapDao.getAttribMappingSK(), valDTO.getAttributeDBValue(), operator));
                  break;
                 } // end if
               } // end for

              if (operator.equals(" LIKE "))
               {
                tempWhereClause.append(" OR ");
               }
              else
               {
                tempWhereClause.append(" AND ");
               } // end if

             } // end for

            // Cutting 4 characters removes " OR " entirely, or "AND " from " AND " leaving a
            // space, because each search term itself ends in a space.
            addWhereClause.append(tempWhereClause.delete(tempWhereClause.length() - 4, tempWhereClause.length()));
            addWhereClause.append(") " + andOr);
           } // end if

         }
        else
         {
          // Without preloaded values the raw column is searched with a plain contains pattern.
          addWhereClause.append("GA" + attMapDao.getAttribMappingSK() + " LIKE '%" + valueLst.get(i)
              .trim().replace("'", "''") + "%' " + andOr);
         } // end if

       }
      else
       {
        addWhereClause
            .append("GA" + attMapDao.getAttribMappingSK() + " LIKE '%" + valueLst.get(i)
                .trim().replace("'", "''") + "%' " + andOr);
       } // end if

     }
    else
     {
      // Covers TEXT and TEXT_CONTAINS. IN or LIKE map to LIKE, NOT IN maps to NOT LIKE, and any
      // other operator leaves the operator empty.
      String[] values = null;
      String operator = "";

      if ((operatorLst.get(i)
          .trim()
          .equals("IN")) || (operatorLst.get(i)
              .trim()
              .equals("LIKE")))
       {
        operator = " LIKE ";
       }
      else if (operatorLst.get(i)
          .trim()
          .equals("NOT IN"))
       {
        operator = " NOT LIKE ";
       } // end if

      //Does not look for an exact match - "LIKE, NOT LIKE"
      tempWhereClause.setLength(0);
      tempWhereClause.append("(");
      // Example: "a,b" with IN on SK 7 gives ((DBMS_LOB.INSTR(GA7, 'a') > 0 ) OR
      // (DBMS_LOB.INSTR(GA7, 'b') > 0 ) ) and the connector. An empty operator falls to the AND
      // joiner and to not-contains tests.
      if (valueLst.get(i)
          .contains(","))
       {
        values = valueLst.get(i)
            .split(",");
        for (String val : values)
         {
          tempWhereClause.append(
              "(" + createDBMSLOBSearch(attMapDao.getAttribMappingSK(), val.trim(), operator) + ") ");

          if (operator.equals(" LIKE "))
           {
            tempWhereClause.append(" OR ");
           }
          else
           {
            tempWhereClause.append(" AND ");
           } // end if

         } // end for

        // remove the trailing connector, keeping one space
        addWhereClause.append(tempWhereClause.delete(tempWhereClause.length() - (operator.equals(" LIKE ") ? 3 : 4),
            tempWhereClause.length()));
        addWhereClause.append(") " + andOr);
       }
      else
       {
        // The contains form matches case-sensitively inside the stored value; the other form
        // lowercases both sides and strips quotes from the column. When the operator is empty,
        // operatorLst's entry is used verbatim.
        if (operator.equals(" LIKE "))
         {
          addWhereClause.append(
              "(" + createDBMSLOBSearch(attMapDao.getAttribMappingSK(), valueLst.get(i), operator) + ") " + andOr);
         }
        else
         {
          addWhereClause.append("( LOWER(TRIM(BOTH '''' FROM GA" + attMapDao.getAttribMappingSK() + ")) "
              + (operator.length() > 0 ? operator.trim() : operatorLst.get(i)) + " " + "('%" + valueLst.get(i)
                  .toLowerCase().replace("'", "''") + "%')) " + andOr);
         } // end if
       } // end if
     } // end if

    return addWhereClause.toString();
   } // end method

  /**
   * Method that builds the where clause w/ the core SPIF attributes and values the user has selected on - from changed SPIF
   * data
   * 
   */
  private String processAttributeFields(AttributeMappingDTO attMapDao, ArrayList<String> valueLst,
      ArrayList<String> criteriaLst, int i, String andOr)
   {
    // Every test becomes a subquery over SPIF_ATTRIBUTE_HIST, so a SPIF matches if any recorded
    // value of the attribute contains the search text. Several values join by OR when preloaded
    // values exist and by AND when they do not; display values with no preloaded match add
    // nothing.
    StringBuffer tempWhereClause = new StringBuffer();
    StringBuffer addWhereClause = new StringBuffer();
    valueLst.set(i, CCAStaticMethods.trimString(valueLst.get(i), "'"));

    String[] values = null;
    if (valueLst.get(i)
        .contains(","))
     {
      values = valueLst.get(i)
          .split(",");
      for (String val : values)
       {
        val = CCAStaticMethods.trimString(val.trim(), "'");
        // search value from the preloaded attribute values
        if (attMapDao.getAttributeValues()
            .size() > 0)
         {
          for (AttributeValueDTO valDTO : attMapDao.getAttributeValues())
           {
            if ((valDTO.getAttributeDBValue()
                .length() > 0) && valDTO.getAttributeValue()
                    .replace("'", "''").equals(val))
             {
              tempWhereClause
                  .append(createDBMSLOBSearchForHist(attMapDao.getAttribMappingSK(), valDTO.getAttributeDBValue())
                      + " OR ");
              break;
             } // end if

           } // end for
         }
        else
         {
          tempWhereClause.append(createDBMSLOBSearchForHist(attMapDao.getAttribMappingSK(), val));
          tempWhereClause.append(" AND ");
         } // end if

       } // end for

      // Cutting 4 characters removes " OR " or leaves one space of " AND ". The connector is
      // appended at the end even when no test was produced.
      addWhereClause.append("(").append(tempWhereClause.delete(tempWhereClause.length() - 4, tempWhereClause.length())).append(")");

     }
    else
     {
      if (attMapDao.getAttributeValues()
          .size() > 0)
       {
        for (AttributeValueDTO valDTO : attMapDao.getAttributeValues())
         {
          if ((valDTO.getAttributeDBValue()
              .length() > 0) && valDTO.getAttributeValue()
                  .replace("'", "''").equals(valueLst.get(i)))
           {
            addWhereClause
                .append(createDBMSLOBSearchForHist(attMapDao.getAttribMappingSK(), valDTO.getAttributeDBValue()));
            break;
           } // end if

         } // end for
       }
      else
       {
        addWhereClause.append(createDBMSLOBSearchForHist(attMapDao.getAttribMappingSK(), valueLst.get(i)
            .trim()));
       } // end if
     } // end if

    return addWhereClause.toString() + andOr;
   } // end method

  /**
   * The outer query must alias the SPIF table as S. The value is trimmed and its single quotes
   * doubled, and DBMS_LOB.INSTR makes the match case-sensitive.
   */
  private String createDBMSLOBSearchForHist(int attribMappingSK, String val)
   {
    return " S.SALES_PERF_INCTV_FND_SK IN" + 
       " (SELECT DISTINCT T.SALES_PERF_INCTV_FND_SK FROM SPIF_ATTRIBUTE_HIST T "
       + " WHERE T.SPIF_ATTRIBUTE_MAPPING_SK = " + attribMappingSK + " AND"
       + " DBMS_LOB.INSTR(MERGE_CLOBS(T.SALES_PERF_INCTV_FND_SK, "+attribMappingSK+"),'" + val.trim().replace("'", "''") + "') > 0)";
   } // end method

  /**
   * DBMS_LOB.INSTR returns 0 when the text is absent, so "> 0" means contains and "< 1" means does
   * not contain. Only an operator that trims to "LIKE" gives the contains form; everything else,
   * including "", gives not-contains.
   */
  private String createDBMSLOBSearch(int sk, String val, String operator)
   {
    if (operator.trim()
        .equals("LIKE"))
     {
      return "DBMS_LOB.INSTR(GA" + sk + ", '" + val.replace("'", "''") + "') > 0 ";
     }
    else
     {
      return "DBMS_LOB.INSTR(GA" + sk + ", '" + val.replace("'", "''") + "') < 1 ";
     } // end if

   } // end method

  /**
   * Method that builds the where clause w/ the core spif info fields and values the user has selected on.
   * 
   */
  private String processInfoFields(AttributeMappingDTO attMapDao, ArrayList<String> valueLst, ArrayList<String> operatorLst,
      ArrayList<String> criteriaLst, int i, String andOr)
   {
    // Unlike the history overload, operators come from operatorLst and no default active-flag test
    // is added. An unrecognized element type returns "" with no connector.
    String searchValue = "";
    StringBuffer tempWhereClause = new StringBuffer();
    StringBuffer addWhereClause = new StringBuffer();

    if (attMapDao.getHtmlElementType()
        .equals("TEXT"))
     {
      // if search value is a comma separated list, put into
      // singleQuotes/commas list before adding to where clause

      // if search value created from top N UI
      // no single quotes full text search
      searchValue = valueLst.get(i)
          .toLowerCase();
      // Comma lists go in as an operator-plus-list, meant for IN or NOT IN. Unquoted manual
      // entries are converted to a quoted list, then their outer quotes are trimmed because the
      // format string wraps the list in one pair again.
      if (valueLst.get(i)
          .toString()
          .indexOf(",") > -1)
       {
        // indicates search by manual entry, values without single quotes
        if (valueLst.get(i)
            .indexOf("'") == -1)
         {
          // converts values to singleQuotes/commas
          searchValue = CCAStaticMethods.convertFromStringListToSQLList(searchValue, ",", false);
          searchValue = CCAStaticMethods.trimString(searchValue, "'");
          addWhereClause.append("LOWER(" + convertColumnName(attMapDao.getDbColumnName(), false) + ") " + operatorLst.get(i)
              + " ('" + searchValue + "') " + andOr);
         }
        else
         {
          // indicates search by top N and all searchValue include their single
          // quotes
          addWhereClause.append("LOWER(" + convertColumnName(attMapDao.getDbColumnName(), false) + ") " + operatorLst.get(i)
              + " (" + searchValue + ") " + andOr);
         } // end if

       }
      else
       {
        // Example for one value: "=" with "ABC" yields LOWER(SPIF_NAME) = ('abc'), while "LIKE"
        // yields ('%abc%').
        searchValue = searchValue.toLowerCase().replace("'", "''");
        if (operatorLst.get(i)
            .equals("LIKE"))
         {
          addWhereClause
              .append("LOWER(" + convertColumnName(attMapDao.getDbColumnName(), false) + ") " + operatorLst.get(i) + " "
                  + "('%" + searchValue + "%') " + andOr);
         }
        else
         {
          addWhereClause.append("LOWER(" + convertColumnName(attMapDao.getDbColumnName(), false) + ") " + operatorLst.get(i)
              + " ('" + searchValue + "') " + andOr);
         } // end if

       } // end if

     }
    else if (attMapDao.getHtmlElementType()
        .equals("SELECT"))
     {
      tempWhereClause.setLength(0);
      tempWhereClause.append("(");

      // The chosen operator is ignored here: each value's text after "~" is lowercased and
      // OR-joined as contains tests. Cutting 3 characters from "%' OR " leaves "%' ".
      if (attMapDao.getDisplayName()
          .equals("Detail Dealer Type"))
       {
        // single select (valueLst not containing ',') parse and lower case
        // string
        // add to where clause
        // multiselect (valueLst containing ',') parse string and append
        // lower case string to tempWhereClause
        String[] values = null;
        if (valueLst.get(i)
            .contains(","))
         {
          values = valueLst.get(i)
              .split(",");
          for (String val : values)
           {
            tempWhereClause.append("LOWER(" + attMapDao.getDbColumnName() + ") LIKE '%");
            tempWhereClause.append(CCAStaticMethods.trimString(val.split("~")[1].toLowerCase(), "'"));
            tempWhereClause.append("%' OR ");
           } // end for

          addWhereClause.append(tempWhereClause.delete(tempWhereClause.length() - 3, tempWhereClause.length()));
          addWhereClause.append(") " + andOr);
         }
        else
         {
          addWhereClause.append("LOWER(" + attMapDao.getDbColumnName() + ") LIKE '%");
          addWhereClause.append(CCAStaticMethods.trimString(valueLst.get(i)
              .split("~")[1].toLowerCase(), "'"));
          addWhereClause.append("%' " + andOr);
         }

       }
      else if (attMapDao.getDisplayName()
          .equals("Active Flag"))
       {
        // Same Yes/No to 1/0 rewrite as in the history overload, but with the chosen operator, so
        // IN with "'Yes'" becomes ACTIVE_FLAG IN (1).
        if (valueLst.get(i)
            .contains("'Yes'"))
         {
          valueLst.set(i, valueLst.get(i)
              .replace("'Yes'", "1"));
         } // end if

        if (valueLst.get(i)
            .contains("'No'"))
         {
          valueLst.set(i, valueLst.get(i)
              .replace("'No'", "0"));
         } // end if

        addWhereClause.append(convertColumnName(attMapDao.getDbColumnName(), false) + " " + operatorLst.get(i) + " " + "("
            + valueLst.get(i) + ") " + andOr);
       }
      else
       {
        // The value is inserted unquoted, relying on the quoted-list conversion done in
        // buildWhereClause for SELECT fields.
        addWhereClause.append(convertColumnName(attMapDao.getDbColumnName(), false) + " " + operatorLst.get(i) + " " + "("
            + valueLst.get(i) + ") " + andOr);
       } // end if

     }
    else if (attMapDao.getHtmlElementType()
        .equals("DATE"))
     {
      // The criterion name is mapped by convertColumnName and compared, with the chosen operator,
      // to the value parsed as mm-dd-yyyy.
      addWhereClause.append(convertColumnName(criteriaLst.get(i)
          .trim(), false) + " " + operatorLst.get(i) + " " + "TO_DATE('" + valueLst.get(i).replace("'", "''") + "', 'mm-dd-yyyy') "
          + " " + andOr);
     } // end if

    return addWhereClause.toString();
   } // end method

  /**
   * Method that converts a value to the database column in Data Mart.
   * 
   */
  private String convertColumnName(String val, boolean isOrderByClause)
   {
    // Date names match ignoring case, while DEALER_NAME must match exactly. Sorting uses the
    // DEALER name and filtering uses the lowercased vendor name column; any other name is returned
    // unchanged.
    if (val.equalsIgnoreCase("COMP_START_DATE"))
     {
      return "START_DATE";
     }
    else if (val.equalsIgnoreCase("COMP_END_DATE"))
     {
      return "END_DATE";
     }
    else if (val.equals("DEALER_NAME"))
     {
      if (isOrderByClause)
       {
        return "DEALER";
       }
      else
       {
        return "LOWER(V.VENDOR_NAME)";
       } // end if

     } // end if

    return val;
   } // end method

  /**
   * Method that builds the order by clause for the data mart query.
   * 
   */
  private String buildOrderByClause(ArrayList sortCriteriaLst, ArrayList sortOrderLst, String tableAlias,
      Map<String, AttributeMappingDTO> attributeMapping) throws Exception
   {
    // Looks up each sort name as a map key with underscores turned into spaces; unknown names and
    // non-attribute fields are used as column names through convertColumnName. sortOrderLst must
    // be at least as long as sortCriteriaLst.
    StringBuffer orderByClause = new StringBuffer();
    String orderByClauseStr = new String();
    String finalOrderByClause = new String();
    tableAlias = CCAStaticMethods.prefixStringToValue(" ", tableAlias);
    AttributeMappingDTO attMapDao = null;

    if ((sortCriteriaLst != null) && (sortCriteriaLst.size() > 0))
     {
      for (int i = 0; i < sortCriteriaLst.size(); i++)
       {
        // find the attribute associated w/ this sort option
        attMapDao = null;
        if (attributeMapping.containsKey(sortCriteriaLst.get(i).toString().replaceAll("_", " ")))
         {
          attMapDao = attributeMapping.get(sortCriteriaLst.get(i).toString().replaceAll("_", " "));
         } // end if

        if ((attMapDao != null) && attMapDao.getIsAttribute())
         {
          orderByClause.append("GA" + attMapDao.getAttribMappingSK());
          orderByClause.append(" " + sortDirection(sortOrderLst.get(i)));
          orderByClause.append(", ");
         }
        else
         {
          orderByClause.append(convertColumnName(sortCriteriaLst.get(i)
              .toString(), true));
          orderByClause.append(" ");
          orderByClause.append(sortDirection(sortOrderLst.get(i)));
          orderByClause.append(", ");
         } // end if
       } // end for
      orderByClauseStr = orderByClause.toString();

      // Example: "GA3 DESC, START_DATE ASC, " is trimmed of its trailing ", " to "GA3 DESC,
      // START_DATE ASC".
      finalOrderByClause = CCAStaticMethods.trimString(orderByClauseStr, ", ");
      return finalOrderByClause;
     }

    // A null or empty sort list gives no ORDER BY text at all.
    return "";
   } // end method

  private String sortDirection(Object sortOrder)
   {
    // Only "DESC" in any case, with surrounding spaces allowed, sorts descending; anything else,
    // including null (read as "null"), sorts ascending.
    return "DESC".equalsIgnoreCase(String.valueOf(sortOrder).trim()) ? "DESC" : "ASC";
   } // end method

  /**
   * Bean and remote failures are printed and turned into a null return, so callers must treat null
   * as not found or failed; other runtime exceptions still propagate.
   */
  public SavedSearch getSavedSearchCriteria(CalculationAppealsManager ejb, long sK)
   {
    try
     {
      return ejb.getSavedSearchCriteria(sK);
     }
    catch (EJBException e)
     {
      e.printStackTrace();
     }
    catch (RemoteException e)
     {
      e.printStackTrace();
     }

    return null;
   }

  /**
   * Failures are printed and swallowed, so the caller cannot tell whether the count changed.
   */
  public void updateSavedSearchCount(CalculationAppealsManager ejb, long sK)
   {
    try
     {
      ejb.updateSavedSearchCount(sK);
     }
    catch (EJBException e)
     {
      e.printStackTrace();
     }
    catch (RemoteException e)
     {
      e.printStackTrace();
     }
   } // end method

  /**
   * Registers eight core SPIF fields under their display names, replacing any entries with the
   * same names, so attDisplayNameFound can resolve them and route them to the info-field builders.
   * None sets an attribute SK.
   */
  public void addStaticSearchFields(Map<String, AttributeMappingDTO> attributeMapping)
   {
    AttributeMappingDTO map = null;
    AttributeValueDTO attVal = null;

    map = new AttributeMappingDTO();
    map.setDisplayName("SPIF Name");
    map.setHtmlElementType("TEXT");
    map.setDbColumnName("SPIF_NAME");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("Event Type");
    map.setHtmlElementType("SELECT");
    map.setDbColumnName("EVENT_TYPE");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("Channel");
    map.setHtmlElementType("SELECT");
    map.setDbColumnName("CHANNEL");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("SPIF Report Name");
    map.setHtmlElementType("TEXT");
    map.setDbColumnName("REPORT_NAME");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("Detail Dealer Type");
    map.setHtmlElementType("SELECT");
    map.setDbColumnName("DETAIL_DEALER_TYPE");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("Comp Start Date");
    map.setHtmlElementType("DATE");
    map.setDbColumnName("START_DATE");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("Comp End Date");
    map.setHtmlElementType("DATE");
    map.setDbColumnName("END_DATE");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

    map = new AttributeMappingDTO();
    map.setDisplayName("Active Flag");
    map.setHtmlElementType("SELECT");
    map.setDbColumnName("ACTIVE_FLAG");
    map.setIsAttribute(false);
    attributeMapping.put(map.getDisplayName(), map);

   } // end method

  /**
   * Re-keys the mappings by attribute SK; mappings sharing an SK collapse to the one visited last.
   * A null or empty input gives an empty map.
   */
  public HashMap<Integer, AttributeMappingDTO> loadDBMapCache(CalculationAppealsManager ejb,
      Map<String, AttributeMappingDTO> tmpMap) throws Exception
   {
    HashMap<Integer, AttributeMappingDTO> _DBAttrMap = new HashMap<Integer, AttributeMappingDTO>();

    if ((tmpMap != null) && !tmpMap.isEmpty())
     {
      for (AttributeMappingDTO attr : tmpMap.values())
       {
        _DBAttrMap.put(attr.getAttribMappingSK(), attr);
       }
     } // end if

    return _DBAttrMap;
   } // end method
 }
