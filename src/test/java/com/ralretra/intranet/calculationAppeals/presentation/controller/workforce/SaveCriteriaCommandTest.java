/*
 * Fills a request proxy from a map of form fields, runs SaveCriteriaCommand.parsePage on a fresh
 * Criteria and compares the stored WHERE text and pipe-joined display values with exact strings,
 * so even the double spaces in the expected SQL matter. QC roles expect each status to carry an
 * appeal count condition, and research roles a plain status list.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.workforce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

import com.ralretra.commissions.framework.web.servlet.command.RequestManager;
import com.ralretra.intranet.calculationAppeals.business.logic.workforce.Criteria;

/** The criteria and the WHERE condition that auto-assignment runs, as SaveCriteriaCommand builds them from the form (all channels). */
class SaveCriteriaCommandTest {

	/** The criteria parsed from the form fields (pairs of name and value) of a user in the role. */
	private static Criteria parse(String role, String... pairs) throws Exception {
		// Defaults shared by every case; the pairs are put afterwards, so a pair with the same
		// name, such as threshold, replaces the default.
		final Map<String, String> form = new HashMap<String, String>();
		form.put("selectedChannel", "All");
		form.put("selectedDealer", "All");
		form.put("selectedReqtype", "All");
		form.put("threshold", "3");
		form.put("criteriaId", "u1");
		form.put("criteriaIdRole", role);
		// Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < pairs.length; i += 2) {
			form.put(pairs[i], pairs[i + 1]);
		}
		// Any call on the proxy answers with the map entry named by its first argument, so the
		// command may only read fields by name; a call with no arguments would fail because args
		// is null.
		final HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(SaveCriteriaCommandTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> form.get(args[0]));
		final Criteria criteria = new Criteria();
		new SaveCriteriaCommand().parsePage(criteria, new RequestManager(request, request, null), null);
		return criteria;
	}

	private static final String STATUS = "appeal_final_status.appeal_status in ";

	@Test
	void qcStatusesSplitFirstPassAndEscalatedByAppealCount() throws Exception {
		// Approved first pass and approved escalated together are expected as count > 0, denied
		// escalated as count > 1; the next two cases give denied first pass as count = 1 and
		// approved escalated as > 1.
		assertEquals("((" + STATUS + "('CLOSED APPROVED') and appeal_final.appeal_count  > 0) or (" + STATUS
				+ "('CLOSED DENIED') and appeal_final.appeal_count > 1) )", parse("QCWFMAnalyst", "selectedStatus",
				"Closed Approved/First Pass','Closed Approved/Escalated','Closed Denied/Escalated").getWhereclause());
		assertEquals("((" + STATUS + "('CLOSED DENIED') and appeal_final.appeal_count = 1) )",
				parse("QCWFMLead", "selectedStatus", "Closed Denied/First Pass").getWhereclause());
		assertEquals("((" + STATUS + "('CLOSED APPROVED') and appeal_final.appeal_count > 1) )",
				parse("QCWFMAnalyst", "selectedStatus", "Closed Approved/Escalated").getWhereclause());
		// All gives a plain list of both statuses with no count condition, and the display value
		// lists all four labels.
		final Criteria all = parse("QCWFMAnalyst", "selectedStatus", "All");
		assertEquals(STATUS + "('CLOSED APPROVED','CLOSED DENIED')", all.getWhereclause());
		assertEquals("Closed Approved/First Pass|Closed Approved/Escalated|Closed Denied/First Pass|Closed Denied/Escalated", all.getAppealstatus());
	}

	@Test
	void researchStatusesBothCheckedMeanAll() throws Exception {
		final Criteria both = parse("AppealWFMLead", "selectedStatus", "IN REVIEW','ESCALATED");
		assertEquals(STATUS + "('IN REVIEW','ESCALATED')", both.getWhereclause());
		assertEquals("IN REVIEW|ESCALATED", both.getAppealstatus());
		assertEquals("IN REVIEW|ESCALATED", parse("AppealWFMAnalyst", "selectedStatus", "All").getAppealstatus());
		assertEquals(STATUS + "('ESCALATED')", parse("AppealWFMAnalyst", "selectedStatus", "ESCALATED").getWhereclause());
	}

	@Test
	void dealersRequestTypesAndFlags() throws Exception {
		// Dealer values keep only the text after the tilde; the exclude box turns the list into
		// not in and prefixes the display with NOT, and an apostrophe in a request type is doubled
		// in SQL but single in the display.
		final Criteria c = parse("AppealWFMAnalyst", "selectedStatus", "IN REVIEW", "selectedDealer", "Retail~A B','Retail~C",
				"chkExcludeDealer", "Checked", "selectedReqtype", "Activation','O'Brien", "assignment", "on", "threshold", "7");
		assertEquals("appeal_final.vendor_name  not  in ('A B','C') and " + STATUS + "('IN REVIEW') and appeal_final.request_type in "
				+ "('Activation','O''Brien')", c.getWhereclause());
		assertEquals("NOT A B|C", c.getDealer());
		assertEquals("Activation|O'Brien", c.getRequesttype());
		assertEquals("All", c.getChannel());
		// Assignment on gives 1 and a missing box gives 0; an empty threshold makes parsePage
		// throw NumberFormatException.
		assertEquals(1, c.getAssignment());
		assertEquals(7, c.getThreshold());
		assertEquals("u1", c.getUser_id());
		assertEquals("A B|C", parse("AppealWFMAnalyst", "selectedStatus", "IN REVIEW", "selectedDealer", "Retail~A B','Retail~C").getDealer());
		assertEquals(0, parse("AppealWFMAnalyst", "selectedStatus", "IN REVIEW").getAssignment());
		assertThrows(NumberFormatException.class, () -> parse("AppealWFMAnalyst", "selectedStatus", "IN REVIEW", "threshold", ""));
	}
}
