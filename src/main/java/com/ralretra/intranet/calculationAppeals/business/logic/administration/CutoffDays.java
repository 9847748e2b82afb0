/*
 * Holds cutoff settings for three roles (AVP, DD, RFD), each a day number and a next-month flag,
 * plus a single QEF day. Static helpers return job-title lists for those roles from a shared
 * FormLogic, and fixed names for function codes and a variable. A new instance has every day at 0
 * and every flag false until its setters are called.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import com.ralretra.intranet.calculationAppeals.business.logic.forms.FormLogic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.enterprise.inject.spi.CDI;

public class CutoffDays implements Serializable {

	private static final long serialVersionUID = -6019477978466488994L;
	
	private int AVPDay;
	private boolean AVPNextMonth;
	private int DDDay;
	private boolean DDNextMonth;
	private int RFDDay;
	private boolean RFDNextMonth;
	private int QEFDay;
	
	/**
	 * One FormLogic is shared by every instance and by the static title lookups; the container
	 * makes it at the first lookup.
	 */
	private static FormLogic formLogic;

	/**
	 * The bean is looked up only while the static field is null, and later calls reuse it. Static
	 * fields are not serialized, so a deserialized instance shares the same lookup.
	 */
	private static FormLogic formLogic() {
		if (formLogic == null) {
			formLogic = CDI.current().select(FormLogic.class).get();
		}
		return formLogic;
	}
	
	public CutoffDays() {	
	}
	
	/**
	 * Returns the AVP job titles
	 * @throws Exception
	 */
	public static ArrayList getAVPTitle() throws Exception
	{
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		map = formLogic().getJobTitle("AVP","");
		// Only the keys of the returned map become the list, and their order follows the map's key
		// iteration. For example, a map holding two titles as keys gives a two-element list of
		// those titles.
		Iterator iteration = map.keySet().iterator();
		while( iteration.hasNext()) {
			list.add(iteration.next());
		}
		return list;
	}
	
	public static ArrayList getDDTitle() throws Exception
	{
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		map = formLogic().getJobTitle("DD","");
		Iterator iteration = map.keySet().iterator();
		while( iteration.hasNext()) {
			list.add(iteration.next());
		}
		return list;
	}

	public static ArrayList getRFDTitle() throws Exception
	{
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		// The RFD titles are fetched with the code "FD", not "RFD".
		map = formLogic().getJobTitle("FD","");
		Iterator iteration = map.keySet().iterator();
		while( iteration.hasNext()) {
			list.add(iteration.next());
		}
		return list;
	}

	/**
	 * These three methods return fixed strings, so callers share one spelling of each name.
	 */
	public static String getQMFDatesFunctionCodeName() {
		return "QMFDATES";
	}
	
	public static String getSystemCutoffFunctionCodeName() {
		return "SYSCUTOFF";
	}
	
	public static String getSubmitNextMonthVariableString() {
		return "SubmitNextMonth";
	}
	
	public boolean isAVPNextMonth() {
		return AVPNextMonth;
	}

	public boolean isDDNextMonth() {
		return DDNextMonth;
	}

	public boolean isRFDNextMonth() {
		return RFDNextMonth;
	}

	public int getAVPDay() {
		return AVPDay;
	}

	public int getDDDay() {
		return DDDay;
	}

	public int getRFDDay() {
		return RFDDay;
	}

	public int getQEFDay() {
		return QEFDay;
	}


	public void setAVPDay(int day) {
		AVPDay = day;
	}

	public void setAVPNextMonth(boolean nextMonth) {
		AVPNextMonth = nextMonth;
	}

	public void setDDDay(int day) {
		DDDay = day;
	}

	public void setDDNextMonth(boolean nextMonth) {
		DDNextMonth = nextMonth;
	}

	public void setRFDDay(int day) {
		RFDDay = day;
	}

	public void setRFDNextMonth(boolean nextMonth) {
		RFDNextMonth = nextMonth;
	}

	public void setQEFDay(int day) {
		QEFDay = day;
	}



}
