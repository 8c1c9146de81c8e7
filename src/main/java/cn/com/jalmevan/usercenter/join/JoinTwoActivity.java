/*
 * Builds the second join step from the intent: a parcelable IJoinTwoModel under key-other plus an
 * int under key-int.
 */
package cn.com.jalmevan.usercenter.join;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.model.IJoinTwoModel;

public class JoinTwoActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        Bundle extras = getIntent().getExtras();


        if (extras != null) {
            Parcelable parcelable = extras.getParcelable("key-other");

            if (parcelable instanceof IJoinTwoModel) {

                // key-int falls back to -1 when the extras lack it.
                return JoinTwoFragment.getInstance((IJoinTwoModel) parcelable, extras.getInt("key-int", -1));
            }
        }

        // Without extras, or when key-other holds another type, the fragment is created from the
        // raw extras instead.
        return Fragment.instantiate(this, JoinTwoFragment.class.getName(), getIntent().getExtras());
    }
}
