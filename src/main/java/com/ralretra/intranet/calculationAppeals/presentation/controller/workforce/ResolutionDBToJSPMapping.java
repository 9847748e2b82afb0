/*
 * Holds four parallel lists that tie each resolution field on the bulk status page to the database
 * table, column and JDBC type it updates. Entry i of every list describes the same field, so the
 * lists must keep the same length and order. SaveChangeWFMStatusCommand walks them by index to
 * build its lookup map from page field name to table definition. Each list holds 45 entries.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import java.io.Serializable;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * Every new instance builds its own lists. Arrays.asList gives fixed-size lists, so set works but
 * add or remove throws UnsupportedOperationException.
 */
public class ResolutionDBToJSPMapping implements Serializable{

    /**
     * Request parameter names of the page fields, each with a txt or dd prefix. Only parameters
     * with these prefixes are looked up in the mapping, so any new field needs one of them. Names
     * must stay unique, because a repeated name would overwrite the earlier entry in the lookup
     * map.
     */
    public List<String> jspName = 
        Arrays.asList("txtAAPADJ", "ddAddAPhone", "txtCommLineID", "ddContractLength", "ddDealership", "txtDollarAmount",
          "txtIAIIURADJ", "txtIMEIMACID", "txtInitSubActDate", "txtLastReactDate", "ddLiabilityType", "txtLTSRank", "txtMDFADJ",
          "txtMRC", "txtMRCADJ", "ddNewUsedInd", "txtNumDaysActive", "txtOverlayADJ", "txtPhoneModel", "txtDeviceCategory", "txtPlanNameSOC",
          "txtPTNMin", "ddReasonCode", "txtRebateOnFile", "txtReconUploadDt", "txtRISMIRADJ", "txtRISWEBADJ",
          "txtIBADJ", "txtInstantRebateADJ", "txtMailInRebateADJ", "txtSalesFunded1ADJ", "txtSalesFunded2ADJ",
          "ddServiceType", "txtSubscriberNumber", "txtTransactionDate", "txtUPGRADJ", "txtRebatePlanCode",
          "txtResComments", "txtChargebackPTN", "txtChargebackAmount", "txtChargebackIMEI", "txtChargebackDealer",
          "txtChargebackPeriod", "ddAppealStatus", "txtQCNotes");
    
    /**
     * Target table per field: the first 37 entries go to APPEAL_FINAL and txtResComments to
     * APPEAL_FINAL_COMMENT. The five chargeback fields go to APPEAL_CHARGEBACK, ddAppealStatus to
     * APPEAL_FINAL_STATUS and txtQCNotes to WFM_QUALITY_CONTROL.
     */
    public List<String> dbTableName = Arrays.asList("APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL",
                                                    "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL",
                                                    "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL",
                                                    "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL",
                                                    "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL",
                                                    "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL", "APPEAL_FINAL",
                                                    "APPEAL_FINAL", "APPEAL_FINAL_COMMENT",
                                                    "APPEAL_CHARGEBACK", "APPEAL_CHARGEBACK", "APPEAL_CHARGEBACK", "APPEAL_CHARGEBACK", "APPEAL_CHARGEBACK", "APPEAL_FINAL_STATUS" ,
                                                    "WFM_QUALITY_CONTROL");
    
    /**
     * Column per field, matched by position: txtAAPADJ at index 0 is RESLTN_AAP_ADJ, ddDealership
     * at index 4 is RESLTN_DIRECT_SHIP, and txtQCNotes at index 44 is QC_NOTES.
     */
    public List<String> dbColumnName = Arrays.asList("RESLTN_AAP_ADJ", "RESLTN_ADD_A_PHONE", "RESLTN_COMM_LINE_ID", "RESLTN_CONTRACT_LENGTH", "RESLTN_DIRECT_SHIP", "RESLTN_DOLLAR_AMOUNT",
                                                     "RESLTN_IAI_IUR_ADJ", "RESLTN_IMEI_SIM_ESN_MEID_MACID", "RESLTN_INIT_SUB_ACT_DATE", 
                                                     "RESLTN_LAST_REACTIVATION_DATE", "RESLTN_LIABILITY_TYPE", "RESLTN_LTS_RANK", "RESLTN_MDF_ADJ",
                                                     "RESLTN_MNTHLY_RECURRING_CHRGE", "RESLTN_MRC_ADJ", "RESLTN_NEW_USED_INDICATOR", "RESLTN_NUMBER_OF_DAYS_ACTIVE", 
                                                     "RESLTN_OVERLAY_ADJ", "RESLTN_PHONE_MODEL", "RESLTN_DEVICE_CATEGORY", "RESLTN_PLAN_NAME_SOC", "RESLTN_PTN_MIN",
                                                     "RESLTN_REASON_CODE", "RESLTN_REBATE_LIFE_ON_FILE", "RESLTN_RECONCILER_UPLOAD_DATE", "RESLTN_RISMIR_ADJ", "RESLTN_RISWEB_ADJ",
                                                     "RESLTN_INSTALL_BILLED_ADJ", "RESLTN_INSTANT_REBATE_ADJ", "RESLTN_MAIL_IN_REBATE_ADJ", "RESLTN_SALES_FUNDED_1_ADJ",
                                                     "RESLTN_SALES_FUNDED_2_ADJ", "RESLTN_SERVICE_TYPE", "RESLTN_SUBSCRIBER_NUMBER", "RESLTN_TRANSACTION_DATE", 
                                                     "RESLTN_UPGR_ADJ", "REBATE_PLAN_CD", "APPEAL_COMMENT",
                                                     "PTN", "AMOUNT", "IMEI", "DEALER", "PERIOD", "APPEAL_STATUS" ,
                                                     "QC_NOTES");
                                                     
    /**
     * java.sql.Types codes per column, again by position: txtAAPADJ maps to FLOAT,
     * txtInitSubActDate at index 8 to DATE, and txtChargebackAmount at index 39 to INTEGER. Adding
     * a field means adding one entry to each of the four lists at the same index.
     */
    public List<Integer> dbColumnType = Arrays.asList(Types.FLOAT, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.FLOAT, 
                                                      Types.FLOAT, Types.VARCHAR, Types.DATE, 
                                                      Types.DATE, Types.VARCHAR, Types.VARCHAR, Types.FLOAT,
                                                      Types.VARCHAR, Types.FLOAT, Types.VARCHAR, Types.VARCHAR, Types.FLOAT, 
                                                      Types.VARCHAR, Types.VARCHAR, Types.VARCHAR, Types.VARCHAR,
                                                      Types.VARCHAR, Types.VARCHAR, Types.DATE, Types.FLOAT,
                                                      Types.FLOAT, Types.FLOAT, Types.FLOAT, Types.FLOAT,
                                                      Types.FLOAT, Types.FLOAT, Types.VARCHAR, Types.VARCHAR, 
                                                      Types.DATE, Types.FLOAT, Types.VARCHAR,
                                                      Types.VARCHAR, Types.INTEGER, Types.INTEGER, Types.VARCHAR, Types.VARCHAR, Types.DATE, 
                                                      Types.VARCHAR, Types.VARCHAR);

    
    public ResolutionDBToJSPMapping() {
        super();
    }
}
