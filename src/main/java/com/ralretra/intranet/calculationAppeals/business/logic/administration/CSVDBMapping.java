package com.ralretra.intranet.calculationAppeals.business.logic.administration;

/**
 * Links one CSV column to a database column and its type code.
 */
public class CSVDBMapping
{
    public CSVDBMapping(String csv, String db, int dbType)
    {
        this.csvColumnName = csv;
        this.dbColumnName = db;
        this.dbColumnType = dbType;
    }

    /**
     * Field initializers run before the constructor body, so these defaults are always replaced by
     * the constructor arguments.
     */
    private String csvColumnName= "";
    private String dbColumnName= "";
    private int dbColumnType=0;
    
    /**
     * Sets the csvColumnName
     * @param csvColumnName The csvColumnName to set
     */
    public void setCsvColumnName(String csvColumnName) {
        this.csvColumnName = csvColumnName;
    }
    
    /**
     * Returns the csvColumnName
     */
    public String getCsvColumnName() {
        return csvColumnName;
    }    
    
    /**
     * Sets the dbColumnName
     * @param dbColumnName The dbColumnName to set
     */
    public void setDbColumnName(String dbColumnName) {
        this.dbColumnName = dbColumnName;
    }
    
    /**
     * Returns the dbColumnName
     */
    public String getDbColumnName() {
        return dbColumnName;
    }    
    
    /**
     * Sets the dbColumnType
     * @param dbColumnType The dbColumnType to set
     */
    public void setDbColumnType(int dbColumnType) {
        this.dbColumnType = dbColumnType;
    }
    
    /**
     * Returns the dbColumnType
     */
    public int getDbColumnType() {
        return dbColumnType;
    }        
    
    /**
     * For example, "Amount", "AMT" and 2 give "CSV Column Name - Amount; DB  Column Name - AMT; DB
     * Column Type - 2; ".
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("CSV Column Name - " + csvColumnName + "; ");
        sb.append("DB  Column Name - " + dbColumnName + "; ");
        sb.append("DB  Column Type - " + dbColumnType + "; ");
        return sb.toString();
    }
}
