/*
 * Plain holder for one document's data: a key, the user-facing name and description, the stored
 * file name and extension, and who last updated it and when. Each string field starts as an empty
 * string, so unset fields read as "" rather than null. Setters store whatever they are given, null
 * included.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import com.ralretra.intranet.calculationAppeals.util.CCADate;

public class AppealDocumentItem {
    private String key = "";
    private String fileName = ""; //user filename
    private String fileDescription = "";
    /**
     * The stored name and extension are kept apart from fileName, and nothing here keeps them
     * consistent with it.
     */
    private String physicalFileName = "";
    private String physicalFileExt = "";
    /**
     * This is the only field that defaults to null, so callers must check it before formatting the
     * date.
     */
    private CCADate updatedDate = null;
    private String updatedBy = "";

    public AppealDocumentItem() {
    }

    public void setFileName(String pFileName) {
        fileName = pFileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileDescription(String pFileDescription) {
        fileDescription = pFileDescription;
    }

    public String getFileDescription() {
        return fileDescription;
    }

    public void setUpdatedDate(CCADate pUpdateddate) {
        updatedDate = pUpdateddate;
    }

    public CCADate getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedBy(String pUpdatedBy) {
        updatedBy = pUpdatedBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setKey(String pKey) {
        key = pKey;
    }

    public String getKey() {
        return key;
    }

    public void setPhysicalFileName(String pFileName) {
        physicalFileName = pFileName;
    }

    public String getPhysicalFileName() {
        return physicalFileName;
    }

    public void setPhysicalFileExt(String pFileExt) {
        this.physicalFileExt = pFileExt;
    }

    public String getPhysicalFileExt() {
        return physicalFileExt;
    }
}
