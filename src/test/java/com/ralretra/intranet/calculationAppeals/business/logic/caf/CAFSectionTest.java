/*
 * Checks the CAF section classes by their HTML: every edit form names each field with the prefix
 * it is posted under, and the view HTML of several sections turns field values into amounts. A
 * last test checks how a CAF places sections by their ID and finds them by construct ID.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CAFSectionTest {

	@Test
	void everyEditFormPostsEachFieldUnderTheNameItIsSavedAndViewedBy() throws Exception {
		// Each entry pairs a type, used in the failure message, with a class name created through
		// its no-argument constructor.
		for (String[] type : CAFUtils.TYPE_TO_CLASS_MAP) {
			CAFSection section = (CAFSection) Class.forName(type[1]).getDeclaredConstructor().newInstance();
			String html = section.getEditHTML("section_4_");
			for (String field : section.getFieldNames()) {
				// Either quote style around the name attribute passes.
				assertTrue(html.contains("name=\"section_4_" + field + "\"") || html.contains("name='section_4_" + field + "'"), type[0] + ": " + field);
			}
		}
	}

	@Test
	void targetCommissionBreaksTheNamedRowsDownByPeriod() {
		TargetCommissionOpportunityCAFSection section = new TargetCommissionOpportunityCAFSection();
		// With no period set, row 0 is split by 12: 6000 gives $500.00, and the multiplier 2 gives
		// $12,000.00. Row 1 has a blank name, so its "junk" value does not spoil the view.
		section.setFieldValue("multiplier", "2");
		section.setFieldValue("breakdownName0", "Voice");
		section.setFieldValue("breakdownValue0", "6000");
		section.setFieldValue("breakdownName1", " ");
		section.setFieldValue("breakdownValue1", "junk");
		String view = section.getViewHTML();
		assertTrue(view.contains("$6,000.00&nbsp;&nbsp;&nbsp;</i></td><td align=\"right\"><i>$500.00"), view);
		assertTrue(view.contains("2x $6,000.00 = $12,000.00"), view);
		section.setFieldValue("breakdownPeriod", "Quarterly");
		// Quarterly splits by 4: 6000 gives $1,500.00.
		assertTrue(section.getViewHTML().contains("$1,500.00"));
		section.setFieldValue("breakdownName1", "Data");
		// Once row 1 is named, its "junk" value turns the whole view into the red Incomplete Data
		// marker.
		assertEquals("<b style=\"color: red;\">Incomplete Data</b>", section.getViewHTML());
	}

	@Test
	void newHireViewShowsAMonthWhoseGuaranteeIsLeftBlank() {
		NewHireRampUpAndGauranteeCAFSection section = new NewHireRampUpAndGauranteeCAFSection();
		// Month 1 has a percent and an amount, month 2 only a percent; month 2 must still be
		// shown, as 75% of market quota.
		section.setFieldValue("quotaPercent0", "50");
		section.setFieldValue("quotaAmount0", "2000");
		section.setFieldValue("quotaPercent1", "75");
		String view = section.getViewHTML();
		assertTrue(view.contains("$2,000.00") && view.contains("Month 2&nbsp;&nbsp;&nbsp;</i></td><td align=\"left\"><i>75% of market quota"), view);
	}

	@Test
	void sectionsKeepTheirSlotsAndAreFoundByConstruct() {
		CAF caf = new CAF();
		TextCAFSection text = new TextCAFSection();
		text.setCAFSectionID(2);
		text.setCAFConstructSectionID(7);
		caf.addCAFSection(text);
		// The section with ID 2 makes the count 3, while slot 0 stays null.
		assertEquals(3, caf.getCAFSectionCount());
		assertNull(caf.getCAFSection(0));
		assertSame(text, caf.getCAFSectionWithCAFSectionConstructID(7));
		assertNull(caf.getCAFSectionWithCAFSectionConstructID(8));
		// Slot 2 is lettered "C".
		assertEquals("C", CAF.getCAFSectionLetter(2));

		BonusOpportunityCAFSection bonus = new BonusOpportunityCAFSection();
		bonus.setFieldValue("rowLeft0", "10");
		bonus.setFieldValue("rowRight0", "1500");
		bonus.setFieldValue("rowMid1", "tbd");
		String view = bonus.getViewHTML();
		// Row 0 has no mid value: 10 is shown as 10%, the mid cell is empty and 1500 becomes
		// $1,500.00; row 1 shows "tbd" as given.
		assertTrue(view.contains("<td>10%</td><td>-</td><td></td><td>-</td><td>$1,500.00</td>"), view);
		assertTrue(view.contains("<td></td><td>-</td><td>tbd</td>"), view);
	}
}
