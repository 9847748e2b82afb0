package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;

/**
 * This Class is used to hold Transfer Credit data fields.
 */
public class TransferCreditResult implements Serializable
{
    /**
     * The temp fields are kept apart from the to, from and unprefixed fields of similar meaning.
     * Each field has its own accessor pair, and no setter in this class touches any other field.
     */
    private String tempEventTypeID;
    private CCADate tempCompensationTranDate;
    /**
     * Int fields read 0 until set, and the String and CCADate fields read null until set. A 0 here
     * therefore cannot be told apart from a value never supplied.
     */
    private int tempSaleItemQty;
    private String tempApiSbsmsnInd;
    private CCADate tempTcValidTranCompensationDate;
    private String tempTcValidTranSalesChannelID;
    private String tempTcValidTranSalesChnlType;
    private String tempTcValidTranParticipantID;

   /**
    * Reads 0 until set; no range is enforced.
    */
   private int tempTcValidTranSeqID;
    private String tempSentToTargetIndicator;
    private String toScid;
    private String toSchnlType;
    private CCADate toCompensationDate;
    /**
     * toSaleSK and fromSaleSK are independent keys, each 0 until set.
     */
    private int toSaleSK;
    private int fromSaleSK;
    private String toPayee;
    /**
     * Distinct from tempEventTypeID; setting one leaves the other unchanged.
     */
    private String eventTypeID;
    private CCADate tempHnsetSaleMatchDttm;
    private CCADate tempHnsetDactvDttm;
    private CCADate tempSentToTargetDttm;
    private CCADate toHnsetSaleMatchDttm;
    private CCADate toDeactDate;
    /**
     * One of three deactivation dates, with tempHnsetDactvDttm and toDeactDate, each set and read
     * on its own.
     */
    private CCADate deactivationDate;
    private int commissionCompensationTranSK;
    private String serviceName;
    private CCADate serviceAgreementEffectiveDate;
    private int subID;
    private String fromPayee;
    private String fromSCID;
    private String fromSCType;
    /**
     * One of three sale match dates, with tempHnsetSaleMatchDttm and toHnsetSaleMatchDttm, each
     * set and read on its own.
     */
    private CCADate p2KHnsetSaleMatchDttm;
    private String appLoginID;
    private String fromParticipantType;
    /**
     * Distinct from tempCompensationTranDate, toCompensationDate and
     * tempTcValidTranCompensationDate. Only setCompensationDate and getCompensationDate act on
     * this field.
     */
    private CCADate compensationDate;

    /**
     * Returns the EventTypeID.
     *
     * @return String
     *
     */
    public String getTempEventTypeID()
    {
        // Returns tempEventTypeID, not eventTypeID, though both accessor pairs are documented as
        // the EventTypeID.
        return tempEventTypeID;
    }

    /**
     * Sets the EventTypeID.
     *
     * @param tempEventTypeID The EventTypeID to set
     *
     */
    public void setTempEventTypeID(String tempEventTypeID)
    {
        this.tempEventTypeID = tempEventTypeID;
    }

    /**
     * Sets the CompensationDate.
     *
     * @param tempCompensationTranDate The CompensationDate to set
     *
     */
    public void setTempCompensationTranDate(CCADate tempCompensationTranDate)
    {
        // Only tempCompensationTranDate is set here; compensationDate keeps its own value. The
        // reference is stored as given, with no copy or null check, and the getter returns that
        // same reference.
        this.tempCompensationTranDate = tempCompensationTranDate;
    }

    /**
     * Returns the CompensationDate.
     *
     * @return CCADate
     *
     */
    public CCADate getTempCompensationTranDate()
    {
        return tempCompensationTranDate;
    }

    /**
     * Sets the temporary Sales Item Qty.
     *
     * @param tempSaleItemQty The TmpSaleItemQTY to set
     *
     */
    public void setTempSaleItemQty(int tempSaleItemQty)
    {
        // Any int is accepted, including zero and negatives.
        this.tempSaleItemQty = tempSaleItemQty;
    }

    /**
     * Returns the temporary Sales Item Qty.
     *
     * @return int
     *
     */
    public int getTempSaleItemQty()
    {
        return tempSaleItemQty;
    }

    /**
     * Sets the temporary Sales Deactivation Date.
     *
     * @param tempHnsetDactvDttm The TmpHnsetDactvDttm to set
     *
     */
    public void setTempHnsetDactvDttm(CCADate tempHnsetDactvDttm)
    {
        this.tempHnsetDactvDttm = tempHnsetDactvDttm;
    }

    /**
     * Returns the temporary Sales Deactivation Date.
     *
     * @return CCADate
     *
     */
    public CCADate getTempHnsetDactvDttm()
    {
        return tempHnsetDactvDttm;
    }

    /**
     * Sets the temporary Temp Subscriber Indicator.
     *
     * @param tempApiSbsmsnInd The TempApiSubscriberInd to set
     *
     */
    public void setTempApiSbsmsnInd(String tempApiSbsmsnInd)
    {
        // The indicator is stored as given; no set of allowed values is checked.
        this.tempApiSbsmsnInd = tempApiSbsmsnInd;
    }

    /**
     * Returns the temporary Temp Subscriber Indicator.
     *
     * @return String
     *
     */
    public String getTempApiSbsmsnInd()
    {
        return tempApiSbsmsnInd;
    }

    /**
     * Sets the temporary Compensation Date on the Transaction Credit Valid Trans record.
     *
     * @param tempTcValidTranCompensationDate The TempTcValidTranCompensationDate to set
     *
     */
    public void setTempTcValidTranCompensationDate(
        CCADate tempTcValidTranCompensationDate)
    {
        // Null is accepted and simply stored.
        this.tempTcValidTranCompensationDate = tempTcValidTranCompensationDate;
    }

    /**
     * Returns the temporary Compensation Date on the Transaction Credit Valid Trans record.
     *
     * @return CCADate
     *
     */
    public CCADate getTempTcValidTranCompensationDate()
    {
        return tempTcValidTranCompensationDate;
    }

    /**
     * Sets the temporary Sales Channel ID on the Transaction Credit Valid Trans record.
     *
     * @param tempTcValidTranSalesChannelID The TempTcValidTranSalesChannelID to set
     *
     */
    public void setTempTcValidTranSalesChannelID(
        String tempTcValidTranSalesChannelID)
    {
        this.tempTcValidTranSalesChannelID = tempTcValidTranSalesChannelID;
    }

    /**
     * Returns the temporary Sales Channel ID on the Transaction Credit Valid Trans record.
     *
     * @return String
     *
     */
    public String getTempTcValidTranSalesChannelID()
    {
        return tempTcValidTranSalesChannelID;
    }

    /**
     * Sets the temporary Sales Channel Type on the Transaction Credit Valid Trans record.
     *
     * @param tempTcValidTranSalesChnlType The TempTcValidTranSalesChnlType to set
     *
     */
    public void setTempTcValidTranSalesChnlType(
        String tempTcValidTranSalesChnlType)
    {
        this.tempTcValidTranSalesChnlType = tempTcValidTranSalesChnlType;
    }

    /**
     * Returns the temporary Sales Channel Type on the Transaction Credit Valid Trans record.
     *
     * @return String
     *
     */
    public String getTempTcValidTranSalesChnlType()
    {
        return tempTcValidTranSalesChnlType;
    }

    /**
     * Sets the temporary Payee Partcipant ID on the Transaction Credit Valid Trans record.
     *
     * @param tempTcValidTranParticipantID The TempTcValidTranParticipantID to set
     *
     */
    public void setTempTcValidTranParticipantID(
        String tempTcValidTranParticipantID)
    {
        this.tempTcValidTranParticipantID = tempTcValidTranParticipantID;
    }

    /**
     * Returns the temporary Payee Partcipant ID on the Transaction Credit Valid Trans record.
     *
     * @return String
     *
     */
    public String getTempTcValidTranParticipantID()
    {
        return tempTcValidTranParticipantID;
    }

    /**
     * Sets the temporary Sequence ID on the Transaction Credit Valid Trans record.
     *
     * @param tempTcValidTranSeqID The TempTcValidTranSeqID to set
     *
     */
    public void setTempTcValidTranSeqID(int tempTcValidTranSeqID)
    {
        // No range check; the value is stored as given.
        this.tempTcValidTranSeqID = tempTcValidTranSeqID;
    }

    /**
     * Returns the temporary Sequence ID on the Transaction Credit Valid Trans record.
     *
     * @return int
     *
     */
    public int getTempTcValidTranSeqID()
    {
        return tempTcValidTranSeqID;
    }

    /**
     * Sets the temporary Sent to Target Indicator flag.
     *
     * @param tempSentToTargetIndicator The TempSentToTargetIndicator to set
     *
     */
    public void setTempSentToTargetIndicator(String tempSentToTargetIndicator)
    {
        // Separate from tempSentToTargetDttm; setting the indicator does not record a date.
        this.tempSentToTargetIndicator = tempSentToTargetIndicator;
    }

    /**
     * Returns the temporary Sent to Target Indicator flag.
     *
     * @return String
     *
     */
    public String getTempSentToTargetIndicator()
    {
        return tempSentToTargetIndicator;
    }

   /**
     * Sets the temporary Sent to Target Date/Time flag.
     *
     * @param tempSentToTargetDttm The TempSentToTargetDttm to set
     *
     */
    public void setTempSentToTargetDttm(CCADate tempSentToTargetDttm)
    {
        // Holds a CCADate, not an indicator value; tempSentToTargetIndicator is not changed here.
        this.tempSentToTargetDttm = tempSentToTargetDttm;
    }

    /**
     * Returns the temporary Sent to Target Date/Time flag.
     *
     * @return CCADate
     *
     */
    public CCADate getTempSentToTargetDttm()
    {
        return tempSentToTargetDttm;
    }
   /**
     * Sets the To Sales Match Date.
     *
     * @param toHnsetSaleMatchDttm The ToHnsetSaleMatchDttm to set
     *
     */
    public void setToHnsetSaleMatchDttm(CCADate toHnsetSaleMatchDttm)
    {
        this.toHnsetSaleMatchDttm = toHnsetSaleMatchDttm;
    }

    /**
     * Returns the To Sales Match Date.
     *
     * @return CCADate
     *
     */
    public CCADate getToHnsetSaleMatchDttm()
    {
        return toHnsetSaleMatchDttm;
    }

    /**
     * Sets the To Sales Deactivation Date.
     *
     * @param toDeactDate The ToDeactDate to set
     *
     */
    public void setToDeactDate(CCADate toDeactDate)
    {
        this.toDeactDate = toDeactDate;
    }

    /**
     * Returns the To Sales Deactivation Date.
     *
     * @return CCADate
     *
     */
    public CCADate getToDeactDate()
    {
        return toDeactDate;
    }

   /**
     * Sets the To Sales Channel ID.
     *
     * @param toScid The ToSCID to set
     *
     */
    public void setToScid(String toScid)
    {
        this.toScid = toScid;
    }

    /**
     * Returns the To Sales Channel ID.
     *
     * @return String
     *
     */
    public String getToScid()
    {
        return toScid;
    }

    /**
     * Sets the To Sales Channel Type.
     *
     * @param toSchnlType The ToSCType to set
     *
     */
    public void setToSchnlType(String toSchnlType)
    {
        this.toSchnlType = toSchnlType;
    }

    /**
     * Returns the To Sales Channel Type.
     *
     * @return String
     *
     */
    public String getToSchnlType()
    {
        return toSchnlType;
    }

  /**
     * Sets the To Commission Compensation Date.
     *
     * @param toCompensationDate The ToCompensationDate to set
     *
     */
    public void setToCompensationDate(CCADate toCompensationDate)
    {
        this.toCompensationDate = toCompensationDate;
    }

    /**
     * Returns the To Commission Compensation Date.
     *
     * @return CCADate
     *
     */
    public CCADate getToCompensationDate()
    {
        return toCompensationDate;
    }
   /**
     * Sets the To Sales Surrogate Key.
     *
     * @param toSaleSK The ToSaleSK to set
     *
     */
    public void setToSaleSK(int toSaleSK)
    {
        // Only toSaleSK is set; fromSaleSK keeps its own value.
        this.toSaleSK = toSaleSK;
    }

    /**
     * Returns the To Sales Surrogate Key.
     *
     * @return int
     *
     */
    public int getToSaleSK()
    {
        return toSaleSK;
    }

    /**
     * Sets the From Sales Surrogate Key.
     *
     * @param fromSaleSK The fromSaleSK to set
     *
     */
    public void setFromSaleSK(int fromSaleSK)
    {
        // Only fromSaleSK is set; toSaleSK keeps its own value.
        this.fromSaleSK = fromSaleSK;
    }

    /**
     * Returns the From Sales Surrogate Key.
     *
     * @return int
     *
     */
    public int getFromSaleSK()
    {
        return fromSaleSK;
    }
  /**
     * Sets the temporary Sales Match Date.
     *
     * @param tempHnsetSaleMatchDttm The TmpHnsetSaleMatchDttm to set
     *
     */
    public void setTempHnsetSaleMatchDttm(CCADate tempHnsetSaleMatchDttm)
    {
        this.tempHnsetSaleMatchDttm = tempHnsetSaleMatchDttm;
    }

    /**
     * Returns the temporary Sales Match Date.
     *
     * @return CCADate
     *
     */
    public CCADate getTempHnsetSaleMatchDttm()
    {
        return tempHnsetSaleMatchDttm;
    }

    /**
     * Sets the To Payee Participant ID.
     *
     * @param toPayee The ToPayee to set
     *
     */
    public void setToPayee(String toPayee)
    {
        this.toPayee = toPayee;
    }

    /**
     * Returns the To Payee Participant ID.
     *
     * @return String
     *
     */
    public String getToPayee()
    {
        return toPayee;
    }

    /**
     * Sets the EventTypeID.
     *
     * @param eventTypeID The EventTypeID to set
     *
     */
    public void setEventTypeID(String eventTypeID)
    {
        // Only eventTypeID is set; tempEventTypeID is left unchanged.
        this.eventTypeID = eventTypeID;
    }

    /**
     * Returns the EventTypeID.
     *
     * @return String
     *
     */
    public String getEventTypeID()
    {
        return eventTypeID;
    }

    /**
     * Sets the Deactivation Date.
     *
     * @param deactivationDate The DeactivationDate to set
     *
     */
    public void setDeactivationDate(CCADate deactivationDate)
    {
        // Only deactivationDate is set; tempHnsetDactvDttm and toDeactDate are left unchanged.
        this.deactivationDate = deactivationDate;
    }

    /**
     * Returns the Deactivation Date.
     *
     * @return CCADate
     *
     */
    public CCADate getDeactivationDate()
    {
        return deactivationDate;
    }

    /**
     * Sets the Commission Compensation Surrogate Key.
     *
     * @param commissionCompensationTranSK The ComCompTranSK to set
     *
     */
    public void setCommissionCompensationTranSK(int commissionCompensationTranSK)
    {
        // Any int is stored; 0 is also what the getter returns before any call.
        this.commissionCompensationTranSK = commissionCompensationTranSK;
    }

    /**
     * Returns the Commission Compensation Surrogate Key.
     *
     * @return int
     *
     */
    public int getCommissionCompensationTranSK()
    {
        return commissionCompensationTranSK;
    }

    /**
     * Sets the Service Name.
     *
     * @param serviceName The ServiceName to set
     *
     */
    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    /**
     * Returns the Service Name.
     *
     * @return String
     *
     */
    public String getServiceName()
    {
        return serviceName;
    }

    /**
     * Sets the Service Agreement Effective Date.
     *
     * @param serviceAgreementEffectiveDate The AgrmntEffDate to set
     *
     */
    public void setServiceAgreementEffectiveDate(CCADate serviceAgreementEffectiveDate)
    {
        this.serviceAgreementEffectiveDate = serviceAgreementEffectiveDate;
    }

    /**
     * Returns the Service Agreement Effective Date.
     *
     * @return CCADate
     *
     */
    public CCADate getServiceAgreementEffectiveDate()
    {
        return serviceAgreementEffectiveDate;
    }

    /**
     * Sets the Sub Id.
     *
     * @param subID The SubID to set
     *
     */
    public void setSubID(int subID)
    {
        // Stored as given; 0 until set.
        this.subID = subID;
    }

    /**
     * Returns the Sub Id.
     *
     * @return int
     *
     */
    public int getSubID()
    {
        return subID;
    }

    /**
     * Sets the From Payee.
     *
     * @param fromPayee The FromPayee to set
     *
     */
    public void setFromPayee(String fromPayee)
    {
        this.fromPayee = fromPayee;
    }

    /**
     * Returns the From Payee.
     *
     * @return String
     *
     */
    public String getFromPayee()
    {
        return fromPayee;
    }

    /**
     * Sets the From Sales Channel ID.
     *
     * @param fromSCID The FromSCID to set
     *
     */

    public void setFromSCID(String fromSCID)
    {
        this.fromSCID = fromSCID;
    }

    /**
     * Returns the From Sales Channel ID.
     *
     * @return String
     *
     */
    public String getFromSCID()
    {
        return fromSCID;
    }

    /**
     * Sets the From Sales Channel Type.
     *
     * @param fromSCType The FromSCType to set
     *
     */
    public void setFromSCType(String fromSCType)
    {
        this.fromSCType = fromSCType;
    }

    /**
     * Returns the From Sales Channel Type.
     *
     * @return String
     *
     */
    public String getFromSCType()
    {
        return fromSCType;
    }

    /**
     * Sets the P2K Sales Match Date.
     *
     * @param p2KHnsetSaleMatchDttm The P2KHnsetSaleMatchDttm to set
     *
     */
    public void setP2KHnsetSaleMatchDttm(CCADate p2KHnsetSaleMatchDttm)
    {
        this.p2KHnsetSaleMatchDttm = p2KHnsetSaleMatchDttm;
    }

    /**
     * Returns the P2K Sales Match Date.
     *
     * @return CCADate
     *
     */
    public CCADate getP2KHnsetSaleMatchDttm()
    {
        return p2KHnsetSaleMatchDttm;
    }

    /**
     * Sets the Application Login ID.
     *
     * @param appLoginID The AppLoginID to set
     *
     */
    public void setAppLoginID(String appLoginID)
    {
        this.appLoginID = appLoginID;
    }

    /**
     * Returns the Application Login ID.
     *
     * @return String
     *
     */
    public String getAppLoginID()
    {
        return appLoginID;
    }

    /**
     * Sets the From Payee Participant Type.
     *
     * @param fromParticipantType The FromParticipantType to set
     *
     */
    public void setFromParticipantType(String fromParticipantType)
    {
        this.fromParticipantType = fromParticipantType;
    }

    /**
     * Returns the From Payee Participant Type
     *
     * @return String
     *
     */
    public String getFromParticipantType()
    {
        return fromParticipantType;
    }

    /**
     * Sets the Compensation Date
     *
     * @param compensationDate The CompensationDate to set
     *
     */
    public void setCompensationDate(CCADate compensationDate)
    {
        // Sets only compensationDate, although setTempCompensationTranDate is also documented as
        // setting the CompensationDate.
        this.compensationDate = compensationDate;
    }

    /**
      * Returns the Compensation Date
      *
      * @return CCADate
      *
      */
    public CCADate getCompensationDate()
    {
        return compensationDate;
    }
}
