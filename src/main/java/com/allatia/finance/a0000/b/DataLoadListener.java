/*
 * Callback pair that brackets a screen's data load, start then finish.
 */
package com.allatia.finance.a0000.b;

/**
 * Told when a screen's data starts and finishes loading.
 */
public interface DataLoadListener {
    void onLoadStart();

    void onLoadFinish();
}
