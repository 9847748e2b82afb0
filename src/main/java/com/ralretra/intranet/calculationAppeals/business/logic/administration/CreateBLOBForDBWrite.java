/*
 * Stores the settings of one BLOB insert behind IBLOBFileDBMapping: a table name, the BLOB column,
 * the insert columns and their values as two separate lists, the SK column name and a sequence
 * name. Each field is set and read on its own, and no method checks one field against another.
 * Callers fill in what they need before handing the object on.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.util.ArrayList;

/**
* @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping
*/
public class CreateBLOBForDBWrite implements IBLOBFileDBMapping {
    /**
     * The string fields start as empty strings rather than null, so each getter returns "" until
     * its setter is called.
     */
    String tableName = "";
    String blobColumnName = "";
    /**
     * The two insert lists start as null, so getSQLValuesForInsert and getSQLColumnsForInsert
     * return null until they are set. Whether a value lines up with the column at the same index
     * is left to whoever builds the lists.
     */
    ArrayList lstSQLValuesForInsert = null;
    ArrayList lstSQLColumnsForInsert = null;
    String skColumnName = "";
    String sequenceName = "";
    
    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#getTableName()
     */
    @Override
    public String getTableName() {
        return this.tableName;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#setTableName(java.lang.String)
     */
    @Override
    public void setTableName(String value) {
        tableName = value;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#setBlobColumn(java.lang.String)
     */
    @Override
    public void setBlobColumn(String value) {
        this.blobColumnName = value;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#getBlobColumn()
     */
    @Override
    public String getBlobColumn() {
        return this.blobColumnName;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#getSQLValuesForInsert()
     */
    @Override
    public ArrayList getSQLValuesForInsert() {
        return this.lstSQLValuesForInsert;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#setSQLValuesForInsert(java.util.ArrayList)
     */
    @Override
    public void setSQLValuesForInsert(ArrayList value) {
        // The caller's list itself is kept, not a copy, so later changes the caller makes to it
        // show up through getSQLValuesForInsert.
        this.lstSQLValuesForInsert = value;

    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#getSQLColumnsForInsert()
     */
    @Override
    public ArrayList getSQLColumnsForInsert() {
        return this.lstSQLColumnsForInsert;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#setSQLColumnsForInsert(java.util.ArrayList)
     */
    @Override
    public void setSQLColumnsForInsert(ArrayList value) {
        // As with the values list, the caller's list reference is stored as given.
        this.lstSQLColumnsForInsert = value;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#getSKColumnName()
     */
    @Override
    public String getSKColumnName() {
        return this.skColumnName ;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#setSKColumnName(java.lang.String)
     */
    @Override
    public void setSKColumnName(String value) {
        this.skColumnName = value;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#getSequenceName()
     */
    @Override
    public String getSequenceName() {
        return this.sequenceName;
    }

    /* (non-Javadoc)
     * @see com.ralretra.intranet.calculationAppeals.business.logic.administration.IBLOBFileDBMapping#setSequenceName(java.lang.String)
     */
    @Override
    public void setSequenceName(String value) {
        // The name is stored exactly as given and used by nothing in this class.
        this.sequenceName = value;
    }

}
