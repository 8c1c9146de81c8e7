package cn.com.jalmevan.alybuy.breakfast;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.alybuy.breakfast.main.BfGoodsDetailPreviewFragment;
import cn.com.jalmevan.base.BaseActivity;

/**
 * Hosts the breakfast goods preview over the page that opened it (JumpUtils.toBfGoodsDetailPreviewActivity):
 * the goods list under "key-other", the tapped index under "key-int".
 */
public class BfGoodsDetailPreviewActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        // The background is transparent, so the page that opened the preview shows beneath it.
        layout_2.setBackgroundColor(Color.TRANSPARENT);
        return Fragment.instantiate(this, BfGoodsDetailPreviewFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    protected boolean isFragmentAnimIn() {
        // The preview has no fragment entrance animation.
        return false;
    }
}
