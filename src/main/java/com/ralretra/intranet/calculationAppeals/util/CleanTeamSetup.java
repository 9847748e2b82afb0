/*
 * Standalone command-line check that connects to an Oracle database over JDBC and counts duplicate
 * team member rows in cca_form_tsu. It loads every distinct team leader and every distinct
 * effective date. It then queries each leader and date pair and records the submission key of each
 * repeated member after the first. It prints only the leader count and the duplicate count; no
 * rows are changed.
 */
package com.ralretra.intranet.calculationAppeals.util;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Properties;

public class CleanTeamSetup {

	public static void main(String[] args) throws Exception {
		Connection c = null;
		try {
			Class clazz = Class.forName("oracle.jdbc.driver.OracleDriver");
			Driver driver = (Driver)clazz.newInstance();
			Properties p = new Properties();
			p.setProperty("user","CCA_web_portal");
			p.setProperty("password", "<password>");
			c = driver.connect("jdbc:oracle:thin:@203.0.113.10:1521:CCUA", p);
			String sql = "select distinct a.team_ldr_id from cca_form_tsu a";
			PreparedStatement ps = c.prepareStatement(sql);
			ResultSet rs = ps.executeQuery();
			ArrayList leaders = new ArrayList();
			while (rs.next()) {
				leaders.add(rs.getString(1));
			}
			System.out.println("Leader count" + leaders.size());
			rs.close();
			ps.close();
			sql = "select distinct a.tsu_eff_dt from cca_form_tsu a";
			ps = c.prepareStatement(sql);
			rs = ps.executeQuery();
			ArrayList dates = new ArrayList();
			while (rs.next()) {
				dates.add(rs.getDate(1));
			}
			rs.close();
			ps.close();
			String temp = "xxx";
			String memberID = "";
			ArrayList delete = new ArrayList();
			// Every date is paired with every leader, so the query count is dates times leaders,
			// including pairs that have no rows.
			for (int i = 0; i < dates.size(); i++) {
				for (int x = 0; x < leaders.size(); x++) {
					sql = "select a.team_mbr_id, a.sbmsn_sk from cca_form_tsu a where a.team_ldr_id = ? and a.tsu_eff_dt = ? order by a.team_mbr_id";
					ps = c.prepareStatement(sql);
					ps.setString(1,(String)leaders.get(x));
					ps.setDate(2, (Date)dates.get(i));
					rs = ps.executeQuery();
					// The sentinel is reset for each pair, so a member never matches across
					// different leader or date groups; for example, members A, A, B record one
					// key, that of the second A.
					temp = "xxx";
					while (rs.next()) {
						memberID = rs.getString(1);
						// Rows are ordered by member, so a repeat of the previous member is a duplicate.
						if (!temp.equals("xxx") && temp.equals(memberID)) {
							delete.add(new Integer(rs.getInt(2)));
							temp = memberID;
						}
						temp = memberID;
					}
					rs.close();
					ps.close();
				}
			}
			rs.close();
			ps.close();
			System.out.println("Delete count" + delete.size());
			
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
