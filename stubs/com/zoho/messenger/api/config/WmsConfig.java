// Stand-in for the messenger API (com.zoho.messenger.api), which no registry serves: the handler
// types that the messaging adapter (com.zoho.messenger.comm.WMSPEXAdapter) calls, with only the
// members it calls, written from its calls.
package com.zoho.messenger.api.config;

/** The connection's options, sent as one number (pex.config). */
public class WmsConfig {
    private final int config;

    public WmsConfig(int config) {
        this.config = config;
    }

    public int getConfig() {
        return config;
    }
}
