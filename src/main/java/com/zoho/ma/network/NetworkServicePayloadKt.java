package com.zoho.ma.network;

public final class NetworkServicePayloadKt {
    /**
     * Built once at class load; every caller shares this same instance.
     */
    private static final NetworkServicePayloadV2 networkServicePayload = new NetworkServicePayloadV2("ma/android/020017", "campaignsmobile");

    public static final NetworkServicePayloadV2 getNetworkServicePayload() {
        return networkServicePayload;
    }
}
