/*
 * Declares a script loader. init takes the files to load and a no-argument function for when
 * loading is done, executeJSFunction takes a function name, an argument array and a ValueCallBack
 * for the result, and isReady and close report and end its state.
 */
package com.drararex.core.js;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public interface JSLoader {

    public boolean isReady();

    public void close();

    public void init(ArrayList<String> jsFilesToBeLoaded, Function0<kotlin.Unit> finished);

    public void executeJSFunction(String JSFunction, Object[] params, ValueCallBack<Object> callBack);

}
