/*
 * Placeholder fragment that inflates an empty layout and reports its ScrollView as the scrollable
 * view for the header scroll helper. getScrollableView returns null until initView has looked that
 * view up.
 */
package cn.com.telsalia.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.widget.headerviewpager.HeaderScrollHelper;

public class HomeChildEmptyFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private ScrollView emptyRV;
    @Override
    public View getScrollableView() {
        return emptyRV;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.yjj_fragment_empty_rv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        emptyRV = findViewById(R.id.yjj_empty_rv);
    }
}
