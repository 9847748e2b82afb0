package com.ralretra.intranet.calculationAppeals.dbutil;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to represent a list of visited nodes and provides methods to modify
 * the state.
 */
class DataChain {
    /**
     * Link identifiers are held in visit order. The last element is the most recently pushed link.
     */
    List chainLinks = null;

    /**
     * Creates an empty DataChain
     */
    public DataChain() {
        this.chainLinks = new ArrayList();
    }

    /**
     * Creates a new data chain with a copy of the links from the given list.
     * 
     * @param oldChain
     *            The links to be copied
     */

    public DataChain(List oldChain) {
        this.chainLinks = new ArrayList(oldChain);
    }

    /**
     * Adds link to the end of the chain
     * 
     * @param id
     *            the chain identifier to be added to the end of the chain
     */
    public void push(final String id) {
        this.chainLinks.add(id);
    }

    /**
     * Removes the last link from the chain
     */
    public void pop() {
        // The chain must not be empty. ArrayList.remove(-1) throws IndexOutOfBoundsException.
        this.chainLinks.remove(this.chainLinks.size() - 1);
    }

    /**
     * Returns a copy of this object
     */
    public Object clone() {
        // The copy has its own list, so later push and pop calls on this chain leave a stored copy
        // unchanged.
        return new DataChain(this.chainLinks);
    }

    /**
     * Returns true if the specified identifer is contained in the chain
     * 
     * @param id
     *            the link to search for
     */
    public boolean containsLink(final String id) {
        return this.chainLinks.contains(id);
    }

    /**
     * Returns true if the last two links of this chain are the same as the
     * last two links of the other chain
     * 
     * @param chain
     *            the chain in question
     */
    public boolean isLoopEquivalent(final DataChain chain) {
        // Both chains need at least two links. Chains "A B C A" and "B C A" match because both end
        // in C then A.
        final int linkCount = this.chainLinks.size();
        final int otherLinkCount = chain.chainLinks.size();
        return (this.chainLinks. get(linkCount-2).equals(
                    chain.chainLinks.get(otherLinkCount-2)) &&
                this.chainLinks.get(linkCount-1).equals(
                    chain.chainLinks.get(otherLinkCount-1)));
    }

    /**
     * Returns the number of links occurring in the DataChain
     */
    public int getLinkCount() {
        return this.chainLinks.size();
    }

    /**
     * Generates a string represenation of this object
     */
    public String toString() {
        final StringBuffer b = new StringBuffer();
        final int size = this.chainLinks.size();
        for (int index = 0; index < size; index++) {
            b.append(this.chainLinks.get(index));
            b.append('\t');
        }
        return b.toString();
    }
}
