/*
 * Fragment base class for tabs. It wraps the subclass layout in a shared root that holds a
 * toolbar, a divider and a ViewStub. initView inflates that root and points the inherited
 * topBanner at its toolbar. It then places the getLayoutId content below the divider. Subclasses
 * react to tab switches through onChangePause and onChangeResume. Back taps are forwarded with a
 * tab index to one optional listener.
 */
package cn.com.telsalia.commony.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import cn.com.jalmevan.commony.R;
import cn.com.telsalia.base.BaseFragment;
import cn.com.telsalia.utils.NoNullUtils;

/**
 * <pre>
 *  在{@link BaseFragment}的基础上，添加了以下功能
 *      1、重写initView(LayoutInflater inflater, ViewGroup container)显示secondContent
 *      2、抽象了onChangePause和onChangeResume
 *      3、增加了mDivider和隐藏方法
 *      4、onBackClick(int index),index为序号
 *
 * </pre>
 */

public abstract class BaseTabFragment extends BaseFragment {
    private RelativeLayout rootLayout;
    private View mDivider;
    protected ViewStub viewStub;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Runs before the new root exists, so it acts on whatever topBanner and mDivider held
        // before. The divider's visibility is then set again from isVisibleDivider.
        removeTopbanner();
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.yjj_base_tab_fragment, container, false);
        topBanner = rootLayout.findViewById(R.id.yjj_base_tab_fragment_toolbar);

        mDivider = rootLayout.findViewById(R.id.yjj_base_tab_fragment_divider);
        NoNullUtils.setVisible(mDivider,isVisibleDivider());

        int layoutId = getLayoutId();
        // A layout id of zero or less adds no content, leaving only the toolbar, divider and stub.
        if (layoutId > 0) {
            View addView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
            RelativeLayout.LayoutParams addViewLp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addViewLp.addRule(RelativeLayout.BELOW, R.id.yjj_base_tab_fragment_divider);
            // Inserting at childCount - 1 puts the content just before the root's last child, so
            // that child stays drawn above it.
            rootLayout.addView(addView, rootLayout.getChildCount() - 1, addViewLp);
        }
        viewStub = rootLayout.findViewById(R.id.yjj_base_tab_fragment_viewstub);

        return rootLayout;
    }

    /**
     * Does nothing when called before initView has built rootLayout, or when view is null.
     */
    protected void addView(View view, RelativeLayout.LayoutParams layoutParams) {
        if (rootLayout != null && view != null) {
            rootLayout.addView(view, layoutParams);
        }
    }

    /**
     * Subclasses override this to hide the divider when the fragment's view is created.
     */
    protected boolean isVisibleDivider() {
        return true;
    }



    @Override
    public void removeTopbanner() {
        super.removeTopbanner();
        NoNullUtils.setVisible(mDivider,false);
        NoNullUtils.setVisible(topBanner,false);
    }

    /**
     * The toolbar is always shown, while showDiv decides the divider alone.
     */
    public void showTopbanner(boolean showDiv) {
        NoNullUtils.setVisible(mDivider,showDiv);
        NoNullUtils.setVisible(topBanner,true);
    }

    public abstract void onChangePause();

    public abstract void onChangeResume();

    public interface OnTopBackClickListener {
        void onTopBackClick(int index);
    }

    protected OnTopBackClickListener onTopBackClickListener;

    public void setOnTopBackClickListener(OnTopBackClickListener onTopBackClickListener) {
        this.onTopBackClickListener = onTopBackClickListener;
    }

    /**
     * The index is handed to the listener unchanged, and nothing happens when no listener is set.
     */
    public void onBackClick(int index) {
        if (onTopBackClickListener != null) {
            onTopBackClickListener.onTopBackClick(index);
        }
    }
}
