/*
 * Holds one free-text field and renders it. View mode escapes the text, turns newlines into <br>
 * and tabs into four non-breaking spaces, and wraps the result in italics. getEditHTML passes the
 * prefixed field name and 200 to the base class's text-edit helper, while getEditHTML2 writes a
 * plain textarea holding the escaped text.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.caf;

import java.io.Serializable;

public class TextCAFSection extends AbstractCAFSection
implements Serializable {
	/**
	 * Pairs of search string and replacement that formatString applies; each search string is a
	 * single character, which formatString's advance by one depends on.
	 */
	public static final String[][] REPLACE_MATRIX = { {"\n", "<br>"}, {"\t", "&nbsp;&nbsp;&nbsp;&nbsp;"} };
	public static final String[] FIELD_NAMES = {"text"};

	public TextCAFSection() {
		super(FIELD_NAMES);
	}

	public String getViewHTML() {
		StringBuffer html = new StringBuffer("<i>");
		// Escaping runs before formatString, so the inserted <br> and &nbsp; reach the page as
		// markup while user text does not.
		formatString(escapeHTML(getFieldValueBlankIfNull(FIELD_NAMES[0])), html);
		html.append("</i>");
		return html.toString();
	}

	public String getEditHTML2(String idPrefix) {
		StringBuffer html = new StringBuffer("<textarea style=\"width:100%;\" rows=\"10\" name=\"").append(idPrefix).append("text\">");
		html.append(escapeHTML(getFieldValueBlankIfNull(FIELD_NAMES[0])));
		html.append("</textarea>");
		return html.toString();
	}

	public String getEditHTML(String idPrefix) {
		StringBuffer html = new StringBuffer();
		getTextEditHTML(html, idPrefix+"text", FIELD_NAMES[0], 200);
		return html.toString();
	}

	/**
	 * Uses the same entity escaping as the other sections; null returns null, which getViewHTML
	 * avoids by reading the field blank-if-null.
	 */
	static String escapeHTML(String s) {
		if(s==null) return null;
		StringBuffer out = new StringBuffer(s.length());
		for(int i=0;i<s.length();i++) {
			char c = s.charAt(i);
			switch(c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Repeatedly finds the earliest occurrence of any search string, copies the text before it,
	 * then appends the replacement. For example, "a\tb\nc" becomes
	 * "a&nbsp;&nbsp;&nbsp;&nbsp;b<br>c". A null text throws.
	 */
	public static void formatString(String text, StringBuffer buffer) {
		int start = 0;
		int currentIndex;
		int minIndex;
		int minArrayIndex;
		int replaceMatrixLength = REPLACE_MATRIX.length;
		do {
			minIndex = Integer.MAX_VALUE;
			minArrayIndex = -1;
			for(int k=0;k<replaceMatrixLength;k++) {
				currentIndex = text.indexOf(REPLACE_MATRIX[k][0], start);
				if(currentIndex!=-1 && currentIndex<minIndex) {
					minIndex = currentIndex;
					minArrayIndex = k;
				}
			}
			// When no search string remains, the tail is copied and the loop stops; empty text
			// appends nothing.
			if(minIndex==Integer.MAX_VALUE) {
				buffer.append(text.substring(start, text.length()));
				break;
			}
			buffer.append(text.substring(start, minIndex)).append(REPLACE_MATRIX[minArrayIndex][1]);
			// Skips exactly one character past the match, which matches the one-character search
			// strings in REPLACE_MATRIX.
			start = minIndex+1;
		} while(true);
	}
}
