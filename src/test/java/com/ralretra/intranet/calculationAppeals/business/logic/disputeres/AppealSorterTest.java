/*
 * Sorts lists of SearchResult with an AppealSorter set to a column and an order, and checks the
 * resulting order of appeal ids.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.disputeres;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AppealSorterTest {

	/**
	 * Only the appeal id, batch, agent code and ban differ between rows; every other value is
	 * fixed.
	 */
	private static SearchResult r(int id, String batch, String agent, long ban) {
		return new SearchResult(id, batch, "v", agent, "t", "s", "4G", "c", ban, "i", 1L, "01-01-2024", "n",
				"01-02-2024", "OPEN", "d");
	}

	private static List<Integer> sort(int col, String order, SearchResult... rows) {
		AppealSorter sorter = new AppealSorter();
		sorter.setSortCol(col);
		sorter.setSortOrder(order);
		List<SearchResult> list = new ArrayList<>(Arrays.asList(rows));
		list.sort(sorter);
		List<Integer> ids = new ArrayList<>();
		list.forEach(x -> ids.add(x.getAppealId()));
		return ids;
	}

	@Test
	void keyThenAppealIdAndDescReversesBoth() {
		SearchResult a = r(3, "B", "x", 0), b = r(1, "A", "x", 0), c = r(2, "B", "x", 0);
		// Column 2 puts batch A first, then breaks the B tie by appeal id, 2 before 3; desc
		// reverses both the key and the tie-break.
		assertEquals(Arrays.asList(1, 2, 3), sort(2, "asc", a, b, c));
		assertEquals(Arrays.asList(3, 2, 1), sort(2, "desc", a, b, c));
		assertEquals(Arrays.asList(1, 2, 3), sort(1, "asc", a, c, b));
	}

	@Test
	void agentCodeIgnoresCaseAndBanUsesSignOfLongDifference() {
		// Column 4 ignores case, so "abc" sorts before "ABD".
		assertEquals(Arrays.asList(2, 1), sort(4, "asc", r(1, "A", "ABD", 0), r(2, "A", "abc", 0)));
		// a difference of 2^32 would narrow to 0 and fall back to the appeal id
		assertEquals(Arrays.asList(2, 1), sort(9, "asc", r(1, "A", "x", 4294967297L), r(2, "A", "x", 1L)));
		// Desc puts the larger ban, 4294967297, first.
		assertEquals(Arrays.asList(1, 2), sort(9, "desc", r(1, "A", "x", 4294967297L), r(2, "A", "x", 1L)));
	}
}
