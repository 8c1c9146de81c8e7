/*
 * Placeholder tab fragment that inflates an empty layout and exposes its ScrollView as the
 * scrollable container for HeaderScrollHelper.
 */
package cn.com.jalmevan.index;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.widget.headerviewpager.HeaderScrollHelper;

public class HomeChildEmptyFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {
    private ScrollView emptyRV;

    @Override
    public View getScrollableView() {
        // Null until initView has run.
        return emptyRV;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_rv;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        emptyRV = findViewById(R.id.empty_rv);
    }
}
