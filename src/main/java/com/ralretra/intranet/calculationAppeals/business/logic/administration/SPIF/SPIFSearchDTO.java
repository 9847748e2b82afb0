package com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF;

import java.io.Serializable;

/**
 * One search condition for SPIFLogic.searchForSPIF: the where clause it runs with.
 */
public class SPIFSearchDTO implements Serializable {
    private String whereClause;

    public String getWhereClause() {
        return whereClause;
    }

    public void setWhereClause(String whereClause) {
        this.whereClause = whereClause;
    }
}
