// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common;

/** A product that the messaging server serves, by its short name (prd). */
public class WmsService {
    public static final WmsService LIVEDESK = new WmsService("LD");

    private final String prd;

    public WmsService(String prd) {
        this.prd = prd;
    }

    public String getPrd() {
        return prd;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WmsService && prd.equals(((WmsService) o).prd);
    }

    @Override
    public int hashCode() {
        return prd.hashCode();
    }
}
