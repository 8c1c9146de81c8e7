package cn.com.raldato.spdbpay;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Modules registered by name: an Activity class, started with the extras "plain" and
 * "signature", or a callback. A later registration under the same name replaces the earlier one.
 */
public class Router {

    public interface RouterCallback {
        void run(Context context, String plain, String signature, String callback);

        void permissionCheck(SpdbPayConstant.PERMISSION permission, String s, boolean b);
    }

    /**
     * Each value is either an Activity class or a RouterCallback. The synchronized register and
     * the block in route share the Router.class lock.
     */
    private static final Map<String, Object> modules = new HashMap<>();

    static synchronized void register(String name, Object module) {
        modules.put(name, module);
    }

    static void route(Context context, String name, String plain, String signature, String callback) {
        Object module;
        synchronized (Router.class) {
            // Only the lookup is locked; the module runs outside the lock.
            module = modules.get(name);
        }
        // Only callback modules get the callback string; Activity modules get just plain and
        // signature.
        if (module instanceof RouterCallback) {
            ((RouterCallback) module).run(context, plain, signature, callback);
        } else if (module instanceof Class) {
            Intent intent = new Intent(context, (Class<?>) module);
            // NEW_TASK is needed because the context may be the Application, which Engine passes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("plain", plain);
            intent.putExtra("signature", signature);
            context.startActivity(intent);
        } else {
            // An unknown name is only logged.
            Logger2.log("no module " + name);
        }
    }
}
