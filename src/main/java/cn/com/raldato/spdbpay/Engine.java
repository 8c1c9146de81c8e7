package cn.com.raldato.spdbpay;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the bank pay wrapper: environment, the modules that take the pay result, the session
 * values a pay stage leaves, and the stage launch. The bank's pay stage itself (its pages and app)
 * can't be reached from here, so a launched stage ends unpaid: it leaves an empty "payResultData"
 * and hands the "payResult" module the stage's plain and signature, as when the user leaves it.
 * Only a test's own call of setNextPayResult (e.g. "Success") makes the next stage end paid.
 */
public class Engine {

    public enum ENVIRONMENT {
        epcs, release
    }

    public interface InitEnvCallback {
        void doInitFinish();
    }

    static Application application;
    static boolean log_open;
    static ENVIRONMENT environment = ENVIRONMENT.release;
    static String Plain = "";
    static String Signature = "";
    private static final Map<String, String> session = new HashMap<>();
    /**
     * Read and cleared under Engine.class, the same lock the synchronized setter holds.
     */
    private static String nextPayResult;

    /** Test seam: the "payResultData" that the next launched stage leaves ("Success": paid); used once. */
    public static synchronized void setNextPayResult(String payResultData) {
        nextPayResult = payResultData;
    }

    /**
     * Loads the bank's public key in the background, then calls back on the main thread.
     */
    public static void initEnvironment(final Application application, boolean logOpen, final InitEnvCallback callback) {
        Engine.application = application;
        log_open = logOpen;
        TaskExecutor.getInstance().runOnBackground(new Runnable() {
            @Override
            public void run() {
                // The key is set before the callback is posted, so the callback can rely on it; a
                // null callback is allowed.
                CryptoUtil.publicKey = CryptoUtil.loadPublicKey(application);
                if (callback != null) {
                    TaskExecutor.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.doInitFinish();
                        }
                    });
                }
            }
        });
    }

    public static void setEnvironment(ENVIRONMENT environment) {
        Engine.environment = environment;
        Logger2.log("environment " + environment);
    }

    public static void registerModule(String name, Class<?> activityClass) {
        Router.register(name, activityClass);
    }

    public static void registerModule(String name, Router.RouterCallback callback) {
        Router.register(name, callback);
    }

    public static String sessionGetString(String key) {
        synchronized (session) {
            return session.get(key);
        }
    }

    /**
     * Opens a stage such as "main.login?Plain=..&Signature=..&LaunchSPDBBankAPP=..". Values are
     * kept as given (undecoded); CryptoUtil decodes Plain when it builds the request.
     */
    public static void launchStage(String stage) {
        Logger2.log("launchStage " + stage);
        Map<String, String> params = new HashMap<>();
        // No '?' gives no parameters, so Plain and Signature are both "". Pairs without '=' or
        // with an empty name are skipped, a later duplicate wins, and a value keeps any further
        // '=': "a?Plain=x=y&Signature" gives Plain "x=y" and Signature "".
        int query = stage.indexOf('?');
        if (query >= 0) {
            for (String pair : stage.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        Plain = params.containsKey("Plain") ? params.get("Plain") : "";
        Signature = params.containsKey("Signature") ? params.get("Signature") : "";
        String payResultData;
        synchronized (Engine.class) {
            // Used once: every later stage gets "" until setNextPayResult is called again.
            payResultData = nextPayResult != null ? nextPayResult : "";
            nextPayResult = null;
        }
        synchronized (session) {
            // Stored before routing so the payResult module can read it through sessionGetString.
            session.put("payResultData", payResultData);
        }
        TaskExecutor.getInstance().runOnMain(new Runnable() {
            @Override
            public void run() {
                // The callback argument is always empty; with nothing registered as "payResult"
                // the result is only logged.
                Router.route(application, "payResult", Plain, Signature, "");
            }
        });
    }
}
