/*
 * Hosts the order goods-detail list, passing the goods list and the item count from the intent
 * extras to the fragment.
 */
package cn.com.jalmevan.alybuy.breakfast;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

import java.util.ArrayList;

/**
 * @func 商品明细列表
 */

public class BraekfastCreateOrderGoodsListActivity extends BaseActivity {
    private ArrayList<? extends Parcelable> mDatas;
    private int count;

    @Override
    protected Fragment getFragment() {

        Bundle arguments = getIntent().getExtras();
        // Without extras mDatas stays null and count stays 0, not the -1 default that is used when
        // only the key is missing.
        if (arguments != null) {
            mDatas = arguments.getParcelableArrayList("key-other");
            count = arguments.getInt("key-int", -1);
        }

        return BraekfastCreateOrderGoodsListFragment.getInstance(mDatas, count);
    }
}
