/*
 * Holds one appeal's research record as a flat set of String fields and fills it from either of
 * two sources. formToDTO builds an instance from an HTTP request: it walks the fieldList names,
 * reads the request parameter of each name and writes it into the field of the same name through
 * the reflective set helper. resultSetToDTO instead reads the current row of a JDBC ResultSet
 * column by column through the typed setters, turning date columns into text through CCADate or
 * into an empty string when blank. The static fieldList array is what ties request parameter names
 * to field names, and the getters, setters and toString expose the filled values.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.workforce;

import com.ralretra.intranet.calculationAppeals.util.CCADate;
import com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;

/**
 * Every field is a String, even counts, amounts and dates, so no value is checked or converted on
 * the form path. Only resultSetToDTO reshapes dates, which means the same field can hold
 * differently formatted text depending on which factory built the object.
 */
public class WFMResearchDTO implements Serializable{

/**
 * Fully qualified name of this class, passed to Class.forName in formToDTO to create instances
 * reflectively. It comes from the class literal, so it follows any rename or move of the class.
 */
private static final String className = WFMResearchDTO.class.getName();


    /**
     * Key of the appeal the research belongs to. resultSetToDTO copies APPEAL_ID exactly as
     * returned, skipping the checkForNull step the other columns get, so a null column leaves this
     * null. formToDTO fills it only from a request parameter named appealID, not from its own
     * appealID argument.
     */
    private String appealID;
    private String resAppealMatchComments;
    private String resTransactionType;

    /**
     * The hex and decimal forms are loaded from two separate columns, ESN_HEX and ESN_DEC. Nothing
     * in this class derives one from the other, so they hold whatever the row or form supplied.
     */
    private String resMACIDHex;
    private String resMACIDDec;
    /**
     * Loaded from the PTN_NUMBER column; resBAN below comes from the BAN column.
     */
    private String resPTNMIN;
    private String resBAN;

    private String resSubNumESN;
    private String resSubNumPTN;
    private String resCustName;
    private String resSubNum;
    private String resSubStatus;
    /**
     * Loaded from SUB_DAYS_ACTIVE, while resNumDaysActive further down comes from NUM_DAYS_ACTIVE.
     * Both stay text, and toString prints both without quotes.
     */
    private String resSubDaysActive;
    private String resPhoneModel;
    private String resPlanSOC;
    private String ddResAddaPhone;
    private String resLTSRank;
    private String resMRC;

    /**
     * These three date fields, like the other date fields in the class, hold text. After
     * resultSetToDTO they contain the string CCADate produced or an empty string. After formToDTO
     * they contain the raw parameter text with no parsing at all.
     */
    private String resTransactionDate;
    private String resLastReactDate;
    private String resInitSubActDate;
    private String resNumDaysActive;
    private String ddResLiabilityType;
    private String resAccountType;
    private String resAccountSType;
    /**
     * Loaded from CALCULATED_LIABILITY and kept beside ddResLiabilityType, which comes from
     * LIABILITY_TYPE. This class never compares the two.
     */
    private String resCalcLiabType;

    private String ddResDirectShip;

    private String resOrderDealerCode;
    private String resOrderStoreID;

    private String resOrderID;
    private String resOrderDate;
    private String resTransAgentCode;
    private String resTransDealerName;
    private String resUpgLaterCalc;

    private String resContractDate;
    private String ddResContractLength;

    private String resRebateDate;
    private String resRebatePlanCode;
    /**
     * Loaded from the column named RLOF.
     */
    private String resRebateLOF;
    private String resRebateAgCode;
    private String resRebateDealerName;

    private String resASIDealerName;
    private String resASIShippingDate;

    private String resAppealNotes;

    private String resRISApptLocDate;
    private String resRISAudLocDate;
    /**
     * resRISAudTimeCST and resRISSysCrTime are copied as plain text by resultSetToDTO. Unlike the
     * date fields around them, they are not parsed through CCADate.
     */
    private String resRISAudTimeCST;
    private String resRISSysCrDate;
    private String resRISSysCrTime;
    private String resRISPosFlag;
    private String resRISFlag;
    /**
     * Loaded from the RIS_TWO_HOUR_RULE column.
     */
    private String resRIS2HRRule;
    private String resDeviceCategory;

    /**
     * Each entry must match a declared field name exactly, letter case included, because set finds
     * the field with getDeclaredField and formToDTO also uses the entry as the request parameter
     * name. A field left out of this array is never filled from a form. A misspelt entry is
     * skipped without an error, because set returns false and that result is not read. The order
     * only decides the order of writes.
     */
    protected static final String[] fieldList = {
            "appealID",
            "resAppealMatchComments",
            "resTransactionType",
            "resMACIDHex",
            "resMACIDDec",
            "resPTNMIN",
            "resBAN",
            "resSubNumESN",
            "resSubNumPTN",
            "resCustName",
            "resSubNum",
            "resSubStatus",
            "resSubDaysActive",
            "resPhoneModel",
            "resPlanSOC",
            "ddResAddaPhone",
            "resLTSRank",
            "resMRC" ,

            "resTransactionDate",
            "resLastReactDate",
            "resInitSubActDate",
            "resNumDaysActive",
            "ddResLiabilityType",
            "resAccountType",
            "resAccountSType",
            "resCalcLiabType",

            "ddResDirectShip",

            "resOrderDealerCode",
            "resOrderStoreID",

            "resOrderID",
            "resOrderDate",
            "resTransAgentCode",
            "resTransDealerName",
            "resUpgLaterCalc",

            "resContractDate",
            "ddResContractLength",

            "resRebateDate",
            "resRebatePlanCode",
            "resRebateLOF",
            "resRebateAgCode",
            "resRebateDealerName",

            "resASIDealerName",
            "resASIShippingDate",

            "resAppealNotes",

            "resRISApptLocDate",
            "resRISAudLocDate",
            "resRISAudTimeCST",
            "resRISSysCrDate",
            "resRISSysCrTime",
            "resRISPosFlag",
            "resRISFlag",
            "resRIS2HRRule",
            "resDeviceCategory"
    };


    /**
     * Builds a DTO from request parameters whose names match fieldList. It first rejects a blank
     * appealID, then creates an instance reflectively from className, and then copies each
     * non-null parameter into the same-named field through set. Any reflection failure during
     * creation propagates as the declared Exception. The appealID argument is only validated; it
     * is not written into the result.
     */
    public static WFMResearchDTO formToDTO(String appealID, HttpServletRequest req) throws Exception{
        Class classHandle;
        WFMResearchDTO dto= null;

        // Uses CCAStaticMethods.isEmpty to decide. A rejected id throws a plain Exception before
        // the request is read or any object is created.
        if (CCAStaticMethods.isEmpty(appealID)) {
            throw  new Exception("Appeal ID cannot be NULL/Empty");
        }

        // Class.forName followed by newInstance needs the accessible no-argument constructor that
        // this class gets by default. Adding a constructor with parameters and no no-argument one
        // would make this step throw.
        classHandle = Class.forName(className);
        dto =  (WFMResearchDTO)classHandle.newInstance();

        // Loops over the shared static array, so a caller who changed it through getFieldList
        // changes which parameters are read here.
        for (int i = 0; i < fieldList.length; i++) {

            // Under the servlet API a parameter that was not sent returns null, so its field keeps
            // the default null. A parameter sent empty returns an empty string, which is stored as
            // is. For example, a request carrying only resBAN=42 and appealID=7 yields a DTO with
            // those two fields set and every other field null.
            if (req.getParameter(fieldList[i])!= null) {
        set(dto, fieldList[i], req.getParameter(fieldList[i]));

            }

        }


// Fields with no matching parameter are still null here, unlike resultSetToDTO, which gives most
// text fields the output of checkForNull.
return dto;
    }


    /**
     * Writes fieldValue into the field called fieldName on object. It searches the object's
     * runtime class first and then each superclass in turn, so inherited private fields are found
     * too. It returns true on the first successful write and false when the name is never found or
     * the write fails. It never throws.
     */
    public static boolean set(Object object, String fieldName,Object fieldValue) {
        Class clazz = object.getClass();
        // The walk ends when getSuperclass returns null, which happens after Object has been
        // checked.
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                // Needed because every field here is private. Without it, field.set would fail
                // with IllegalAccessException and the method would return false.
                field.setAccessible(true);
                field.set(object, fieldValue);
                return true;
            } catch (NoSuchFieldException e) {
                // The field is not declared on this class, so the search moves up one level. For a
                // WFMResearchDTO with an unknown name, the search checks WFMResearchDTO, then
                // Object, then sees null and falls out of the loop.
                clazz = clazz.getSuperclass();
            } catch (Exception e) {
                // Any other failure returns false and the exception is dropped. One example is an
                // IllegalArgumentException when the value's type does not fit the field, such as
                // an Integer written into one of these String fields.
                return false;
            }
        }
        // Reached only after the whole class chain has been searched without finding the name.
        return false;
    }



    /**
     * Reads the row the cursor currently points at, so the caller must already have positioned it,
     * for example with next(). The cursor is neither moved nor closed here. Every column label
     * used below must exist in the result set, or getString throws an SQLException that propagates
     * out of this method.
     */
    public static WFMResearchDTO resultSetToDTO(ResultSet rst) throws Exception {
        WFMResearchDTO dto = null;
        CCADate ccaDate = null;
        // The single pattern CCADate receives for every date column below. Changing it changes the
        // expected input shape of all those columns at once.
        String dateFormat = "yyyy-MM-dd hh:mm:ss";

        dto = new WFMResearchDTO();
        dto.setAppealID(rst.getString("APPEAL_ID"));
        // Text columns follow one pattern: the value goes through CCAStaticMethods.checkForNull
        // and then toString, so for a null column the setter receives whatever checkForNull
        // returns.
        dto.setResAppealMatchComments   (CCAStaticMethods.checkForNull(rst.getString("APPEAL_MATCH_COMMENTS")).toString()) ;

        dto.setResPhoneModel            (CCAStaticMethods.checkForNull(rst.getString("PHONE_MODEL")).toString());
        dto.setResMACIDHex              (CCAStaticMethods.checkForNull(rst.getString("ESN_HEX")).toString());
        dto.setResMACIDDec              (CCAStaticMethods.checkForNull(rst.getString("ESN_DEC")).toString());
        dto.setResPTNMIN                (CCAStaticMethods.checkForNull(rst.getString("PTN_NUMBER")).toString());
        dto.setResCustName              (CCAStaticMethods.checkForNull(rst.getString("CUSTOMER_NAME")).toString());
        dto.setResSubNumESN             (CCAStaticMethods.checkForNull(rst.getString("ESN_SUB_NUM")).toString());
        dto.setResSubNumPTN             (CCAStaticMethods.checkForNull(rst.getString("PTN_SUB_NUM")).toString());
        dto.setResSubNum                (CCAStaticMethods.checkForNull(rst.getString("SUB_NUMBER")).toString());
        dto.setResSubStatus             (CCAStaticMethods.checkForNull(rst.getString("SUB_STATUS")).toString());
        dto.setResPlanSOC               (CCAStaticMethods.checkForNull(rst.getString("SOC_CODE")).toString());
        dto.setDdResAddaPhone           (CCAStaticMethods.checkForNull(rst.getString("ADD_A_PHONE")).toString());
        dto.setResLTSRank               (CCAStaticMethods.checkForNull(rst.getString("LTS_RANK")).toString());
        dto.setResMRC                   (CCAStaticMethods.checkForNull(rst.getString("MRC")).toString());
        dto.setResTransactionType       (CCAStaticMethods.checkForNull(rst.getString("TRANSACTION_TYPE")).toString());
            // Date columns follow another pattern: if isEmpty reports the text as blank, the field
            // becomes an empty string; otherwise the text is parsed with dateFormat and the field
            // gets the string from getDateWithMMddyyyDash. Each column is read once for the test
            // and once more for parsing, and the single ccaDate variable is reused for every date
            // column.
            if (!CCAStaticMethods.isEmpty(rst.getString("TRANSACTION_DATE"))) {
            ccaDate = new CCADate(rst.getString("TRANSACTION_DATE"), dateFormat );
            dto.setResTransactionDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResTransactionDate("");
            }
            if (!CCAStaticMethods.isEmpty(rst.getString("LAST_REACT_DATE"))) {
                ccaDate = new CCADate(rst.getString("LAST_REACT_DATE"), dateFormat );
            dto.setResLastReactDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResLastReactDate ("");
            }

            if (!CCAStaticMethods.isEmpty(rst.getString("CONTRACT_DATE"))) {
                ccaDate = new CCADate(rst.getString("CONTRACT_DATE"), dateFormat );
            dto.setResContractDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResContractDate("");
            }
        // The contract length is kept as text even though it sits between date fields.
        dto.setDdResContractLength      (CCAStaticMethods.checkForNull(rst.getString("CONTRACT_LENGTH")).toString());

        dto.setResRebateLOF             (CCAStaticMethods.checkForNull(rst.getString("RLOF")).toString());


            // Same blank-or-format rule as the other date columns, applied to REBATE_DATE.
            if (!CCAStaticMethods.isEmpty(rst.getString("REBATE_DATE"))) {
                ccaDate = new CCADate(rst.getString("REBATE_DATE"), dateFormat );
            dto.setResRebateDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResRebateDate("");
            }
        dto.setResRebatePlanCode        (CCAStaticMethods.checkForNull(rst.getString("REBATE_PLAN_CODE")).toString());



            // Same blank-or-format rule as the other date columns, applied to INIT_SUB_ACT_DATE.
            if (!CCAStaticMethods.isEmpty(rst.getString("INIT_SUB_ACT_DATE"))) {
                ccaDate = new CCADate(rst.getString("INIT_SUB_ACT_DATE"), dateFormat );
            dto.setResInitSubActDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResInitSubActDate("");
            }

        dto.setResNumDaysActive         (CCAStaticMethods.checkForNull(rst.getString("NUM_DAYS_ACTIVE")).toString());
        dto.setResSubDaysActive         (CCAStaticMethods.checkForNull(rst.getString("SUB_DAYS_ACTIVE")).toString());
        dto.setDdResLiabilityType       (CCAStaticMethods.checkForNull(rst.getString("LIABILITY_TYPE")).toString());
        dto.setResCalcLiabType          (CCAStaticMethods.checkForNull(rst.getString("CALCULATED_LIABILITY")).toString());

        dto.setDdResDirectShip          (CCAStaticMethods.checkForNull(rst.getString("DIRECT_SHIP")).toString());

                // The BAN is loaded here, apart from the other identifiers above, but it follows
                // the same checkForNull pattern.
                dto.setResBAN                   (CCAStaticMethods.checkForNull(rst.getString("BAN")).toString());
        dto.setResAccountType           (CCAStaticMethods.checkForNull(rst.getString("ACCOUNT_TYPE")).toString());
        dto.setResAccountSType          (CCAStaticMethods.checkForNull(rst.getString("ACCOUNT_SUB_TYPE")).toString());

        // Same blank-or-format rule as the other date columns, applied to ORDER_DATE.
        if (!CCAStaticMethods.isEmpty(rst.getString("ORDER_DATE"))) {
                ccaDate = new CCADate(rst.getString("ORDER_DATE"), dateFormat );
            dto.setResOrderDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResOrderDate("");
            }
        dto.setResOrderID               (CCAStaticMethods.checkForNull(rst.getString("ORDER_ID")).toString());

        dto.setResOrderDealerCode       (CCAStaticMethods.checkForNull(rst.getString("ORDER_DEALER_CODE")).toString());
        dto.setResOrderStoreID          (CCAStaticMethods.checkForNull(rst.getString("ORDER_STORE_ID")).toString());
        dto.setResTransAgentCode        (CCAStaticMethods.checkForNull(rst.getString("TRANSACTION_AGENT_CODE")).toString());
        dto.setResTransDealerName       (CCAStaticMethods.checkForNull(rst.getString("TRANSACTION_DEALER_NAME")).toString());
        dto.setResUpgLaterCalc          (CCAStaticMethods.checkForNull(rst.getString("UPGRADE_LATER_CALCULATION")).toString());
        dto.setResRebateAgCode          (CCAStaticMethods.checkForNull(rst.getString("REBATE_AGENT_CODE")).toString());
        dto.setResRebateDealerName      (CCAStaticMethods.checkForNull(rst.getString("REBATE_DEALER_NAME")).toString());
        dto.setResASIDealerName         (CCAStaticMethods.checkForNull(rst.getString("ASI_DEALER_NAME")).toString());
             // The three blocks from here apply the same blank-or-format rule to the ASI shipping
             // date and the two RIS location dates.
             if (!CCAStaticMethods.isEmpty(rst.getString("ASI_SHIPPING_DATE"))) {
                ccaDate = new CCADate(rst.getString("ASI_SHIPPING_DATE"), dateFormat );
            dto.setResASIShippingDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResASIShippingDate("");
            }
             if (!CCAStaticMethods.isEmpty(rst.getString("RIS_APPT_LOC_DATE"))) {
                ccaDate = new CCADate(rst.getString("RIS_APPT_LOC_DATE"), dateFormat );
            dto.setResRISApptLocDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResRISApptLocDate("");
            }
             if (!CCAStaticMethods.isEmpty(rst.getString("RIS_AUDIT_LOC_DATE"))) {
                ccaDate = new CCADate(rst.getString("RIS_AUDIT_LOC_DATE"), dateFormat );
            dto.setResRISAudLocDate(ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResRISAudLocDate("");
            }
        // Kept as raw text, so any time zone or format in the column passes through unchanged.
        dto.setResRISAudTimeCST         (CCAStaticMethods.checkForNull(rst.getString("RIS_AUDITTIME_CST")).toString());
        // The raw RIS_SYS_CREATE_DATE text is stored first, but the block just below always
        // replaces it with either the CCADate result or an empty string. As a result, the raw
        // value never remains once this method returns.
        dto.setResRISSysCrDate          (CCAStaticMethods.checkForNull(rst.getString("RIS_SYS_CREATE_DATE")).toString());
        if (!CCAStaticMethods.isEmpty(rst.getString("RIS_SYS_CREATE_DATE"))) {
                ccaDate = new CCADate(rst.getString("RIS_SYS_CREATE_DATE"), dateFormat );
            dto.setResRISSysCrDate (ccaDate.getDateWithMMddyyyDash());
            }else {
            dto.setResRISSysCrDate ("");
            }
        // The creation time is copied as text and is not combined with the date parsed above.
        dto.setResRISSysCrTime          (CCAStaticMethods.checkForNull(rst.getString("RIS_SYS_CREATE_TIME")).toString());
        dto.setResRISPosFlag            (CCAStaticMethods.checkForNull(rst.getString("RIS_POS_FLAG")).toString());
        dto.setResRISFlag               (CCAStaticMethods.checkForNull(rst.getString("RIS_FLAG")).toString());
        dto.setResRIS2HRRule            (CCAStaticMethods.checkForNull(rst.getString("RIS_TWO_HOUR_RULE")).toString());
        dto.setResAppealNotes           (CCAStaticMethods.checkForNull(rst.getString("APPEAL_NOTES")).toString());
        dto.setResDeviceCategory        (CCAStaticMethods.checkForNull(rst.getString("DEVICE_CATEGORY")).toString());
        // Every setter has been called by now, so each field holds a value from this row. Only
        // appealID may still be null, because it skipped checkForNull.
        return dto;
    }

    /**
     * Returns the shared static array itself, not a copy, so any element a caller overwrites
     * changes what every later formToDTO call reads.
     */
    public String[] getFieldList() {
        return fieldList;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, while date and day-count fields are printed
        // bare. A null field appears as the word null in either case.
        return "WFMResearchDTO{" +
                "appealID='" + appealID + '\'' +
                ", resAppealMatchComments='" + resAppealMatchComments + '\'' +
                ", resTransactionType='" + resTransactionType + '\'' +
                ", resMACIDHex='" + resMACIDHex + '\'' +
                ", resMACIDDec='" + resMACIDDec + '\'' +
                ", resPTNMIN='" + resPTNMIN + '\'' +
                ", resBAN='" + resBAN + '\'' +
                ", resSubNumESN='" + resSubNumESN + '\'' +
                ", resSubNumPTN='" + resSubNumPTN + '\'' +
                ", resCustName='" + resCustName + '\'' +
                ", resSubNum='" + resSubNum + '\'' +
                ", resSubStatus='" + resSubStatus + '\'' +
                ", resSubDaysActive=" + resSubDaysActive +
                ", resPhoneModel='" + resPhoneModel + '\'' +
                ", resPlanSOC='" + resPlanSOC + '\'' +
                ", ddResAddaPhone='" + ddResAddaPhone + '\'' +
                ", resLTSRank='" + resLTSRank + '\'' +
                ", resMRC='" + resMRC + '\'' +
                ", resTransactionDate=" + resTransactionDate +
                ", resLastReactDate=" + resLastReactDate +
                ", resInitSubActDate=" + resInitSubActDate +
                ", resNumDaysActive=" + resNumDaysActive +
                ", ddResLiabilityType='" + ddResLiabilityType + '\'' +
                ", resAccountType='" + resAccountType + '\'' +
                ", resAccountSType='" + resAccountSType + '\'' +
                ", resCalcLiabType='" + resCalcLiabType + '\'' +
                ", ddResDirectShip='" + ddResDirectShip + '\'' +
                ", resOrderDealerCode='" + resOrderDealerCode + '\'' +
                ", resOrderStoreID='" + resOrderStoreID + '\'' +
                ", resOrderID='" + resOrderID + '\'' +
                ", resOrderDate=" + resOrderDate +
                ", resTransAgentCode='" + resTransAgentCode + '\'' +
                ", resTransDealerName='" + resTransDealerName + '\'' +
                ", resUpgLaterCalc='" + resUpgLaterCalc + '\'' +
                ", resContractDate=" + resContractDate +
                ", ddResContractLength=" + ddResContractLength +
                ", resRebateDate=" + resRebateDate +
                ", resRebatePlanCode='" + resRebatePlanCode + '\'' +
                ", resRebateLOF='" + resRebateLOF + '\'' +
                ", resRebateAgCode='" + resRebateAgCode + '\'' +
                ", resRebateDealerName='" + resRebateDealerName + '\'' +
                ", resASIDealerName='" + resASIDealerName + '\'' +
                ", resASIShippingDate=" + resASIShippingDate +
                ", resAppealNotes='" + resAppealNotes + '\'' +
                ", resRISApptLocDate=" + resRISApptLocDate +
                ", resRISAudLocDate=" + resRISAudLocDate +
                ", resRISAudTimeCST='" + resRISAudTimeCST + '\'' +
                ", resRISSysCrDate=" + resRISSysCrDate +
                ", resRISSysCrTime='" + resRISSysCrTime + '\'' +
                ", resRISPosFlag='" + resRISPosFlag + '\'' +
                ", resRISFlag='" + resRISFlag + '\'' +
                ", resRIS2HRRule='" + resRIS2HRRule + '\'' +
                ", resDeviceCategory='" + resDeviceCategory + '\'' +
                '}';
    }

    
//GETTER_SETTERS
    public String getAppealID() 
                                                { return appealID; }
    /**
     * The accessors are plain reads and writes. formToDTO writes fields through reflection without
     * calling these setters, so any logic added to a setter runs for resultSetToDTO and direct
     * callers but not for form input.
     */
    public void setAppealID(String appealID) 
                  { this.appealID = appealID; }


    public String getResAppealMatchComments() 
                                                { return resAppealMatchComments; }
    public void setResAppealMatchComments(String resAppealMatchComments) 
                  { this.resAppealMatchComments = resAppealMatchComments; }


    public String getResTransactionType() 
                                                { return resTransactionType; }
    public void setResTransactionType(String resTransactionType) 
                  { this.resTransactionType = resTransactionType; }


    public String getResMACIDHex() 
                                                { return resMACIDHex; }
    public void setResMACIDHex(String resMACIDHex) 
                  { this.resMACIDHex = resMACIDHex; }


    public String getResMACIDDec() 
                                                { return resMACIDDec; }
    public void setResMACIDDec(String resMACIDDec) 
                  { this.resMACIDDec = resMACIDDec; }


    public String getResPTNMIN() 
                                                { return resPTNMIN; }
    public void setResPTNMIN(String resPTNMIN) 
                  { this.resPTNMIN = resPTNMIN; }


    public String getResBAN() 
                                                { return resBAN; }
    public void setResBAN(String resBAN) 
                  { this.resBAN = resBAN; }


    public String getResSubNumESN() 
                                                { return resSubNumESN; }
    public void setResSubNumESN(String resSubNumESN) 
                  { this.resSubNumESN = resSubNumESN; }


    public String getResSubNumPTN() 
                                                { return resSubNumPTN; }
    public void setResSubNumPTN(String resSubNumPTN) 
                  { this.resSubNumPTN = resSubNumPTN; }


    public String getResCustName() 
                                                { return resCustName; }
    public void setResCustName(String resCustName) 
                  { this.resCustName = resCustName; }


    public String getResSubNum() 
                                                { return resSubNum; }
    public void setResSubNum(String resSubNum) 
                  { this.resSubNum = resSubNum; }


    public String getResSubStatus() 
                                                { return resSubStatus; }
    public void setResSubStatus(String resSubStatus) 
                  { this.resSubStatus = resSubStatus; }


    public String getResSubDaysActive() 
                                                { return resSubDaysActive; }
    public void setResSubDaysActive(String resSubDaysActive) 
                  { this.resSubDaysActive = resSubDaysActive; }


    public String getResPhoneModel() 
                                                { return resPhoneModel; }
    public void setResPhoneModel(String resPhoneModel) 
                  { this.resPhoneModel = resPhoneModel; }


    public String getResPlanSOC() 
                                                { return resPlanSOC; }
    public void setResPlanSOC(String resPlanSOC) 
                  { this.resPlanSOC = resPlanSOC; }


    public String getDdResAddaPhone() 
                                                { return ddResAddaPhone; }
    public void setDdResAddaPhone(String ddResAddaPhone) 
                  { this.ddResAddaPhone = ddResAddaPhone; }


    public String getResLTSRank() 
                                                { return resLTSRank; }
    public void setResLTSRank(String resLTSRank) 
                  { this.resLTSRank = resLTSRank; }


    public String getResMRC() 
                                                { return resMRC; }
    public void setResMRC(String resMRC) 
                  { this.resMRC = resMRC; }


    /**
     * resultSetToDTO passes either the CCADate string or an empty string here, while direct
     * callers may pass any text.
     */
    public String getResTransactionDate() 
                                                { return resTransactionDate; }
    public void setResTransactionDate(String resTransactionDate) 
      { this.resTransactionDate = resTransactionDate; }


    public String getResLastReactDate() 
                                                { return resLastReactDate; }
    public void setResLastReactDate(String resLastReactDate) 
      { this.resLastReactDate = resLastReactDate; }


    public String getResInitSubActDate() 
                                                { return resInitSubActDate; }
    public void setResInitSubActDate(String resInitSubActDate) 
      { this.resInitSubActDate = resInitSubActDate; }


    public String getResNumDaysActive() 
                                                { return resNumDaysActive; }
    public void setResNumDaysActive(String resNumDaysActive) 
                  { this.resNumDaysActive = resNumDaysActive; }


    public String getDdResLiabilityType() 
                                                { return ddResLiabilityType; }
    public void setDdResLiabilityType(String ddResLiabilityType) 
                  { this.ddResLiabilityType = ddResLiabilityType; }


    public String getResAccountType() 
                                                { return resAccountType; }
    public void setResAccountType(String resAccountType) 
                  { this.resAccountType = resAccountType; }


    public String getResAccountSType() 
                                                { return resAccountSType; }
    public void setResAccountSType(String resAccountSType) 
                  { this.resAccountSType = resAccountSType; }


    public String getResCalcLiabType() 
                                                { return resCalcLiabType; }
    public void setResCalcLiabType(String resCalcLiabType) 
                  { this.resCalcLiabType = resCalcLiabType; }


    public String getDdResDirectShip() 
                                                { return ddResDirectShip; }
    public void setDdResDirectShip(String ddResDirectShip) 
                  { this.ddResDirectShip = ddResDirectShip; }


    public String getResOrderDealerCode() 
                                                { return resOrderDealerCode; }
    public void setResOrderDealerCode(String resOrderDealerCode) 
                  { this.resOrderDealerCode = resOrderDealerCode; }


    public String getResOrderStoreID() 
                                                { return resOrderStoreID; }
    public void setResOrderStoreID(String resOrderStoreID) 
                  { this.resOrderStoreID = resOrderStoreID; }


    public String getResOrderID() 
                                                { return resOrderID; }
    public void setResOrderID(String resOrderID) 
                  { this.resOrderID = resOrderID; }


    public String getResOrderDate() 
                                                { return resOrderDate; }
    /**
     * Receives the formatted ORDER_DATE or an empty string from resultSetToDTO.
     */
    public void setResOrderDate(String resOrderDate) 
    
                            { this.resOrderDate = resOrderDate; }


    public String getResTransAgentCode() 
                                                { return resTransAgentCode; }
    public void setResTransAgentCode(String resTransAgentCode) 
                  { this.resTransAgentCode = resTransAgentCode; }


    public String getResTransDealerName() 
                                                { return resTransDealerName; }
    public void setResTransDealerName(String resTransDealerName) 
                  { this.resTransDealerName = resTransDealerName; }


    public String getResUpgLaterCalc() 
                                                { return resUpgLaterCalc; }
    public void setResUpgLaterCalc(String resUpgLaterCalc) 
                  { this.resUpgLaterCalc = resUpgLaterCalc; }


    public String getResContractDate() 
                                                { return resContractDate; }
    /**
     * Receives the formatted CONTRACT_DATE or an empty string from resultSetToDTO.
     */
    public void setResContractDate(String resContractDate) 
    
                            { this.resContractDate = resContractDate; }


    public String getDdResContractLength() 
                                                { return ddResContractLength; }
    public void setDdResContractLength(String ddResContractLength) 
    
                            { this.ddResContractLength = ddResContractLength; }


    public String getResRebateDate() 
                                                { return resRebateDate; }
    public void setResRebateDate(String resRebateDate) 
                  { this.resRebateDate = resRebateDate; }


    public String getResRebatePlanCode() 
                                                { return resRebatePlanCode; }
    public void setResRebatePlanCode(String resRebatePlanCode) 
                  { this.resRebatePlanCode = resRebatePlanCode; }


    public String getResRebateLOF() 
                                                { return resRebateLOF; }
    public void setResRebateLOF(String resRebateLOF) 
                  { this.resRebateLOF = resRebateLOF; }


    public String getResRebateAgCode() 
                                                { return resRebateAgCode; }
    public void setResRebateAgCode(String resRebateAgCode) 
                  { this.resRebateAgCode = resRebateAgCode; }


    public String getResRebateDealerName() 
                                                { return resRebateDealerName; }
    public void setResRebateDealerName(String resRebateDealerName) 
                  { this.resRebateDealerName = resRebateDealerName; }


    public String getResASIDealerName() 
                                                { return resASIDealerName; }
    public void setResASIDealerName(String resASIDealerName) 
                  { this.resASIDealerName = resASIDealerName; }


    public String getResASIShippingDate() 
                                                { return resASIShippingDate; }
    /**
     * Receives the formatted ASI_SHIPPING_DATE or an empty string from resultSetToDTO.
     */
    public void setResASIShippingDate(String resASIShippingDate) 
      { this.resASIShippingDate = resASIShippingDate; }


    public String getResAppealNotes() 
                                                { return resAppealNotes; }
    public void setResAppealNotes(String resAppealNotes) 
                  { this.resAppealNotes = resAppealNotes; }


    public String getResRISApptLocDate() 
                                                { return resRISApptLocDate; }
    public void setResRISApptLocDate(String resRISApptLocDate) 
      { this.resRISApptLocDate = resRISApptLocDate; }


    public String getResRISAudLocDate() 
                                                { return resRISAudLocDate; }
    public void setResRISAudLocDate(String resRISAudLocDate) 
      { this.resRISAudLocDate = resRISAudLocDate; }


    public String getResRISAudTimeCST() 
                                                { return resRISAudTimeCST; }
    public void setResRISAudTimeCST(String resRISAudTimeCST) 
                  { this.resRISAudTimeCST = resRISAudTimeCST; }


    /**
     * After resultSetToDTO this returns the formatted creation date or an empty string, never the
     * raw column text.
     */
    public String getResRISSysCrDate() 
                                                { return resRISSysCrDate; }
    public void setResRISSysCrDate(String resRISSysCrDate) 
      { this.resRISSysCrDate = resRISSysCrDate; }


    public String getResRISSysCrTime() 
                                                { return resRISSysCrTime; }
    public void setResRISSysCrTime(String resRISSysCrTime) 
                  { this.resRISSysCrTime = resRISSysCrTime; }


    public String getResRISPosFlag() 
                                                { return resRISPosFlag; }
    public void setResRISPosFlag(String resRISPosFlag) 
                  { this.resRISPosFlag = resRISPosFlag; }


    public String getResRISFlag() 
                                                { return resRISFlag; }
    public void setResRISFlag(String resRISFlag) 
                  { this.resRISFlag = resRISFlag; }


    public String getResRIS2HRRule() 
                                                { return resRIS2HRRule; }
    public void setResRIS2HRRule(String resRIS2HRRule) 
                  { this.resRIS2HRRule = resRIS2HRRule; }


    public String getResDeviceCategory() 
                                                { return resDeviceCategory; }
    /**
     * A new field added to this class must also be added to fieldList to be filled from forms, to
     * resultSetToDTO to be loaded from rows, and to toString to be printed, because none of these
     * is derived automatically from the declared fields.
     */
    public void setResDeviceCategory(String resDeviceCategory) 
                  { this.resDeviceCategory = resDeviceCategory; }

}
