/*
 * Models a team as a user record, inheriting its identity fields, with three separate lists of
 * User members: current, potential and all assignments. Callers fill each list with the addAllTo
 * methods, which append, and reset it with the matching empty method. Members are found by index
 * or by a linear scan on getUserID. The leader, VP, commission period and the read-only and
 * defaulted flags are only stored here for callers to read back.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import com.ralretra.intranet.calculationAppeals.business.logic.user.User;
import com.ralretra.intranet.calculationAppeals.business.logic.user.UserImplementation;
import com.ralretra.intranet.calculationAppeals.util.CCADate;

import java.io.Serializable;
import java.util.ArrayList;

public class TeamSetup extends UserImplementation implements Serializable 
{ 
    private CCADate commissionPeriod = null;
    /**
     * Each list is an untyped ArrayList whose elements must be User, because every getter casts to
     * User; any other element makes a read throw ClassCastException.
     */
    private ArrayList currentAssignments = new ArrayList();
    private boolean isCurrentAssignmentsDefaulted = false;
    private ArrayList potentialAssignments = new ArrayList();
    private ArrayList allAssignments = new ArrayList();
    private User leader = null; 
    private boolean isReadOnly = false;
    private User VPID = null;

    /**
     * Appends instead of replacing, so loading the same list twice without emptyCurrentAssignments
     * leaves duplicates; lookups by ID then return the first copy.
     */
    public void addAllToCurrentAssignments(ArrayList value)             
    { 
        currentAssignments.addAll(value);
    }
    
    public int getCurrentAssignmentsSize() { return currentAssignments.size(); }
   
    public User getCurrentAssignment(int index) 
    {
        return (User)currentAssignments.get(index);
    }
    
    /**
     * Scans in list order and returns the first user whose getUserID equals value, or null. A
     * member with a null ID throws NullPointerException when it is reached.
     */
    public User getCurrentAssignment(String value) 
    {
        for (int index = 0; index < currentAssignments.size(); index++)
        {
            User user = (User)currentAssignments.get(index);
            
            if (user.getUserID().equals(value))
            {
                return user;
            }
        }
        return null;
    }
    
    public void addAllToAllAssignments(ArrayList value)             
    { 
        allAssignments.addAll(value);
    }
    
    public int getAllAssignmentsSize() { return allAssignments.size(); }
    
    /**
     * Hands out the live list, not a copy, so a caller's adds or removes change this team's
     * current assignments.
     */
    public ArrayList getAllCurrentAssignmentsArray() {
        return this.currentAssignments;
    }
    
    public void emptyCurrentAssignments() {  currentAssignments.clear(); }
    public void emptyPotentialAssignments() {  potentialAssignments.clear(); }
    public void emptyAllAssignments() {  allAssignments.clear(); }
    
     
    public User getAllAssignment(int index) 
    {
        return (User)allAssignments.get(index);
    }
    
    
    public User getAllAssignment(String value) 
    {
        for (int index = 0; index < allAssignments.size(); index++)
        {
            User user = (User)allAssignments.get(index);
            
            if (user.getUserID().equals(value))
            {
                return user;
            }
        }
        return null;
    }

    public void addAllToPotentialAssignments(ArrayList value) 
    { 
        potentialAssignments.addAll(value);
    }
    
    public int getPotentialAssignmentsSize() { return potentialAssignments.size(); }
    
    public User getPotentialAssignment(int index) 
    {
        return (User)potentialAssignments.get(index);
    }
    
    /**
     * Removes only the first user whose ID matches and returns it, or null if none does. Returning
     * right after the removal means the shifted indices never matter to the loop.
     */
    public User removePotentialAssignment(String value) 
    {
        for (int index = 0; index < potentialAssignments.size(); index++)
        {
            User user = (User)potentialAssignments.get(index);
            
            if (user.getUserID().equals(value))
            {
                potentialAssignments.remove(index);
                return user;
            }
        }
        return null;
    }
    
    public User getPotentialAssignment(String value) 
    {
        for (int index = 0; index < potentialAssignments.size(); index++)
        {
            User user = (User)potentialAssignments.get(index);
            
            if (user.getUserID().equals(value))
            {
                return user;
            }
        }
        return null;
    }
    
    public User getLeader() { return leader; }
    
    public void setLeader(User value) { leader = value; }
    
    public CCADate getCommissionPeriod() { return commissionPeriod; }
    
    public void setCommissionPeriod(CCADate value) { commissionPeriod = value; }
    
    public boolean getIsCurrentAssignmentsDefaulted() { return isCurrentAssignmentsDefaulted; }
    
    public void setVPID(User value) {VPID=value;}
   
   
    public User getVPID() {return VPID;}
    
    public void setIsCurrentAssignmentsDefaulted(boolean value) { isCurrentAssignmentsDefaulted = value; }
    
    public boolean getIsReadOnly() { return isReadOnly; }
    
    public void setIsReadOnly(boolean value) { isReadOnly = value; }
    
    /**
     * Prints only the inherited ID and name fields; no assignment list or flag appears in the
     * text.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("User id - " + getUserID() + "  ");
        sb.append("First Name - " + getFirstName() + "  ");
        sb.append("Last Name - " + getLastName() + "  ");
        
        return sb.toString();
    }
}
