// Stand-in for the Huawei push kit: nothing connects to a push server. The app's service (the
// manifest service extending this class) hears a token made from this device (the same on every
// start) when deliverNewToken is called, which stands for HMS's automatic token at app start, and
// messages only when a test hands one to deliver(); both arrive on the main looper.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /** Hands the app's service this device's push token. */
    public static void deliverNewToken(Context context) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HmsMessageService service = findService(app);
                if (service != null) {
                    service.onNewToken(token(app));
                }
            }
        });
    }

    /** Test seam: a data message reaches the app's service as a push would. */
    public static void deliver(Context context, final RemoteMessage message) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                HmsMessageService service = findService(app);
                if (service != null) {
                    service.onMessageReceived(message);
                }
            }
        });
    }

    private static String token(Context context) {
        try {
            String seed = context.getPackageName() + "|" + Build.FINGERPRINT + "|"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
            return "0" + String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HmsMessageService findService(Context app) {
        ServiceInfo[] services;
        try {
            services = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ServiceInfo info : services == null ? new ServiceInfo[0] : services) {
            try {
                Class<?> type = Class.forName(info.name, true, app.getClassLoader());
                if (HmsMessageService.class.isAssignableFrom(type)) {
                    // A new instance for every delivery, and onCreate never runs on it, unlike a
                    // service that the system starts and keeps for later calls.
                    HmsMessageService service = (HmsMessageService) type.getDeclaredConstructor().newInstance();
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
