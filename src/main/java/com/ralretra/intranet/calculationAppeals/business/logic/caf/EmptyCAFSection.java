/*
 * Section with no fields that renders as empty text in both view and edit; getCAFByID also uses
 * one as a placeholder before the first real section.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;

public class EmptyCAFSection extends AbstractCAFSection implements Serializable {
    private static final long serialVersionUID = 9185594395683477051L;

    public EmptyCAFSection() {
        super(new String[0]);
    }

    @Override
    public String getViewHTML() {
        return "";
    }

    @Override
    public String getEditHTML(String idPrefix) {
        return "";
    }
}
