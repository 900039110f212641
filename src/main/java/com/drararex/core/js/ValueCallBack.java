/*
 * A single-method callback that receives one value of type T.
 */
package com.drararex.core.js;

public interface ValueCallBack<T> {

    public void onReceiveValue(T value);

}
