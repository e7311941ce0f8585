/*
 * Holds the application context in a static field, set in onCreate, so helpers without a context
 * of their own can reach it, and exposes one shared logger for the app.
 */
package com.allatia.finance;

import android.app.Application;
import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The application. It keeps the application context for the helpers that have no context of their
 * own (VersionInfo, TokenUtil).
 */
public class MyApplication extends Application {
    public static final Logger logger = LoggerFactory.getLogger("finance");
    private static Context context;

    /**
     * Returns null until onCreate has run, because the field is only assigned there.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
