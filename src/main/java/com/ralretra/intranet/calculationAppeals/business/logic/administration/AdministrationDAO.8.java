package com.ralretra.intranet.calculationAppeals.business.logic.administration;
import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.File;
import java.io.FileInputStream;
import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Database access methods for the administration area.
 */
public class AdministrationDAO {

    public void incrementSequence(Connection c,int inc)
    throws Exception
    {
        try
        {
            CallableStatement stmt = c.prepareCall("{call PORTAL.INCREMENT_NIO_SEQ(" + inc + ")}");
            stmt.execute();
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    public void insertOvrlyfrFile( Connection c, File iopFile, String iopBatchID, String userID) throws Exception
    {
        StringBuffer sql = new StringBuffer();
        PreparedStatement preparedStatement = null;

        try
        {
            sql.append("INSERT INTO NAT_INST_OVRLY_OFFER_FILE(NIO_FILE_SK,NIO_BATCH_ID,FILE_NAME,NIO_FILE,");
            sql.append("REC_CREATE_DTTM,REC_CREATE_USERID,REC_UPDT_DTTM,REC_UPDT_USERID) ");
            sql.append(" VALUES(nio_file_sk_seq.nextval,?,?,?,sysdate,?,null,null)");
            preparedStatement = c.prepareStatement(sql.toString());
            preparedStatement.setString(1, iopBatchID);
            preparedStatement.setString(2, iopFile.getName());

            FileInputStream fis = new FileInputStream(iopFile);
            preparedStatement.setBinaryStream(3, fis, (int)iopFile.length());
            preparedStatement.setString(4, userID);
            preparedStatement.executeUpdate();

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            throw ex;
        }
    }
    public ResultSet getErrorCodeDesc(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select ERROR_CD, ERROR_DESC from " +
                        "nat_inst_ovrly_error order by ERROR_CD");
        return rs;
    }

    public ResultSet getNIOMarket(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NIOMarket'");
        return rs;
    }
    public ResultSet getNatOfferTableBatchID(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select max(OFFER_BATCH_ID) as OFFER_BATCH_ID from NAT_INST_SLS_MKT_OVRLY_OFR");
        return rs;
    }
    public ResultSet getNatOfferFileBatchID(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select max(OFFER_BATCH_ID) as OFFER_BATCH_ID from NAT_INST_SLS_MKT_OVRLY_OFR_FLE");
        return rs;
    }

    public ResultSet getOverlayPorcessStatus(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select prcs_stat_stus from prcs_stat where " +
        		              "prcs_stat_sk =(select max(prcs_stat_sk) from prcs_stat where prcs_name='SHELL NAT_SLS_MKT_OVERLY_PRCS')");
        return rs;
    }

    public ResultSet getNatOffrComDealerType(Connection c,String compType) throws SQLException
    {
        ResultSet rs = null;
        PreparedStatement ps = c.prepareStatement("select pos_fnctn_var_strng from pos_fnctn_var where fnctn_cd = 'NOCmDlType'" +
              " and cs_title_name = ?");
        ps.setString(1, compType);
        rs = ps.executeQuery();
        return rs;
    }

    public ResultSet getNatOffrCategory(Connection c) throws SQLException
    {
        ResultSet rs = null;
        Statement s = c.createStatement();
        rs = s.executeQuery("select POS_FNCTN_VAR_STRNG from pos_fnctn_var where fnctn_cd = 'NOCategory'");
        return rs;
    }

    public boolean uploadNatOfferRecords(Connection conn, ICSVDBMapping mapping, String userID) throws Exception {
        int[] cnt1;
        int[] cnt2;
        String tempSQL;
        String tempFields;

        StringBuffer sbInsertSQL = new StringBuffer();
        ArrayList lstDBValues = mapping.getDBValues();
        ArrayList lstMapping = mapping.getMapping();
        sbInsertSQL.append("INSERT INTO ");
        sbInsertSQL.append(mapping.getTableName());

        if (mapping.getRequiredSQLFields() == "")
        {
            sbInsertSQL.append(" ( ");
        }
        else
        {
            sbInsertSQL.append(" ( " + mapping.getRequiredSQLFields());
        }



        StringBuffer sbFields = new StringBuffer();
        if (mapping.getRequiredSQLValues() != "")
        {
            sbFields.append(mapping.getRequiredSQLValues());
        }

        CSVDBMapping item;

        for (int i = 0; i < lstMapping.size();i++ ){
            item = (CSVDBMapping)lstMapping.get(i);
            sbInsertSQL.append(item.getDbColumnName() + ",");
            sbFields.append("?,");

        }

        tempSQL = sbInsertSQL.substring(0,sbInsertSQL.length() - 1);
        tempFields = sbFields.substring(0,sbFields.length() - 1);

        sbInsertSQL.setLength(0);
        sbInsertSQL.append(tempSQL);
        sbFields.setLength(0);
        sbFields.append(tempFields);

        sbInsertSQL.append(") VALUES (" + sbFields + ")");
        try
        {
            PreparedStatement ps = conn.prepareStatement(sbInsertSQL.toString());
            int batchCount = 0;
            for (int i = 0; i < lstDBValues.size(); i++)
            {
                ArrayList dataItems = (ArrayList)lstDBValues.get(i);
                int dbColumnIterator = 0;
                batchCount++;
                for (int i1 = 0; i1 < lstMapping.size(); i1++)
                {
                    String tempVal;
                   CCADate tempDate;

                    item = (CSVDBMapping)lstMapping.get(i1);
                    switch (item.getDbColumnType()){
                        case 6:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.FLOAT);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setFloat(i1 + 1,Float.parseFloat(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Float/Decimal format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 4:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.INTEGER);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setInt(i1 + 1,Integer.parseInt(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Integer format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case -1001:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull(i1 + 1,Types.TIMESTAMP);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString()+" 23:59:59",
                                            "MM/dd/yyyy hh:mm:ss");
                                    ps.setTimestamp(i1 + 1,tempDate.getSQLTimeStamp());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Timestamp format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 12:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.VARCHAR);
                            }
                            else {
                                ps.setString(i1 + 1,dataItems.get(dbColumnIterator).toString());
                            }
                            break;
                        case 91:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.DATE);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString(),
                                            "MM/dd/yyyy");
                                    ps.setDate(i1 + 1,tempDate.getSQLDate());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Date format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                    }
                    dbColumnIterator++;
                }
                if (batchCount < mapping.getBatchCount()) {
                    ps.addBatch();
                }
                else if (batchCount == mapping.getBatchCount()){
                    batchCount = 0;
                    cnt1 = ps.executeBatch();
                    ps.addBatch();
                    for (int i2 = 0; i2 < cnt1.length; i2++){
                        if (cnt1[i2] < -2){
                            throw new Exception("Batch updated failed for record " +
                                    Integer.toString(i) + ".  Please correct and try again.");
                        }
                    }
                }
            }
            cnt2 = ps.executeBatch();
            for (int i2 = 0; i2 < cnt2.length; i2++){
                if (cnt2[i2] < -2){
                    throw new Exception("Batch updated failed for record " +
                            Integer.toString(lstDBValues.size() - (cnt2.length - i2)) + ".  Please correct and try again.");
                }
            }
            ps.clearBatch();
            ps.close();
            return true;
        }
        catch (BatchUpdateException e2)
        {
            e2.printStackTrace();
            throw new Exception("Batch update exception.  Unable to proceed.  Please report this to IT.  " + e2.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }

    public boolean uploadIBOfferRecords(Connection conn, ICSVDBMapping mapping, String userID) throws Exception {
        int[] cnt1;
        int[] cnt2;
        String tempSQL;
        String tempFields;

        StringBuffer sbInsertSQL = new StringBuffer();
        ArrayList lstDBValues = mapping.getDBValues();
        ArrayList lstMapping = mapping.getMapping();
        sbInsertSQL.append("INSERT INTO ");
        sbInsertSQL.append(mapping.getTableName());

        if (mapping.getRequiredSQLFields() == "")
        {
            sbInsertSQL.append(" ( ");
        }
        else
        {
            sbInsertSQL.append(" ( " + mapping.getRequiredSQLFields());
        }

        StringBuffer sbFields = new StringBuffer();
        if (mapping.getRequiredSQLValues() != "")
        {
            sbFields.append(mapping.getRequiredSQLValues());
        }

        CSVDBMapping item;

        for (int i = 0; i < lstMapping.size();i++ ){
            item = (CSVDBMapping)lstMapping.get(i);
            sbInsertSQL.append(item.getDbColumnName() + ",");
            sbFields.append("?,");

        }


        tempSQL = sbInsertSQL.substring(0,sbInsertSQL.length() - 1);
        tempFields = sbFields.substring(0,sbFields.length() - 1);

        sbInsertSQL.setLength(0);
        sbInsertSQL.append(tempSQL);
        sbFields.setLength(0);
        sbFields.append(tempFields);

        sbInsertSQL.append(") VALUES (" + sbFields + ")");
        try
        {
            PreparedStatement ps = conn.prepareStatement(sbInsertSQL.toString());
            int batchCount = 0;
            for (int i = 0; i < lstDBValues.size(); i++)
            {
                ArrayList dataItems = (ArrayList)lstDBValues.get(i);
                int dbColumnIterator = 0;
                batchCount++;
                for (int i1 = 0; i1 < lstMapping.size(); i1++)
                {
                    String tempVal;
                   CCADate tempDate;

                    item = (CSVDBMapping)lstMapping.get(i1);
                    switch (item.getDbColumnType()){
                        case 6:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.FLOAT);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setFloat(i1 + 1,Float.parseFloat(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Float/Decimal format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 4:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.INTEGER);
                            }
                            else {
                                try
                                {
                                    tempVal = removeComma(dataItems.get(dbColumnIterator).toString());
                                    ps.setInt(i1 + 1,Integer.parseInt(tempVal));
                                }
                                catch (NumberFormatException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Integer format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case -1001:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull(i1 + 1,Types.TIMESTAMP);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString()+" 23:59:59",
                                            "MM/dd/yyyy hh:mm:ss");
                                    ps.setTimestamp(i1 + 1,tempDate.getSQLTimeStamp());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Timestamp format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                        case 12:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.VARCHAR);
                            }
                            else {
                                ps.setString(i1 + 1,dataItems.get(dbColumnIterator).toString());
                            }
                            break;
                        case 91:
                            if (dataItems.get(dbColumnIterator).toString().length() == 0)
                            {
                                ps.setNull((i1 + 1),Types.DATE);
                            }
                            else {
                                try
                                {
                                    tempDate = new CCADate(dataItems.get(dbColumnIterator).toString(),
                                            "MM/dd/yyyy");
                                    ps.setDate(i1 + 1,tempDate.getSQLDate());
                                }
                                catch (ParseException e)
                                {
                                    e.printStackTrace();
                                    throw new Exception("Date format exception on row " + Integer.toString(i + 2) + ".  Column info - " +
                                            item.getCsvColumnName() + ". Column value is - " + dataItems.get(dbColumnIterator).toString());
                                }
                            }
                            break;
                    }
                    dbColumnIterator++;
                }
                if (batchCount < mapping.getBatchCount()) {
                    ps.addBatch();
                }
                else if (batchCount == mapping.getBatchCount()){
                    batchCount = 0;
                    cnt1 = ps.executeBatch();
                    ps.addBatch();
                    for (int i2 = 0; i2 < cnt1.length; i2++){
                        if (cnt1[i2] < -2){
                            throw new Exception("Batch updated failed for record " +
                                    Integer.toString(i) + ".  Please correct and try again.");
                        }
                    }
                }
            }

            cnt2 = ps.executeBatch();
            for (int i2 = 0; i2 < cnt2.length; i2++){
                if (cnt2[i2] < -2){
                    throw new Exception("Batch updated failed for record " +
                            Integer.toString(lstDBValues.size() - (cnt2.length - i2)) + ".  Please correct and try again.");
                }
            }
            ps.close();

            return true;

        }
        catch (BatchUpdateException e2)
        {
            e2.printStackTrace();
            throw new Exception("Batch update exception.  Unable to proceed.  Please report this to IT.  " + e2.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }

    private String removeComma(String val){
        String temp = "";
        temp = val.replaceAll(",","");
        return temp;
    }

    public void runSQL(Connection connection, StringBuffer sql) {
        try {
            Statement statement = connection.createStatement();
            statement.executeQuery(sql.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteExistNatOfferRecords(Connection conn, String dealerType, String offerStartDt, String offerEndDt)
        throws Exception
    {
        //Deletes the non-IB overlay offer records for the dealer type and offer period
        //So that a new set of data can be inserted
            StringBuffer sqlFile = new StringBuffer();
            PreparedStatement ps = null;

        try{

               sqlFile.append("Delete from NAT_INST_SLS_MKT_OVRLY_OFR where " );
               sqlFile.append("DETAIL_DEALER_TYPE = ?");
             sqlFile.append("AND to_char(OFFER_START_DT,'MM/YYYY')=?");
           sqlFile.append("AND to_char(OFFER_END_DT,'MM/YYYY')=?");
           sqlFile.append(" AND NVL(IS_IB_OVERLAY,'N') != ?");
	       ps = conn.prepareStatement(sqlFile.toString());

	       ps.setString(1,dealerType);
	       ps.setString(2,offerStartDt);
          ps.setString(3,offerEndDt);
	       ps.setString(4,"Y");

	       //Execute delete SQL Statement
	       ps.execute();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }
    public void deleteExistIBOfferRecords(Connection conn, String dealerType, String offerStartDt, String offerEndDt)
        throws Exception
    {
        //Deletes the IB overlay offer records for the dealer type and offer period
        //So that a new set of data can be inserted
            StringBuffer sqlFile = new StringBuffer();
            PreparedStatement ps = null;

        try{

               sqlFile.append("Delete from NAT_INST_SLS_MKT_OVRLY_OFR where " );
               sqlFile.append("DETAIL_DEALER_TYPE = ?");
             sqlFile.append("AND to_char(OFFER_START_DT,'MM/YYYY')=?");
          sqlFile.append("AND to_char(OFFER_END_DT,'MM/YYYY')=?");
          sqlFile.append("AND IS_IB_OVERLAY=?");
	       ps = conn.prepareStatement(sqlFile.toString());

	       ps.setString(1,dealerType);
	       ps.setString(2,offerStartDt);
         ps.setString(3,offerEndDt);
	       ps.setString(4,"Y");

	       //Execute delete SQL Statement
	       ps.execute();

        }
        catch(Exception e){
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }
    }

    public ResultSet getResultSet(Connection connection, StringBuffer sql) {
        try {
            PreparedStatement ps = connection.prepareStatement(sql.toString());
            return ps.executeQuery();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;

    }


    public ResultSet getChannelDetailDealerType(Connection c, String channel)
        throws SQLException
    {

	    StringBuffer sql = new StringBuffer();

	   PreparedStatement ps = null;
	   ArrayList channelValues = null;

        sql.append("SELECT DISTINCT TRUECOMP_LOOKUP_FLAT.DIM2_STRING || '~' || TRUECOMP_LOOKUP_FLAT.DIM1_STRING CHANNEL_DEALER ");
        sql.append("FROM DEALER_SCID_V, TRUECOMP_LOOKUP_FLAT ");
	    sql.append("WHERE DEALER_SCID_V.detail_DEALER_TYPE = TRUECOMP_LOOKUP_FLAT.DIM1_STRING AND  ");
	    sql.append("TRUECOMP_LOOKUP_FLAT.LOOKUP_TABLE_NAME = 'SYSTEM: AppealChannel-DetailDealerType Relation' AND ");
	    sql.append("TO_CHAR(TRUECOMP_LOOKUP_FLAT.CALENDAR_MONTH, 'YYYYMM') = TO_CHAR(SYSDATE, 'YYYYMM') AND ");
	    sql.append("TRUECOMP_LOOKUP_FLAT.DIM2_STRING <> 'Other' ");
	    sql.append("AND TRUECOMP_LOOKUP_FLAT.DIM2_STRING IN (SELECT POS_FNCTN_VAR_STRNG FROM POS_FNCTN_VAR WHERE FNCTN_CD = 'SPIFCHANNEL') ");


	    if (channel.length() > 0){
	        if(channel.contains("\'")) {
                channelValues = parseQuotedList(channel);
                sql.append("AND DIM2_STRING IN (");
                for (int i = 0; i < channelValues.size(); i++) {
                    sql.append(i == 0 ? "?" : ",?");
                }
                if (channelValues.isEmpty()) {
                    sql.append("NULL");
                }
                sql.append(") "); }
	        else {
	            sql.append("AND DIM2_STRING IN (" + CCAStaticMethods.convertFromStringListToSQLList(channel,",",false) + ") ");
	        }
	    }
	   sql.append("ORDER BY 1 ");

       ps = c.prepareStatement(sql.toString());
       if (channelValues != null) {
           for (int i = 0; i < channelValues.size(); i++) {
               ps.setString(i + 1, (String)channelValues.get(i));
           }
       }

       return ps.executeQuery();
    }

    private ArrayList parseQuotedList(String list) {
        ArrayList values = new ArrayList();
        StringBuffer current = null;
        for (int i = 0; i < list.length(); i++) {
            char ch = list.charAt(i);
            if (current == null) {
                if (ch == '\'') {
                    current = new StringBuffer();
                }
            } else if (ch == '\'') {
                if (i + 1 < list.length() && list.charAt(i + 1) == '\'') {
                    current.append('\'');
                    i++;
                } else {
                    values.add(current.toString());
                    current = null;
                }
            } else {
                current.append(ch);
            }
        }
        return values;
    }

    public void insertNatOverlayFile(Connection c, String filename, File natOfferFile, int batchId,String userId)
        throws Exception
    {
        StringBuffer sqlFile = new StringBuffer();
        PreparedStatement ps = null;

        try{
            sqlFile.append("INSERT INTO NAT_INST_SLS_MKT_OVRLY_OFR(OFFER_FILE_SK, OFFER_BATCH_ID, OFFER_FILE_NAME, OFFER_FILE) ");
            sqlFile.append("VALUES(OFFER_FILE_SK.NEXTVAL,?,?,?) ");

            ps = c.prepareStatement(sqlFile.toString());
            ps.setInt(1, batchId);
            ps.setString(2,filename);

            FileInputStream fis = new FileInputStream(natOfferFile);
            ps.setBinaryStream(3,fis, (int)natOfferFile.length());
            ps.execute();
        }
        catch(Exception e){
            e.printStackTrace();
            throw new Exception(e.getMessage());
        }

    }
}
