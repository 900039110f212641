package com.zoho.displayfields;

import android.view.View;

/**
 * A view bound to a Config. T fixes which View subclass getView returns.
 */
public interface DisplayElement<T extends View> {

    public Config getConfig();

    public void setConfig(Config config);

    public T getView();

    /**
     * Gives each element config a mutable string id.
     */
    public interface Config {

        public String getId();

        public void setId(String id);

    }
}
