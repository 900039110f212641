// Stand-in for the messaging transport library (com.zoho.wms.common: WMS/PEX), which no registry
// serves. Only the members that the tree calls, written from the callers: JSON text to and from
// Hashtable/ArrayList, and a PEX connection over plain HTTP to the chat server (stand-in).
package com.zoho.wms.common.pex;

import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSEventException;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

/** A request to a path of a product's server, with its parameters, method and headers. */
public class PEXRequest extends PEXEvent {
    private final WmsService service;
    private final String path;
    private final Hashtable data;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String method = "GET";
    private PEXEventHandler handler;

    public PEXRequest(WmsService service, String path, Hashtable data) throws PEXException {
        if (path == null) {
            throw new PEXException(100, "No path");
        }
        this.service = service;
        this.path = path;
        this.data = data == null ? new Hashtable() : data;
    }

    public void setMethod(String method) throws WMSEventException {
        if (!"GET".equalsIgnoreCase(method) && !"POST".equalsIgnoreCase(method)) {
            throw new WMSEventException("Unsupported method " + method);
        }
        this.method = method.toUpperCase();
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setHandler(PEXEventHandler handler) {
        this.handler = handler;
    }

    public WmsService getService() {
        return service;
    }

    public String getPath() {
        return path;
    }

    public Hashtable getData() {
        return data;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public PEXEventHandler getHandler() {
        return handler;
    }
}
