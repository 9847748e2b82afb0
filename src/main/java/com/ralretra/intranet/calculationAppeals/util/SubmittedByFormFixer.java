/*
 * Fills in submitter and approval fields on approved form records created under one fixed user ID,
 * across four form tables each paired with a function code. For each record it climbs the
 * submitted-for person's supervisor hierarchy until someone has an approval chain for that
 * function code. That person becomes the submitter, and the hierarchy members holding the chain's
 * first two post types become first and final approvers. Each record runs in its own try block, so
 * a failure is printed and counted and the loop moves on, with counts printed per table.
 */
package com.ralretra.intranet.calculationAppeals.util;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

public class SubmittedByFormFixer {

    public static void main(String[] args) throws Exception {

        Class clazz = Class.forName("oracle.jdbc.driver.OracleDriver");
        Driver driver = (Driver) clazz.newInstance();
        Properties p = new Properties();

        p.setProperty("user", "CCA_web_portal");
        p.setProperty("password", "DB_PASSWORD_PLACEHOLDER");

        Connection c = driver.connect("jdbc:oracle:thin:@203.0.113.20:1521:CCAP", p);

        // The function code passed with each table is the first argument to getApprovalChainID, so
        // the pairing decides which chains are found for that table.
        fixTable(c, "RUR", "cca_form_rup");

        fixTable(c, "SRUR", "cca_form_sru");

        fixTable(c, "VRUR", "cca_form_vru");

        fixTable(c, "GR", "cca_form_grq");

        c.commit();

    } //end MAIN

    public static void fixTable(Connection c, String ccaFunctionCode, String tableName) throws Exception {

        // Table names are concatenated into the SQL text, so only the fixed names passed from main
        // reach it.
        ResultSet rows = c.createStatement().executeQuery("SELECT * FROM " + tableName + " WHERE rec_create_userid='user0001' AND curr_stus='Approved'");

        int updatedRowCount = 0;
        int couldntFixRowCount = 0;
        int errorRowCount = 0;
        String userID;

        while (rows.next()) {
            PreparedStatement peopleQuery = null;
            PreparedStatement approvalChainQuery = null;
            Statement linksStatement = null;
            PreparedStatement chainPeopleQuery = null;
            PreparedStatement updater = null;
            try{
                userID = rows.getString("sbmtd_for_net_id");

                //This will get all persons in the heirarchy of the 
                //submitted for person.  We'll need this later to grab the
                //submitter and approver
                peopleQuery = c.prepareStatement(
                        "SELECT cca_user_net_id, "
                        + "postypeid, "
                        + "level myLevel "
                        + "FROM pcs_empl_hier "
                        + "START WITH cca_user_net_id = ? "
                        + "CONNECT BY cca_user_net_id = PRIOR cca_user_spvr_net_id "
                        + "ORDER BY myLevel");
                // Level 1 is the submitted-for person and level 2 their supervisor, so the person
                // is tried first and becomes submitter if they have a chain.
                peopleQuery.setString(1, userID);
                ResultSet people = peopleQuery.executeQuery();

                // Stays false when nobody in the hierarchy has a chain, which counts the record as
                // couldn't-fix rather than errored.
                boolean fixed = false;

                // The loop stops after the first update, so the nearest person with a chain
                // supplies the values.
                while (!fixed && people.next()) {
                    //Grab the approval chain
                    approvalChainQuery = c.prepareStatement(
                            "SELECT getApprovalChainID(?,?) FROM dual");
                    // A fresh statement is prepared on every pass and closed at the end of it, so
                    // the variable holds only the latest one for the finally block.
                    approvalChainQuery.setString(1, ccaFunctionCode);
                    approvalChainQuery.setString(2, people.getString("cca_user_net_id"));
                    ResultSet approvalChainRS = approvalChainQuery.executeQuery();

                    approvalChainRS.next();

                    // The code treats -1 as no chain and moves one level up. A SQL NULL would read
                    // as 0 through getInt and be handled as a chain ID.
                    int approvalChainID = approvalChainRS.getInt(1);

                    if (approvalChainID != -1) {
                        //We have an approval chain, so get the post type ids of the
                        //first two approval steps in the chain
                        linksStatement = c.createStatement();
                        ResultSet links = linksStatement.executeQuery(
                                "SELECT first.postypeid firstApprovalType, second.postypeid secondApprovalType "
                                + "FROM cca_fnctn_pos_aprvl first, cca_fnctn_pos_aprvl second "
                                + "WHERE first.fnctn_aprvl_chain_id = " + approvalChainID + " "
                                + "AND first.fnctn_aprvl_seq = 1 "
                                + "AND second.fnctn_aprvl_chain_id = " + approvalChainID + " "
                                + "AND second.fnctn_aprvl_seq = 2 ");

                        // The next() result is not checked, so this relies on the chain having
                        // both a step 1 and a step 2; otherwise the reads below end in the catch
                        // block and the record counts as errored.
                        links.next();

                        String firstApprovalType = links.getString("firstApprovalType");
                        String secondApprovalType = links.getString("secondApprovalType");

                        // Closes on the success path before the next query. finally closes
                        // linksStatement again, and JDBC makes a second close do nothing.
                        links.getStatement().close();

                        //Now we grab the people in the hierarchy whose post type ids
                        //match the first and the second approval post type ids.
                        chainPeopleQuery = c.prepareStatement(
                                "SELECT firstPerson.cca_user_net_id firstPersonID, secondPerson.cca_user_net_id secondPersonID "
                                + "FROM (SELECT cca_user_net_id, postypeid, level myLevel FROM pcs_empl_hier START WITH cca_user_net_id = ? CONNECT BY cca_user_net_id = PRIOR cca_user_spvr_net_id ) firstPerson, "
                                + "(SELECT "
                                + "cca_user_net_id, "
                                + "postypeid, "
                                + "level myLevel "
                                + "FROM "
                                + "pcs_empl_hier "
                                + "START WITH cca_user_net_id = ? "
                                + "CONNECT BY cca_user_net_id = PRIOR cca_user_spvr_net_id "
                                + ") secondPerson "
                                + "WHERE "
                                + "firstPerson.postypeid = ? "
                                + "AND secondPerson.postypeid = ? ");
                        // Both subqueries start from the submitted-for person, so both approvers
                        // are drawn from that person's supervisor chain, the person included.
                        chainPeopleQuery.setString(1, userID);
                        chainPeopleQuery.setString(2, userID);
                        chainPeopleQuery.setString(3, firstApprovalType);
                        chainPeopleQuery.setString(4, secondApprovalType);
                        ResultSet chainPeople = chainPeopleQuery.executeQuery();

                        // With no ORDER BY, when several people hold a matching post type the pair
                        // taken is whichever row the database returns first.
                        chainPeople.next();

                        //We've got everything we need to update the record.
                        updater = c.prepareStatement(
                                "UPDATE " + tableName + " "
                                + "SET "
                                + "sbmtr_net_id = ?, "
                                + "sbmtr_postypeid = ?, "
                                + "frst_aprvl_net_id = ?, "
                                + "finl_aprvl_net_id = ?, "
                                + "frst_aprvd = 'Y', "
                                + "finl_aprvd = 'Y', "
                                + "frst_aprvl_dt = sysdate, "
                                + "finl_aprvl_dt = sysdate, "
                                + "frst_aprvl_cmnt = 'None', "
                                + "finl_aprvl_cmnt = 'None' "
                                + "WHERE sbmsn_sk = " + rows.getInt("sbmsn_sk"));
                        // The submitter comes from the current hierarchy row, the person whose
                        // chain was found, not from the approver query.
                        updater.setString(1, people.getString("cca_user_net_id"));
                        updater.setString(2, people.getString("postypeid"));
                        updater.setString(3, chainPeople.getString("firstPersonID"));
                        updater.setString(4, chainPeople.getString("secondPersonID"));

                        updater.executeUpdate();

                        updater.close();

                        chainPeople.getStatement().close();

                        fixed = true;
                    }

                    // Closes this pass's chain statement whether or not a chain was found, so an
                    // unfixed walk does not leave one open per level.
                    approvalChainRS.getStatement().close();
                }

                people.getStatement().close();

                if (!fixed) {
                    System.out.println("\tCouldn't fix: " + tableName + ":" + rows.getInt("sbmsn_sk"));
                    couldntFixRowCount++;
                } else {
                    updatedRowCount++;
                }
            } catch(Exception e){
                e.printStackTrace();
                errorRowCount++;
            } finally {
                // Each close is wrapped on its own, so one failing close neither skips the others
                // nor replaces an exception from the try block.
                closeQuietly(updater);
                closeQuietly(chainPeopleQuery);
                closeQuietly(linksStatement);
                closeQuietly(approvalChainQuery);
                closeQuietly(peopleQuery);
            }
        }

        rows.getStatement().close();
        System.out.println("Updated [" + updatedRowCount + "],\tcouldn't fix["+couldntFixRowCount+"],\terrored ["+errorRowCount+"]\t records on table [" + tableName + "]");

    } //end FIXTABLE

    /**
     * Accepts null; a close failure prints its stack trace and is otherwise ignored.
     */
    private static void closeQuietly(Statement s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
