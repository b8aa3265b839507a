package com.ixraren.birebin.imp;

import android.app.Application;

import com.ixraren.birebin.R;

public class Birebin extends Application {
    private static Birebin instance;

    public static Birebin getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The site's address, from the server_root setting; ends with a slash. */
    public String ServerRoot() {
        return getString(R.string.server_root);
    }
}
