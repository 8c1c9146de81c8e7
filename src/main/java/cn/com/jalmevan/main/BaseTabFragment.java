/*
 * Builds the shared frame for tab screens from base_tab_fragment: a toolbar banner, a divider, a
 * view stub, and the subclass's own layout placed below the divider. initView swaps the banner
 * inherited from BaseFragment for the one in this layout. After that, subclasses can add views,
 * toggle the banner and divider, and react to tab pause and resume through the two abstract hooks.
 */
package cn.com.jalmevan.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.topbanner.CstTopBanner;

public abstract class BaseTabFragment extends BaseFragment {

    private RelativeLayout rootLayout;
    private View mDivider;
    protected ViewStub viewStub;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        //移除父类的TopBanner
        removeTopbanner();
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.base_tab_fragment, container, false);
        topBanner = (CstTopBanner) rootLayout.findViewById(R.id.base_tab_fragment_toolbar);

        mDivider = rootLayout.findViewById(R.id.base_tab_fragment_divider);

        // The divider's starting visibility follows the fragment's isVisible() result at inflation
        // time.
        NoNullUtils.setVisible(mDivider, isVisible());

        int layoutId = getLayoutId();
        // A layout id of zero or below means the subclass adds no content layout here.
        if (layoutId > 0) {
            View inflate = LayoutInflater.from(getActivity()).inflate(layoutId, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Anchoring below the divider keeps the content under the banner and divider instead
            // of overlapping them.
            lp.addRule(RelativeLayout.BELOW, R.id.base_tab_fragment_divider);
            // Inserting at childCount - 1 places the content just before the last child, so that
            // child still draws on top of the content.
            rootLayout.addView(inflate, rootLayout.getChildCount() - 1, lp);
        }
        viewStub = (ViewStub) rootLayout.findViewById(R.id.base_tab_fragment_viewstub);
        return rootLayout;
    }

    /**
     * Does nothing before initView has created rootLayout, or when v is null.
     */
    protected void addView(View v, RelativeLayout.LayoutParams lp) {
        if (rootLayout != null && v != null) {
            rootLayout.addView(v, lp);
        }
    }

    @Override
    public void removeTopbanner() {
        super.removeTopbanner();
        // Hides the divider along with the banner, because a divider without a banner would sit
        // alone at the top.
        NoNullUtils.setVisible(mDivider, false);
        NoNullUtils.setVisible(topBanner, false);
    }

    /**
     * Always shows the banner; the divider is shown only when isShowDivider is true.
     */
    public void showTopbanner(boolean isShowDivider) {
        NoNullUtils.setVisible(mDivider, isShowDivider);
        NoNullUtils.setVisible(topBanner, true);
    }

    protected boolean isVisibleDivider() {
        return true;
    }

    protected abstract void onChangePause();

    protected abstract void onChangeResume();
}
