/*
 * Application subclass that stores itself in a static field when created and runs one-time library
 * setup: multidex is installed in attachBaseContext, then onCreate initialises LitePal, the
 * network layer and analytics pre-initialisation.
 */
package com.tellerel.nseven;

import android.app.Application;
import android.content.Context;

import com.tellerel.nseven.ad.AdConfig;
import com.tellerel.nseven.util.NetworkInit;
import com.qmuiteam.qmui.arch.e_2;
import com.quexin.pickmedialib.i_2;
import com.umeng.commonsdk.UMConfigure;

import g.c.a.j_2;

import org.litepal.LitePal;

public class App extends Application {

    /**
     * Null until onCreate runs, so getInstance and getGlCameraPath only work after the application
     * object is created.
     */
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    public static String getGlCameraPath() {
        String path = getInstance().getFilesDir() + "/glcamera";
        System.out.println(i_2.c(path));
        return path;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex has to be installed here, before onCreate runs and classes from secondary dex
        // files are needed.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        j_2.i(true);

        LitePal.initialize(this);
        e_2.d(this);

        NetworkInit.init(this);

        // 友盟
        UMConfigure.preInit(this, AdConfig.appKey, getString(R.string.channel));
    }

}
