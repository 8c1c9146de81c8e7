// Stand-in for the Getui push SDK: nothing connects to a push server. initialize hands a client id
// made from this device (32 hex digits, the same on every start) to the app's GTIntentService,
// the manifest service that extends it, on the main looper. Messages reach the app only when a
// test hands one to deliver(), which calls onReceiveMessageData the same way.
package com.igexin.sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.igexin.sdk.message.GTTransmitMessage;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(final Context context) {
        final Context app = context.getApplicationContext();
        post(app, new Call() {
            @Override
            public void on(GTIntentService service) {
                service.onReceiveClientId(app, getClientid(app));
            }
        });
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    public String getClientid(Context context) {
        try {
            String seed = context.getPackageName() + "|" + Build.FINGERPRINT + "|"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("MD5").digest(seed.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test seam: a pass-through message with this payload reaches the app's GTIntentService. */
    public static void deliver(Context context, final byte[] payload) {
        final Context app = context.getApplicationContext();
        post(app, new Call() {
            @Override
            public void on(GTIntentService service) {
                String id = UUID.randomUUID().toString();
                service.onReceiveMessageData(app, new GTTransmitMessage(id, id, payload));
            }
        });
    }

    private interface Call {
        void on(GTIntentService service);
    }

    private static void post(final Context app, final Call call) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = findService(app);
                if (service == null) {
                    return;
                }
                if (INSTANCE.logger != null) {
                    // This is the only line the logger ever gets; it receives no SDK debug output.
                    INSTANCE.logger.log("delivering to " + service.getClass().getName());
                }
                call.on(service);
            }
        });
    }

    /** The manifest service extending GTIntentService, created with the app as its base context. */
    private static GTIntentService findService(Context app) {
        ServiceInfo[] services;
        try {
            services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            try {
                Class<?> type = Class.forName(info.name, true, app.getClassLoader());
                if (GTIntentService.class.isAssignableFrom(type)) {
                    // A new instance for every delivery, and onCreate never runs on it, unlike a
                    // service that the system starts and keeps for later calls.
                    GTIntentService service = (GTIntentService) type.getDeclaredConstructor().newInstance();
                    Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                    attach.setAccessible(true);
                    attach.invoke(service, app);
                    return service;
                }
            } catch (ClassNotFoundException e) {
                // a service of another library
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return null;
    }
}
