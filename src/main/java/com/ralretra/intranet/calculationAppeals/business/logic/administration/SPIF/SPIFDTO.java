/*
 * Holds one SPIF record: name, event type, dates, amount, ledger and report as strings, channel
 * and dealer-type lists as string arrays, an active flag, audit fields and a list of
 * SPIFAttributeDTO conditions. The FromString setters fill the two arrays from comma-separated
 * text, and the ForDisplay getters turn null text into an empty string. getTotalAttributeSQLVaues
 * joins the SQL fragment of each attached attribute into one WHERE clause. equals and hashCode
 * compare descriptive fields only, so records with different keys, flags, attributes or audit data
 * can still be equal.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SPIFDTO implements Serializable {
    private String spifSK;
    private String spifName;
    private String eventType;
    private String startDate;
    private String endDate;
    private String spifAmount;
    private String generalLedger;
    /**
     * Set either directly or by setSpifChannelFromString, which yields an empty array for null
     * input; equals and hashCode compare it element by element.
     */
    private String[] spifChannel;
    private String[] detailDealerType;
    private String reportName;
    /**
     * Starts empty so addSPIFAttribute works after either constructor; setSpifAttributes replaces
     * it with the caller's list.
     */
    private List<SPIFAttributeDTO> spifAttributes = new ArrayList<SPIFAttributeDTO>();
    /**
     * An int flag with a separate string form in activeFlagForDisplay; nothing in this class keeps
     * the two in step.
     */
    private int activeFlag;
    private String auditUserId;
    private String activeFlagForDisplay;

    private String createDateTime;
    private String createdBy;
    private String updtDateTime;
    private String updtBy;
    private String changeHistoryAction;

    private String spifInfoHistSK;

    public String getSpifInfoHistSK() {
        return spifInfoHistSK;
    }

    public void setSpifInfoHistSK(String spifInfoHistSK) {
        this.spifInfoHistSK = spifInfoHistSK;
    }
    
    /**
     * Compares spifName, eventType, startDate, endDate, spifAmount, generalLedger and reportName
     * with String.equals called on this object's values. It then compares both arrays with
     * Arrays.equals, which treats two null arrays as equal. spifSK, spifInfoHistSK, activeFlag,
     * the attributes and the audit fields take no part.
     */
    public boolean equals(Object obj) {

        if (obj == null)
            return false;
        if (!(obj instanceof SPIFDTO))
            return false;

        SPIFDTO that = (SPIFDTO)obj;
        if (!this.spifName.equals(that.spifName))
            return false;
        if (!this.eventType.equals(that.eventType))
            return false;
        if (!this.startDate.equals(that.startDate))
            return false;
        if (!this.endDate.equals(that.endDate))
            return false;
        if (!this.spifAmount.equals(that.spifAmount))
            return false;
        if (!this.generalLedger.equals(that.generalLedger))
            return false;
        if (!this.reportName.equals(that.reportName))
            return false;
        if (!Arrays.equals(this.spifChannel, that.spifChannel))
            return false;
        if (!Arrays.equals(this.detailDealerType, that.detailDealerType))
            return false;

        return true;
    }

    /**
     * Hashes the same nine fields equals compares, so equal objects get equal codes:
     * Arrays.hashCode over the seven strings, then each array folded in with a factor of 31. Null
     * strings or arrays contribute 0 rather than throwing.
     */
    public int hashCode() {
        int result = Arrays.hashCode(new Object[] {spifName, eventType, startDate, endDate, spifAmount,
                generalLedger, reportName});
        result = 31 * result + Arrays.hashCode(spifChannel);
        return 31 * result + Arrays.hashCode(detailDealerType);
    }

    /**
     * @return the activeFlagForDisplay
     */
    public String getActiveFlagForDisplay() {
        return activeFlagForDisplay;
    }

    /**
     * @param activeFlagForDisplay the activeFlagForDisplay to set
     */
    public void setActiveFlagForDisplay(String activeFlagForDisplay) {
        this.activeFlagForDisplay = activeFlagForDisplay;
    }

    public SPIFDTO() {
    }

    /**
     * Stores both arrays by reference, so later changes to them by the caller show up in this
     * object and in equals and hashCode.
     */
    public SPIFDTO(String spifSK, String spifName, String eventType, String startDate, String endDate,
            String spifAmount, String generalLedger, String[] spifChannel, String[] detailDealerType,
            String reportName) {
        this.spifSK = spifSK;
        this.spifName = spifName;
        this.eventType = eventType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.spifAmount = spifAmount;
        this.generalLedger = generalLedger;
        this.spifChannel = spifChannel;
        this.detailDealerType = detailDealerType;
        this.reportName = reportName;
    }

    /**
     * @return the spifSK
     */
    public String getSpifSK() {
        return spifSK;
    }

    /**
     * @return the spifSK
     */
    public String getSpifSKForDisplay() {
        // Returns the key or, when it is null, an empty string; the other ForDisplay getters
        // follow the same rule for their fields.
        String value = spifSK;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param spifSK the spifSK to set
     */
    public void setSpifSK(String spifSK) {
        this.spifSK = spifSK;
    }

    /**
     * @return the spifName
     */
    public String getSpifName() {
        return spifName;
    }

    /**
     * @return the spifName
     */
    public String getSpifNameForDisplay() {
        String value = spifName;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param spifName the spifName to set
     */
    public void setSpifName(String spifName) {
        this.spifName = spifName;
    }

    /**
     * @return the eventType
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * @return the eventType
     */
    public String getEventTypeForDisplay() {
        String value = eventType;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param eventType the eventType to set
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @return the startDate
     */
    public String getStartDateForDisplay() {
        String value = startDate;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDateForDisplay() {
        String value = endDate;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the spifAmount
     */
    public String getSpifAmount() {
        return spifAmount;
    }
    /**
     * @return the spifAmount
     */
    public String getSpifAmountForDisplay() {
        String value = spifAmount;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param spifAmount the spifAmount to set
     */
    public void setSpifAmount(String spifAmount) {
        this.spifAmount = spifAmount;
    }

    /**
     * @return the generalLedger
     */
    public String getGeneralLedger() {
        return generalLedger;
    }

    /**
     * @return the generalLedger
     */
    public String getGeneralLedgerForDisplay() {
        String value = generalLedger;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param generalLedger the generalLedger to set
     */
    public void setGeneralLedger(String generalLedger) {
        this.generalLedger = generalLedger;
    }

    /**
     * @return the spifChannel
     */
    public String[] getSpifChannel() {
        return spifChannel;
    }

    /**
     * @param spifChannel the spifChannel to set
     */
    public void setSpifChannel(String[] spifChannel) {
        this.spifChannel = spifChannel;
    }

    /**
     * @return the detailDealerType
     */
    public String[] getDetailDealerType() {
        return detailDealerType;
    }

    /**
     * @param detailDealerType the detailDealerType to set
     */
    public void setDetailDealerType(String[] detailDealerType) {
        this.detailDealerType = detailDealerType;
    }

    /**
     * @return the reportName
     */
    public String getReportName() {
        return reportName;
    }

    /**
     * @return the reportName
     */
    public String getReportNameForDisplay() {
        String value = reportName;
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * @param reportName the reportName to set
     */
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * @return the spifAttributes
     */
    public List<SPIFAttributeDTO> getSpifAttributes() {
        return spifAttributes;
    }

    /**
     * @param spifAttributes the spifAttributes to set
     */
    public void setSpifAttributes(List<SPIFAttributeDTO> spifAttributes) {
        this.spifAttributes = spifAttributes;
    }

    /**
     * @param attributeDTO
     */
    public void addSPIFAttribute(SPIFAttributeDTO attributeDTO) {
        // Appends to the current list, which after setSpifAttributes is the caller's own list;
        // duplicates are kept since no check is made.
        this.spifAttributes.add(attributeDTO);
    }

    public void clearSPIFAttributes() {
        // Clears the list in place, so a list passed to setSpifAttributes is emptied for its other
        // holders too.
        this.spifAttributes.clear();
    }

    /**
     * @return the activeFlag
     */
    public int getActiveFlag() {
        return activeFlag;
    }

    /**
     * @param val the activeFlag to set
     */
    public void setActiveFlag(int val) {
        activeFlag = val;
    }

    /**
     * Splits on commas, strips every single quote and trims each piece, so "'A', 'B'" becomes
     * ["A", "B"]; a null argument sets an empty array. Because split always returns at least one
     * element, even an empty string yields a one-element array holding "".
     */
    public void setSpifChannelFromString(String channelString) {
        if (channelString != null) {
            List<String> channelList = new ArrayList<String>();
            String[] channelArray = channelString.split(",");
            for (String channel : channelArray) {
                // Quotes are removed before trimming, so a piece like " 'B'" first becomes " B"
                // and then B.
                channel = channel.replaceAll("'", "");
                channelList.add(channel.trim());
            }
            // The list holds at least one entry, so toArray either fills the one-slot array or
            // allocates one of the list's size; no null padding is left.
            setSpifChannel(channelList.toArray(new String[1]));
        } else {
            setSpifChannel(new String[0]);
        }
    }

    /**
     * Parses dealer types with the same rules as setSpifChannelFromString: comma split, single
     * quotes removed, each piece trimmed, and null giving an empty array.
     */
    public void setDetailDealerTypeFromString(String detailDealerTypeString) {
        if (detailDealerTypeString != null) {
            List<String> detDealerList = new ArrayList<String>();
            String[] detailDealerTypeArray = detailDealerTypeString.split(",");
            for (String channel : detailDealerTypeArray) {
                channel = channel.replaceAll("'", "");
                detDealerList.add(channel.trim());
            }
            setDetailDealerType(detDealerList.toArray(new String[1]));
        } else {
            setDetailDealerType(new String[0]);
        }
    }

    /**
     * Builds " WHERE " followed by each attribute's attribSQLValue in list order, joined with "
     * AND ". The last one, found by comparing a running index with size - 1, gets no trailing AND.
     * Two attributes holding a = 1 and b = 2 give " WHERE a = 1 AND b = 2".
     */
    public String getTotalAttributeSQLVaues() {
        StringBuffer sql = new StringBuffer();
        sql.append(" WHERE ");
        int index = 0;
        // A null or empty attribute list skips the loop, so the result is " WHERE " with nothing
        // after it; a null attribSQLValue is appended as the text null.
        if (!(
              this.getSpifAttributes() == null) &&
            !(
              this.getSpifAttributes().isEmpty())) {
            for (SPIFAttributeDTO dto : this.getSpifAttributes()) {
                if (index == this.getSpifAttributes().size() - 1) {
                    sql.append(dto.getAttribSQLValue());
                } else {
                    sql.append(dto.getAttribSQLValue()).append(" AND ");
                }
                index++;
            }
        }
        return sql.toString();
    }

    /**
     * @return the auditUserId
     */
    public String getAuditUserId() {
        return auditUserId;
    }

    /**
     * @param auditUserId the auditUserId to set
     */
    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    /**
     * @return the createDateTime
     */
    public String getCreateDateTime() {
        return createDateTime;
    }

    /**
     * @param createDateTime the createDateTime to set
     */
    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    /**
     * @return the createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return the updtDateTime
     */
    public String getUpdtDateTime() {
        return updtDateTime;
    }

    /**
     * @param updtDateTime the updtDateTime to set
     */
    public void setUpdtDateTime(String updtDateTime) {
        this.updtDateTime = updtDateTime;
    }

    /**
     * @return the updtBy
     */
    public String getUpdtBy() {
        return updtBy;
    }

    /**
     * @param updtBy the updtBy to set
     */
    public void setUpdtBy(String updtBy) {
        this.updtBy = updtBy;
    }

    public void setChangeHistoryAction(String val) {
        this.changeHistoryAction = val;
    }

    public String getChangeHistoryAction() {
        return this.changeHistoryAction;
    }
}
