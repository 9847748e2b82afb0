package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import java.io.Serializable;

/**
 * One row of ResolutionDBToJSPMapping (table, column and java.sql.Types code of a resolution
 * field) together with the value posted for it.
 */
public class ResolutionMapping implements Serializable{

    private String tableName;
    private String columnName;
    private Integer columnType;
    private String value;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public Integer getColumnType() {
        return columnType;
    }

    public void setColumnType(Integer columnType) {
        this.columnType = columnType;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
