/*
 * Runs SPIFMethods.buildCriteraAndSortGetResults against a stub manager and compares the WHERE and
 * ORDER BY text it leaves on the one shared SPIFMethods instance with fixed SQL. Each getter is
 * read right after the search that set it, and the attribute map is built new for each search.
 * With the history flag on, the second test expects an attribute condition to become a subquery
 * over the attribute history table.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralretra.intranet.calculationAppeals.business.ejb.CalculationAppealsManager;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeMappingDTO;
import com.ralretra.intranet.calculationAppeals.business.logic.administration.SPIF.AttributeValueDTO;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The SPIF search's conditions and order, as the search form's fields, operators and values give them. */
class SPIFMethodsTest {

	private final SPIFMethods methods = new SPIFMethods();

	// answers the search with no SPIFs; only the clauses built for it are looked at
	private final CalculationAppealsManager ejb = (CalculationAppealsManager) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { CalculationAppealsManager.class }, (proxy, method, args) -> new ArrayList<Object>());

	/**
	 * The expected SQL names the SELECT attribute with key 2 as column GA2 and the text attribute
	 * with key 1 as GA1. The static search fields are added after both, to a map made new on each
	 * call.
	 */
	private Map<String, AttributeMappingDTO> mappings() {
		Map<String, AttributeMappingDTO> mappings = new LinkedHashMap<String, AttributeMappingDTO>();
		AttributeMappingDTO length = new AttributeMappingDTO();
		length.setAttribMappingSK(2);
		length.setDisplayName("Contract Length");
		length.setHtmlElementType("SELECT");
		length.addAttributeValue(new AttributeValueDTO(1, 2, "12 months", "12"));
		length.addAttributeValue(new AttributeValueDTO(2, 2, "24 months", "24"));
		mappings.put(length.getDisplayName(), length);
		AttributeMappingDTO sku = new AttributeMappingDTO();
		sku.setAttribMappingSK(1);
		sku.setDisplayName("SKU");
		sku.setHtmlElementType("TEXT_CONTAINS");
		mappings.put(sku.getDisplayName(), sku);
		methods.addStaticSearchFields(mappings);
		return mappings;
	}

	/**
	 * Criteria and operators are split on commas, so neither may hold one, while values come as
	 * separate arguments and may; the sort columns and directions are the same on every call.
	 */
	private String search(String history, String criteria, String operators, String... values) throws Exception {
		methods.buildCriteraAndSortGetResults(ejb, new ArrayList<String>(Arrays.asList(criteria.split(","))),
				new ArrayList<String>(Arrays.asList(values)), new ArrayList<String>(Arrays.asList(operators.split(","))), " AND ",
				new ArrayList<String>(Arrays.asList("SPIF_NAME", "Contract_Length")), new ArrayList<String>(Arrays.asList("DESC", "ASC")),
				mappings(), history);
		// Runs of whitespace collapse to one space, so only the words and their order are
		// compared.
		return methods.getWhereClause().replaceAll("\\s+", " ").trim();
	}

	@Test
	void spifFieldsAndAttributesBecomeConditionsOnTheSpifsAttributeValues() throws Exception {
		// The form labels '24 months' and '12 months' are expected as their codes 24 and 12, ORed
		// in the order given; 'No' becomes 0, the name is lowered and wrapped in %, and the date
		// goes through TO_DATE.
		assertEquals("LOWER(SPIF_NAME) LIKE ('%summer%') AND ACTIVE_FLAG IN (0) AND (DBMS_LOB.INSTR(GA2, '24') > 0 OR "
				+ "DBMS_LOB.INSTR(GA2, '12') > 0 ) AND START_DATE > TO_DATE('01-31-2026', 'mm-dd-yyyy')",
				search(null, "SPIF_Name,Active_Flag,Contract_Length,Comp_Start_Date", "LIKE,IN,IN, > ", "Summer", "'No'",
						"'24 months','12 months'", "01-31-2026"));
		assertEquals("SPIF_NAME DESC, GA2 ASC", methods.getOrderByClause());
		assertEquals("(DBMS_LOB.INSTR(GA1, 'ABC') > 0 )", search("", "SKU", "LIKE", "ABC"));
		// NOT IN on the text attribute is expected as a lowered NOT LIKE on GA1 with quotes
		// trimmed, while the LIKE search above keeps the value's case.
		assertEquals("( LOWER(TRIM(BOTH '''' FROM GA1)) NOT LIKE ('%abc%'))", search("", "SKU", "NOT IN", "ABC"));
	}

	@Test
	void changeHistorySearchLooksForTheValueInAllTheAttributesVersions() throws Exception {
		// ACTIVE_FLAG = 1 is expected although Active_Flag is not among the criteria.
		assertEquals("LOWER(SPIF_NAME) LIKE ('%summer%') AND ACTIVE_FLAG = 1 AND S.SALES_PERF_INCTV_FND_SK IN (SELECT DISTINCT "
				+ "T.SALES_PERF_INCTV_FND_SK FROM SPIF_ATTRIBUTE_HIST T WHERE T.SPIF_ATTRIBUTE_MAPPING_SK = 2 AND "
				+ "DBMS_LOB.INSTR(MERGE_CLOBS(T.SALES_PERF_INCTV_FND_SK, 2),'12') > 0)",
				search("on", "SPIF_Name,Contract_Length", "LIKE,IN", "Summer", "'12 months'"));
	}
}
