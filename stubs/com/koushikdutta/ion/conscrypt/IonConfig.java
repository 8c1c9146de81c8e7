// Stand-in for IonConfig, a class that the served ion 2.2.1 lacks, set in ion's conscrypt package
// beside ConscryptMiddleware. init() marks ion's one-time Conscrypt set-up as done without the
// Google Play Services security provider, so ion's HTTPS uses the platform's default TLS and never
// tries to install that provider.
package com.koushikdutta.ion.conscrypt;

public final class IonConfig {
    private IonConfig() {
    }

    public static void init() {
        synchronized (ConscryptMiddleware.lock) {
            ConscryptMiddleware.initialized = true;
            ConscryptMiddleware.success = false;
        }
    }
}
