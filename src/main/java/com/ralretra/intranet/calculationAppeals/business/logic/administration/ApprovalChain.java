/*
 * Holds an approval chain as a map from integer sequence ID to postypeid string. Links go in
 * through putLink and come out by sequence ID, either looked up directly or found by walking the
 * keys from linkIterator.
 */
package com.ralretra.intranet.calculationAppeals.business.logic.administration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ApprovalChain implements Serializable
{
    /**
     * Maps sequence ID to postypeid for an approval chain.
     */
    Map seqToPostypeidMapping = new HashMap();
    
    private static final long serialVersionUID = 2403396736522886636L;

    public int getLinkCount() 
    {
        return seqToPostypeidMapping.size();    
    }
    
    public boolean containsLinkWithSequenceID(int id)
    {
        return seqToPostypeidMapping.containsKey(new Integer(id));
    }

    public void putLink(int id, String postypeid)
    {
        // Putting a sequence ID that is already present replaces its postypeid, so getLinkCount
        // does not grow.
        seqToPostypeidMapping.put(new Integer(id), postypeid);
    }

    public String getPostypeIDAtSequence(int id)
    {
        return (String) seqToPostypeidMapping.get(new Integer(id));
    }

    public String getPostypeIDAtSequence(Integer i)
    {
        return (String) seqToPostypeidMapping.get(i);
    }

    /**
     * Iterates over the sequence IDs of the chain.
     */
    public Iterator linkIterator()
    {
        // HashMap key order is unspecified, so keys need not come back in sequence order.
        return seqToPostypeidMapping.keySet().iterator();
    }

}
