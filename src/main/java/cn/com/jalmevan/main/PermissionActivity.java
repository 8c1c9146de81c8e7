package cn.com.jalmevan.main;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Asks the user for the permissions that the push service needs (extra "permissions", from
 * MiMessageReceiver.onRequirePermissions); closes once the user has answered.
 */
public class PermissionActivity extends Activity {
    /**
     * Only one request is ever made, so the result does not check the code.
     */
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra("permissions");
        // Before Android 6.0 permissions are granted at install, so there is nothing to ask.
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Closes whatever the user chose; the grant results are not read here.
        finish();
    }
}
