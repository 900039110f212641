package com.zoho.deskportalsdk.android.model;

/** What a repository call hands to its observers: the data, or the error that stopped it. */
public class DeskModelWrapper<T> {
    private T data;
    private DeskErrorModel errorModel;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public DeskErrorModel getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(DeskErrorModel errorModel) {
        this.errorModel = errorModel;
    }
}
