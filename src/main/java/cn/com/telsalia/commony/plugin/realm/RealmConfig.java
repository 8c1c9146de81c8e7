/*
 * Keeps the application context in a static field, so Realm can be set up now and again later
 * through the no-argument init.
 */
package cn.com.telsalia.commony.plugin.realm;

import android.content.Context;

import io.realm.Realm;

public class RealmConfig {

    private static Context context;

    public static void init(Context context){
        RealmConfig.context = context.getApplicationContext();
        init();
    }

    /**
     * This does nothing until init(Context) has stored a context.
     */
    public static void init(){
        if(null!=context)
            Realm.init(context);

    }

}
