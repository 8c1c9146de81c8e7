package cn.com.jalmevan.login.finger.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;

/**
 * Whether the phone can log in by fingerprint: a fingerprint reader with enrolled fingerprints, and
 * a secret kept by FingerLoginUtils for the number with the user's switch on.
 */
public class FingerUtils {

    public static boolean isHardwareDetected(Context context) {
        FingerprintManager manager = getManager(context);
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager manager = getManager(context);
        // Checks the hardware again, so this can be called on its own.
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }

    /**
     * The settings row shows on a phone with a fingerprint reader.
     */
    public static boolean isShowFingerSwitch(Context context) {
        return isHardwareDetected(context);
    }

    /**
     * Both must be non-empty; a secret that fails to decrypt counts as none.
     */
    public static boolean hasSaveAccountAndPwd(Context context) {
        return !TextUtils.isEmpty(FingerLoginUtils.getPhone(context))
                && !TextUtils.isEmpty(FingerLoginUtils.getPwd(context));
    }

    /**
     * The login screen asks for the fingerprint of the number last used when its secret is kept,
     * the switch is on and fingerprints are enrolled.
     */
    public static boolean isShowFingerDetectDialog(Context context, String phone) {
        // An empty number never qualifies. Only the one number whose secret is kept can match, and
        // the decrypting check runs before the switch and the reader are asked.
        return !TextUtils.isEmpty(phone) && phone.equals(FingerLoginUtils.getPhone(context))
                && hasSaveAccountAndPwd(context)
                && FingerLoginUtils.getFingerLoginSwitch(context, phone)
                && hasEnrolledFingerprints(context);
    }

    static FingerprintManager getManager(Context context) {
        // A null context and phones below Android M both give null, which every caller treats as
        // no fingerprint reader.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
