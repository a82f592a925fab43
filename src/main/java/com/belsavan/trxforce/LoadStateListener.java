package com.belsavan.trxforce;

/**
 * Three view states a loader can report: loading, content or error.
 */
public interface LoadStateListener {

    public abstract void showLoading();
    public abstract void showContent();
    public abstract void showError();

}
