/*
 * Integration tests for CAF forms: p2 signs and views CAFs, and admin c1 manages CAF templates.
 * Before each test a template is seeded: CAF 7001 of title "CAF IT 7001", active from 2022, with
 * Text in slot A, Target Commission Opportunity in slot C, and one stored text value. Admin
 * actions go through WorkflowCommand with a flow of "save:view", so the save runs first and the
 * page returned is the view, which the tests read with text and compare against rows read back
 * with value. The tests also rely on data outside the seed, namely p2 as payee 102 with CAF 2 of
 * Retail Store Manager, and construct sections 1 to 3. Cleanup deletes by title, so CAFs created
 * or cloned during a test are removed too, along with p2's signatures.
 */
package com.ralretra.intranet.calculationAppeals.it;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * CAF forms: a participant signs his CAF; the administrator browses, creates, lays out and fills in
 * CAF templates of a job title of the test's own (CAF 7001, title "CAF IT 7001", sections A text and C target
 * commission), edits its explanation sheet and the catalogue of construct sections.
 */
class CafIT extends ITBase
{
	static final String TITLE = "CAF IT 7001";
	/**
	 * Section option values are "constructKey:className", and this prefix completes the class
	 * names.
	 */
	static final String PKG = "com.ralretra.intranet.calculationAppeals.business.logic.caf.";

	@BeforeEach
	void template() throws Exception
	{
		// Cleaning first keeps leftovers from an interrupted run from clashing with key 7001.
		clean();
		sql("INSERT INTO CS_TITLE (RULEELEMENTOWNERSEQ, NAME) VALUES (7001, ?)", TITLE);
		sql("INSERT INTO CAF_MAIN (CAF_MAIN_SK, CS_TITLE_NAME, ACTV_DT, REC_CREATE_USERID) VALUES (7001, ?, DATE '2022-01-01', 'c1')", TITLE);
		// CAF_SECT_ID is the slot index, so 0 is A and 2 is C, with B left empty. Construct
		// section 1 is Text and 3 is Target Commission Opportunity.
		sql("INSERT INTO CAF_SECT (CAF_MAIN_SK, CAF_SECT_ID, CAF_CNSTRCT_SECT_SK) VALUES (7001, 0, 1), (7001, 2, 3)");
		// Slot 0's field "text" holds the value that the views print after "A. Text".
		sql("INSERT INTO CAF_SECT_FIELD (CAF_MAIN_SK, CAF_SECT_ID, CAF_SECT_FIELD_ID, CAF_SECT_FIELD_VAL) VALUES (7001, 0, 'text', 'Paid monthly')");
	}

	@AfterEach
	void clean() throws Exception
	{
		// Every table is filtered through CAF_MAIN by title. CAF_MAIN comes last in the loop
		// because once its rows are gone, the subquery finds nothing for the other tables.
		final String ofTitle = " WHERE CAF_MAIN_SK IN (SELECT CAF_MAIN_SK FROM CAF_MAIN WHERE CS_TITLE_NAME = ?)";
		for (String table : new String[] { "CAF_SECT_FIELD", "CAF_SECT", "CAF_EXPL_SH", "CCA_FORM_CAF", "CAF_MAIN" })
		{
			sql("DELETE FROM " + table + ofTitle, TITLE);
		}
		sql("DELETE FROM CS_POSITION WHERE RULEELEMENTOWNERSEQ = 7001");
		sql("DELETE FROM CS_TITLE WHERE RULEELEMENTOWNERSEQ = 7001");
		sql("DELETE FROM CAF_CNSTRCT_SECT WHERE CAF_CNSTRCT_SECT_NME LIKE 'IT section%'");
		// p2's signatures are removed so the signing test finds CAF 2 unsigned again.
		sql("DELETE FROM CAF_FORM WHERE PAYEE_SEQ = 102");
	}

	static Browser admin() throws Exception
	{
		return Browser.signIn("c1");
	}

	/** The 26 section:n parameters of a layout: the given construct sections in slots A, B, ..., the rest empty. */
	static String[] layout(String actvDt, String... sections)
	{
		// The flow saves the layout and then shows the admin view of CAF 7001, and actv_dt becomes
		// the new activation date.
		final List<String> pairs = new ArrayList<>(Arrays.asList("Command", "WorkflowCommand", "flow", "SaveCAFCommand:AdminViewCAFCommand",
				"caf_main_sk", "7001", "actv_dt", actvDt));
		// There are 26 slots, A to Z, and "-1:" marks an empty one. For example, layout(d, html,
		// text) posts section:0 as HTML, section:1 as Text and section:2 to section:25 as "-1:".
		for (int i = 0; i < 26; i++)
		{
			pairs.add("section:" + i);
			pairs.add(i < sections.length ? sections[i] : "-1:");
		}
		// The pairs are returned as an array so they can be passed straight to Browser.post as its
		// arguments.
		return pairs.toArray(new String[0]);
	}

	@Test
	void participantReviewsAndSignsHisCaf() throws Exception
	{
		final Browser p2 = Browser.signIn("p2");
		assertTrue(p2.last.body().contains("Please review and sign your CAF."), p2.last.body());
		// dispOpt=Sign shows the form with the InsertCAFCommand that signs it, while dispOpt=View,
		// two lines below, leaves that out.
		final String view = p2.get("Command=ViewCAFForSigningCommand&caf_main_sk=2&eff_dt=01/01/2021&dispOpt=Sign");
		assertTrue(text(view).contains("Job title: Retail Store Manager | Activation date: 01/01/2021"), view);
		assertTrue(view.contains("Commission is paid monthly on store activations.") && view.contains("InsertCAFCommand"), view);
		// viewing only offers no signature
		assertFalse(p2.get("Command=ViewCAFForSigningCommand&caf_main_sk=2&eff_dt=01/01/2021&dispOpt=View").contains("InsertCAFCommand"));

		// The flow signs CAF 2 and then shows the list of CAFs still to sign.
		final String after = p2.post("Command", "WorkflowCommand", "flow", "InsertCAFCommand:ViewCAFsToSignListCommand", "caf_main_sk", "2",
				"eff_dt", "01/01/2021");
		assertEquals("p2", value("SELECT REC_CREATE_USERID FROM CAF_FORM WHERE PAYEE_SEQ = 102 AND CAF_MAIN_SK = 2 AND CAF_ACPTD = 'Y'"));
		// nothing is left to sign: the list gives way to the home page
		assertTrue(after.contains("Welcome Paula Storer"), after);
		assertTrue(p2.get("Command=ViewCAFsToSignListCommand").contains("Welcome Paula Storer"));
	}

	@Test
	void participantViewsHerSignedCafsPrinterFriendlyAndTheExplanationSheet() throws Exception
	{
		// p2 holds the test's title too: signing signs its CAF and hers
		sql("INSERT INTO CS_POSITION (RULEELEMENTOWNERSEQ, PAYEESEQ, TITLESEQ, NAME, ISLAST, REMOVEDATE, EFFECTIVESTARTDATE, EFFECTIVEENDDATE) "
				+ "VALUES (7001, 102, 7001, 'POS-7001', 1, DATE '2200-01-01', DATE '2020-01-01', DATE '2200-01-01')");
		final Browser p2 = Browser.signIn("p2");
		p2.post("Command", "WorkflowCommand", "flow", "InsertCAFCommand:ViewCAFsToSignListCommand", "caf_main_sk", "2", "eff_dt", "01/01/2021");
		// The query takes a CAF key, so it yields the submission key of the signature on 7001 and,
		// further down, on CAF 2.
		final String signed = "SELECT SBMSN_SK FROM CAF_FORM WHERE PAYEE_SEQ = 102 AND CAF_MAIN_SK = ?";
		final String page = text(p2.get("Command=ViewCAFCommand&SK=" + value(signed, 7001)));
		assertTrue(page.contains("Signed by p2 (CAF IT 7001,Retail Store Manager), accepted: Y"), page);
		// Slot C has no stored values, so it is shown as Incomplete Data.
		assertTrue(page.contains("A. Text Paid monthly") && page.contains("C. Target Commission Opportunity Incomplete Data"), page);
		assertTrue(page.contains("Printer friendly"), page);
		// ViewType=PF renders the same signed CAF without the printer-friendly link.
		final String printable = text(p2.get("Command=ViewCAFCommand&ViewType=PF&SK=" + value(signed, 2)));
		assertTrue(printable.contains("Signed by p2") && printable.contains("store activations") && !printable.contains("Printer friendly"), printable);

		// CAF 7001 has no explanation sheet rows, so the sheet reads N/A.
		assertTrue(text(p2.get("Command=AdminViewExplanationSheetCommand&caf_main_sk=7001")).contains("Explanation sheet: CAF IT 7001 N/A."));
		// without a CAF named, the sheet of the CAF the participant signed last
		assertTrue(text(p2.get("Command=AdminViewExplanationSheetCommand")).contains("Explanation sheet: Retail Store Manager"));
	}

	@Test
	void adminBrowsesCafTemplatesByJobTitle() throws Exception
	{
		// 7002 was activated in 2023 and 7003 not until 2199. This makes 7002 the latest activated
		// by today, while 7003 is still listed.
		sql("INSERT INTO CAF_MAIN (CAF_MAIN_SK, CS_TITLE_NAME, ACTV_DT) VALUES (7002, ?, DATE '2023-01-01'), (7003, ?, DATE '2199-01-01')", TITLE, TITLE);
		final Browser c1 = admin();
		final String all = text(c1.get("Command=ViewAllJobTitlesCAFListCommand"));
		// three CAFs; the active one is the latest activated by today
		assertTrue(all.contains("CAF IT 7001 3 7002 "), all);
		assertTrue(all.contains("Retail Sales Rep 1 1 "), all);

		final String list = text(c1.get("Command=ViewCAFListForJobTitleCommand&postypeid=CAF+IT+7001"));
		// The list runs in order of activation date, so 7001 (2022) comes before 7002 (2023).
		assertTrue(list.indexOf("7001 01/01/2022") < list.indexOf("7002 01/01/2023") && list.contains("7003 01/01/2199"), list);

		final String caf = text(c1.get("Command=AdminViewCAFCommand&caf_main_sk=7001"));
		assertTrue(caf.contains("A. Text Paid monthly C. Target Commission Opportunity"), caf);

		final String docs = text(c1.get("Command=ViewAdminCAFListCommand"));
		assertTrue(docs.contains("Retail Sales Rep caf/RetailSalesRep Retail Store Manager caf/RetailStoreManager"), docs);
	}

	@Test
	void adminCreatesClonesAndDeletesCafTemplates() throws Exception
	{
		final Browser c1 = admin();
		sql("INSERT INTO CAF_EXPL_SH (CAF_MAIN_SK, CAF_EXPL_SH_SEQ, CAF_EXPL_SH_TEXT) VALUES (7001, 0, 'Sheet')");
		String page = c1.post("Command", "WorkflowCommand", "flow", "CreateNewCAFCommand:ViewCAFListForJobTitleCommand", "postypeid", TITLE);
		// The newest CAF of the title other than the seeded 7001 is the one just created, and
		// after the clone it is the clone.
		final String newest = "SELECT MAX(CAF_MAIN_SK) FROM CAF_MAIN WHERE CS_TITLE_NAME = ? AND CAF_MAIN_SK <> 7001";
		final Object created = value(newest, TITLE);
		assertEquals("c1", value("SELECT REC_CREATE_USERID FROM CAF_MAIN WHERE CAF_MAIN_SK = ?", created));
		// The list returned by the flow shows the new key followed by its Layout link.
		assertTrue(text(page).contains(created + " Layout"), page);

		page = c1.post("Command", "WorkflowCommand", "flow", "CloneCAFCommand:ViewCAFListForJobTitleCommand", "postypeid", TITLE, "caf_main_sk", "7001");
		final Object clone = value(newest, TITLE);
		assertTrue(text(page).contains(clone + " Layout"), page);
		// the clone has the sections, their values and the explanation sheet, but no activation date yet
		assertNull(value("SELECT ACTV_DT FROM CAF_MAIN WHERE CAF_MAIN_SK = ?", clone));
		assertEquals("Paid monthly", value("SELECT CAF_SECT_FIELD_VAL FROM CAF_SECT_FIELD WHERE CAF_MAIN_SK = ? AND CAF_SECT_ID = 0", clone));
		assertEquals(2L, ((Number) value("SELECT COUNT(*) FROM CAF_SECT WHERE CAF_MAIN_SK = ?", clone)).longValue());
		assertEquals("Sheet", value("SELECT CAF_EXPL_SH_TEXT FROM CAF_EXPL_SH WHERE CAF_MAIN_SK = ?", clone));

		// Deleting 7001 also removes its section values and explanation sheet, as the counts below
		// show.
		page = c1.post("Command", "WorkflowCommand", "flow", "DeleteCAFCommand:ViewCAFListForJobTitleCommand", "postypeid", TITLE, "caf_main_sk", "7001");
		assertFalse(text(page).contains("7001 01/01/2022"), page);
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM CAF_SECT_FIELD WHERE CAF_MAIN_SK = 7001")).longValue());
		assertEquals(0L, ((Number) value("SELECT COUNT(*) FROM CAF_EXPL_SH WHERE CAF_MAIN_SK = 7001")).longValue());
	}

	@Test
	void adminLaysOutTheSectionsOfACaf() throws Exception
	{
		final Browser c1 = admin();
		// The edit page marks each slot's current construct section as selected and offers every
		// other available section.
		final String edit = c1.get("Command=ViewEditCAFPageCommand&caf_main_sk=7001");
		assertTrue(edit.contains("name=\"actv_dt\" value=\"01/01/2022\""), edit);
		assertTrue(edit.contains("<option value=\"1:" + PKG + "TextCAFSection\" selected>Text</option>"), edit);
		assertTrue(edit.contains("<option value=\"4:" + PKG + "BonusOpportunityCAFSection\">Bonus Opportunity</option>"), edit);

		// the text section moves from A to B and keeps its value; the target commission gives way to HTML
		final String page = text(c1.post(layout("03/01/2024", "2:" + PKG + "HtmlCAFSection", "1:" + PKG + "TextCAFSection")));
		assertTrue(page.contains("Activation date: 03/01/2024 A. HTML B. Text Paid monthly"), page);
		assertFalse(page.contains("Target"), page);
		// The new layout still fills two slots, so there are two CAF_SECT rows again, now in A and
		// B.
		assertEquals(2L, ((Number) value("SELECT COUNT(*) FROM CAF_SECT WHERE CAF_MAIN_SK = 7001")).longValue());

		// a date the form cannot read changes nothing
		assertTrue(c1.post(layout("2024-03-01", "1:" + PKG + "TextCAFSection")).contains("Unparseable date"));
		// The rejected date was written as yyyy-MM-dd instead of MM/dd/yyyy, and the slot rows are
		// still the two from the previous post.
		assertEquals(2L, ((Number) value("SELECT COUNT(*) FROM CAF_SECT WHERE CAF_MAIN_SK = 7001")).longValue());
	}

	@Test
	void adminFillsInTheSectionValues() throws Exception
	{
		final Browser c1 = admin();
		final String edit = c1.get("Command=ViewEditCAFSectionsPageCommand&caf_main_sk=7001");
		// Each filled slot carries its class name in a hidden field. Slot B is empty, so it has no
		// fields.
		assertTrue(edit.contains("name=\"section_0_classname\" value=\"" + PKG + "TextCAFSection\""), edit);
		assertTrue(edit.contains("name=\"section_2_multiplier\"") && !edit.contains("section_1_"), edit);

		// sections A and C with B empty; two named breakdown rows, paid quarterly
		String page = text(c1.post("Command", "WorkflowCommand", "flow", "SaveCAFSectionsCommand:AdminViewCAFCommand", "caf_main_sk", "7001",
				"section_0_classname", PKG + "TextCAFSection", "section_0_text", "Paid\tmonthly",
				"section_2_classname", PKG + "TargetCommissionOpportunityCAFSection", "section_2_breakdownPeriod", "Quarterly",
				"section_2_multiplier", "3", "section_2_breakdownName0", "Voice", "section_2_breakdownValue0", "4000",
				"section_2_breakdownName1", "Data", "section_2_breakdownValue1", "2000", "section_2_breakdownName2", "",
				"section_2_breakdownValue2", "junk"));
		// The tab in the posted text is shown as four non-breaking spaces.
		assertTrue(page.contains("A. Text Paid&nbsp;&nbsp;&nbsp;&nbsp;monthly"), page);
		// The values are annual and the period is quarterly: Voice 4000 gives 4000 / 4 = 1000 per
		// period.
		assertTrue(page.contains("Voice&nbsp;&nbsp;&nbsp; $4,000.00&nbsp;&nbsp;&nbsp; $1,000.00"), page);
		// The third breakdown row has no name and the value "junk", and it is dropped, so the
		// total is 4000 + 2000 = 6000, or 1500 per quarter.
		assertTrue(page.contains("Total&nbsp;&nbsp;&nbsp; $6,000.00&nbsp;&nbsp;&nbsp; $1,500.00"), page);
		// The cap is the multiplier times the annual total: 3 x 6000 = 18000.
		assertTrue(page.contains("Cap at 3x total annual at-risk(3x $6,000.00 = $18,000.00)"), page);

		// a multiplier that is no number leaves the section incomplete
		page = text(c1.post("Command", "WorkflowCommand", "flow", "SaveCAFSectionsCommand:AdminViewCAFCommand", "caf_main_sk", "7001",
				"section_2_classname", PKG + "TargetCommissionOpportunityCAFSection", "section_2_multiplier", "three",
				"section_2_breakdownName0", "Voice", "section_2_breakdownValue0", "4000"));
		assertTrue(page.contains("C. Target Commission Opportunity Incomplete Data"), page);
		assertTrue(page.contains("A. Text Paid"), "sections not posted keep their values: " + page);

		// an HTML section's value is saved under the field its view reads
		sql("INSERT INTO CAF_SECT (CAF_MAIN_SK, CAF_SECT_ID, CAF_CNSTRCT_SECT_SK) VALUES (7001, 1, 2)");
		final String name = "section_1_html";
		assertTrue(c1.get("Command=ViewEditCAFSectionsPageCommand&caf_main_sk=7001").contains("name=\"" + name + "\""));
		page = c1.post("Command", "WorkflowCommand", "flow", "SaveCAFSectionsCommand:AdminViewCAFCommand", "caf_main_sk", "7001",
				"section_1_classname", PKG + "HtmlCAFSection", name, "<b>Bonus</b> paid yearly");
		// The view prints the HTML unescaped inside an i element.
		assertTrue(page.contains("<i><b>Bonus</b> paid yearly</i>"), page);
	}

	@Test
	void adminEditsTheExplanationSheet() throws Exception
	{
		final Browser c1 = admin();
		sql("INSERT INTO CAF_EXPL_SH (CAF_MAIN_SK, CAF_EXPL_SH_SEQ, CAF_EXPL_SH_TEXT) VALUES (7001, 0, '<p>Old & short</p>')");
		// The stored sheet is shown escaped inside the textarea, so its tags and ampersand survive
		// editing.
		assertTrue(c1.get("Command=ViewEditExplanationSheetPageCommand&caf_main_sk=7001").contains("&lt;p&gt;Old &amp; short&lt;/p&gt;</textarea>"));

		// a sheet longer than a row holds is kept in pieces of 3999 characters and shown whole
		final String html = "<p>" + "x".repeat(4100) + "</p>";
		final String page = c1.post("Command", "WorkflowCommand", "flow", "SaveExplanationSheetCommand:AdminViewExplanationSheetCommand",
				"caf_main_sk", "7001", "html", html);
		// The HTML is 4107 characters, 4100 x's plus the seven of the p tags, so it is stored as
		// 3999 + 108 characters in two rows.
		assertTrue(page.contains("<div>" + html + "</div>"), page);
		assertEquals(2L, ((Number) value("SELECT COUNT(*) FROM CAF_EXPL_SH WHERE CAF_MAIN_SK = 7001")).longValue());
		assertEquals(3999, ((String) value("SELECT CAF_EXPL_SH_TEXT FROM CAF_EXPL_SH WHERE CAF_MAIN_SK = 7001 AND CAF_EXPL_SH_SEQ = 0")).length());
	}

	@Test
	void adminMaintainsTheConstructSections() throws Exception
	{
		final Browser c1 = admin();
		final String flow = "UpdateCAFConstructSectionsCommand:ViewCAFConstructSectionsPageCommand";
		// The id "-1" makes a new construct section, and each field name carries the id of its row
		// after a colon.
		String page = c1.post("Command", "WorkflowCommand", "flow", flow, "id:new", "-1", "editable:-1", "Y", "caf_cnstrct_sect_nme:-1", "IT section",
				"caf_cnstrct_sect_class_nme:-1", PKG + "BonusOpportunityCAFSection", "aval_for_new_cafs:-1", "Y");
		// The generated key is looked up by name so the next posts can address the row.
		final Object id = value("SELECT CAF_CNSTRCT_SECT_SK FROM CAF_CNSTRCT_SECT WHERE CAF_CNSTRCT_SECT_NME = 'IT section' AND AVAL_FOR_NEW_CAFS = 'Y'");
		assertTrue(page.contains("name=\"caf_cnstrct_sect_nme:" + id + "\" value=\"IT section\""), page);

		// an unused section is renamed and withdrawn from new CAFs; the Text section in use keeps its name
		page = c1.post("Command", "WorkflowCommand", "flow", flow, "id:" + id, String.valueOf(id), "editable:" + id, "Y",
				"caf_cnstrct_sect_nme:" + id, "IT section renamed", "caf_cnstrct_sect_class_nme:" + id, PKG + "TextCAFSection",
				"id:1", "1", "editable:1", "Y", "caf_cnstrct_sect_nme:1", "IT section text", "aval_for_new_cafs:1", "Y");
		// No aval_for_new_cafs field was posted for the renamed section, and it ends up as N.
		assertEquals("N", value("SELECT AVAL_FOR_NEW_CAFS FROM CAF_CNSTRCT_SECT WHERE CAF_CNSTRCT_SECT_NME = 'IT section renamed'"));
		// Construct section 1 is used by slot A of CAF 7001, so the posted rename to "IT section
		// text" is ignored.
		assertEquals("Text", value("SELECT CAF_CNSTRCT_SECT_NME FROM CAF_CNSTRCT_SECT WHERE CAF_CNSTRCT_SECT_SK = 1"));
		assertTrue(text(page).contains("Text Text 3 CAF sections"), text(page));
		// A section withdrawn from new CAFs is no longer offered on the layout page.
		assertFalse(c1.get("Command=ViewEditCAFPageCommand&caf_main_sk=7001").contains("IT section"));

		// a section in use is not deleted; an unused one is
		c1.get("Command=WorkflowCommand&flow=DeleteCAFConstructSectionCommand:ViewCAFConstructSectionsPageCommand&caf_cnstrct_sect_sk=3");
		// Construct section 3 fills slot C of CAF 7001, so the delete leaves it in place.
		assertEquals("Target Commission Opportunity", value("SELECT CAF_CNSTRCT_SECT_NME FROM CAF_CNSTRCT_SECT WHERE CAF_CNSTRCT_SECT_SK = 3"));
		// The new section is used by no CAF, so it is deleted and the page no longer lists it.
		page = c1.get("Command=WorkflowCommand&flow=DeleteCAFConstructSectionCommand:ViewCAFConstructSectionsPageCommand&caf_cnstrct_sect_sk=" + id);
		assertFalse(page.contains("IT section"), page);
	}
}
