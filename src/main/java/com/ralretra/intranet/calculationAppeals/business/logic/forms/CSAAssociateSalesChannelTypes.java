/*
 * Groups sales channel types under one associate position type ID, with a flag marking the group
 * for deletion. Types are kept in a Hashtable as string key/value pairs: addSalesChannelType
 * stores or replaces a pair, getSalesChannelType looks one up, and the key enumeration and size
 * report what is held. The delete flag and position type ID are plain fields set and read
 * independently of the table.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.forms;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class CSAAssociateSalesChannelTypes implements Serializable
{
   private String       associatePosTypeID = null;
   /**
    * Raw Hashtable of String keys to String values; as a Hashtable it throws NullPointerException
    * for a null key or value, and its enumeration order is not defined.
    */
   private Hashtable    salesChannelTypes  = new Hashtable();
   /**
    * Starts false, so a new instance is not marked for deletion until setDeleteRecord(true) is
    * called.
    */
   private boolean      deleteRecord       = false;

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setDeleteRecord(boolean value)
   {
      this.deleteRecord = value;
   }

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @return Returns the deleteRecord.
    ******************************************************************************/
   public boolean getDeleteRecord()
   {
      return this.deleteRecord;
   }

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @param value
    ******************************************************************************/
   public void setAssociatePosTypeID(String value)
   {
      this.associatePosTypeID = value;
   }

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @return Returns the associatePosTypeID.
    ******************************************************************************/
   public String getAssociatePosTypeID()
   {
      return this.associatePosTypeID;
   }

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @param key
    * @param value
    ******************************************************************************/
   public void addSalesChannelType(String key, String value)
   {
      // A repeated key replaces the earlier value and the size does not grow; adding key A twice
      // leaves one entry holding the second value.
      this.salesChannelTypes.put(key, value);
   }

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @param key
    * @return String
    ******************************************************************************/
   public String getSalesChannelType(String key)
   {
      // Returns null when the key is absent; the cast holds because only addSalesChannelType
      // writes to the table, and it takes Strings.
      return (String)this.salesChannelTypes.get(key);
   }

   // ---------------------------------------------------------------------
   /*******************************************************************************
    * @return Enumeration of the sales channel type keys
    ******************************************************************************/
   public Enumeration getSaleschannelTypeValues()
   {
      // Enumerates the keys, not the stored values, in the Hashtable's own order.
      return this.salesChannelTypes.keys();
   }

   /*--------------------------------------------------------------------- */
   /*******************************************************************************
    * @return int
    ******************************************************************************/
   public int getSaleschannelTypeLength()
   {
      // Counts distinct keys, so a key added twice is counted once.
      return this.salesChannelTypes.size();
   }
}
