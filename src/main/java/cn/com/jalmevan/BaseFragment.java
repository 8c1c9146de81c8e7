package cn.com.jalmevan;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.common.app.AppMain;
import cn.com.jalmevan.kj.com.jalmevan.shop.activity.BaseActivity;

import com.lidroid.xutils.DbUtils;

/**
 * Base of the older tab fragments: inflates {@link #getLayoutId()}, sends the clicks of the views
 * named by {@link #getCanBeClickedViewID()} to onClick, hands the view to
 * {@link #initView(View)}, and loads lazily: {@link #onDisplay()} runs when the fragment is both
 * prepared (view made) and visible to the user, {@link #onInvisiable()} when it is hidden, and
 * {@link #onResumeplay()} on every resume.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Null when the host is not a kj BaseActivity. The progress dialog methods then do nothing.
     */
    protected BaseActivity mBaseActivity;
    /** The database of the older screens (the carts). */
    protected DbUtils dbutils;
    /** The user can see this fragment (its page is selected, or it is not in a pager). */
    protected boolean isVisiable;
    /** The view is made and initView has run. */
    protected boolean isPrepared;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set before the host check, so dbutils is there whatever the host activity is.
        dbutils = AppMain.getApp().getDbutils();
        if (activity instanceof BaseActivity) {
            mBaseActivity = (BaseActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        int[] clickable = getCanBeClickedViewID();
        if (clickable != null) {
            for (int id : clickable) {
                View child = view.findViewById(id);
                // An id not found in this layout is skipped, not an error.
                if (child != null) {
                    child.setOnClickListener(this);
                }
            }
        }
        initView(view);
        // Set before onDisplay, so a subclass check of isPrepared passes on this first call.
        isPrepared = true;
        // The hint may have been set before the view existed. A fragment outside a pager keeps the
        // default hint true, so it counts as visible here.
        if (!isVisiable && getUserVisibleHint()) {
            isVisiable = true;
        }
        // This runs even when the fragment is hidden, because the subclass decides from the flags.
        onDisplay();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Updated before the callbacks so they see the new value. This can run before
        // onCreateView, while isPrepared is still false.
        isVisiable = isVisibleToUser;
        if (isVisibleToUser) {
            onDisplay();
        } else {
            onInvisiable();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeplay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Until the view is made again, onDisplay from setUserVisibleHint sees isPrepared false.
        isPrepared = false;
    }

    public void showProgressDialog() {
        if (mBaseActivity != null) {
            mBaseActivity.showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (mBaseActivity != null) {
            mBaseActivity.dismissProgressDialog();
        }
    }

    public void initView(View view) {
    }

    public abstract int getLayoutId();

    /** The ids of the views whose clicks reach {@link #onClick(View)}. */
    public abstract int[] getCanBeClickedViewID();

    /** Shown to the user with its view ready; subclasses check isVisiable and isPrepared. */
    public abstract void onDisplay();

    public abstract void onResumeplay();

    public abstract void onInvisiable();
}
