package com.drararex.core.js;

import java.util.ArrayList;

import qk.a_2;

public interface JSLoader {

    public boolean isReady();

    public void close();

    /**
     * SankeyDataManagerCall and DataWrapperCall both implement the type of the finished parameter.
     */
    public void init(ArrayList<String> jsFilesToBeLoaded, a_2 finished);

    public void executeJSFunction(String JSFunction, Object[] params, ValueCallBack<Object> callBack);

}
