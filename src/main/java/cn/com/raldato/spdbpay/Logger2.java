/*
 * Writes debug messages under the tag SPDBPAY, but only while Engine.log_open is true.
 */
package cn.com.raldato.spdbpay;

import android.util.Log;

class Logger2 {
    static void log(String log) {
        if (Engine.log_open) {
            Log.d("SPDBPAY", log);
        }
    }
}
