/*
 * Static helpers that copy field values between sections and translate between a section type
 * title and its class name through one lookup table.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

public class CAFUtils {
    // Should you add a CAF Section class, update this array by adding a new entry using the format {TITLE,CLASSNAME} 
    public static final String[][]TYPE_TO_CLASS_MAP = 
        {
            { "Empty", "com.ralretra.intranet.calculationAppeals.business.logic.caf.EmptyCAFSection" },
            { "Text", "com.ralretra.intranet.calculationAppeals.business.logic.caf.TextCAFSection" },
            { "HTML","com.ralretra.intranet.calculationAppeals.business.logic.caf.HtmlCAFSection" },
            { "Bonus Opportunity","com.ralretra.intranet.calculationAppeals.business.logic.caf.BonusOpportunityCAFSection" },
            { "New Hire Ramp-Up and Gaurantee","com.ralretra.intranet.calculationAppeals.business.logic.caf.NewHireRampUpAndGauranteeCAFSection" },
            { "Target Commission Opportunity","com.ralretra.intranet.calculationAppeals.business.logic.caf.TargetCommissionOpportunityCAFSection" }
        };

    /**
     * Copies only the fields the source names; fields the target has that the source lacks keep
     * their values.
     */
    public static void copyCAFSectionData(CAFSection from, CAFSection to) {
        String[] fieldNames = from.getFieldNames();
        for (int i = 0; i < fieldNames.length; i++) {
            to.setFieldValue(fieldNames[i], from.getFieldValue(fieldNames[i]));
        }
    }
    
    public static String getCAFConstructSectionType(String className) {
        return getMappedValue(className, 1);
    }

    public static String getCAFConstructSectionClassName(String type) {
        return getMappedValue(type, 0);
    }
    
    /**
     * Searches the given column and returns the other column of the same row, since (index + 1) %
     * 2 maps 0 to 1 and 1 to 0. Matching is exact and case-sensitive, the first match wins, and no
     * match gives null. Example: searching column 1 for the HtmlCAFSection class name returns
     * HTML.
     */
    private static String getMappedValue(String searchValue, int index) {
        int i = findMapIndex(searchValue, index);
        return (i == -1 ? null : TYPE_TO_CLASS_MAP[i][(index + 1) % 2]);
    }

    private static int findMapIndex(String value, int index) {
        for (int i = 0; i < TYPE_TO_CLASS_MAP.length; i++) {
            if (TYPE_TO_CLASS_MAP[i][index].equals(value)) return i;
        }
        return -1;
    }
}
