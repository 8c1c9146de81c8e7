/*
 * Application subclass whose onCreate only defers to the framework implementation.
 */
package cn.com.telsalia.base;

import android.app.Application;

public class BaseApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
