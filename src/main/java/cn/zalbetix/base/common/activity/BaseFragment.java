/*
 * Base page that builds its view as a top bar above a body and publishes its lifecycle as a stream
 * for Rx bindings. onCreateView assembles the layout, calls initTopBar and then initView, and
 * afterwards hides a bar that got nothing, so changes to the bar made in initView still count.
 * Each lifecycle callback pushes its event into lifecycleSubject, which toBindLifecycle() hands to
 * RxLifecycle. Fragments shown through replace() live in the child manager, and the finishAll
 * methods close the host activity.
 */
package cn.zalbetix.base.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.zalbetix.base.common.R;
import cn.zalbetix.base.common.widget.TopBar;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base page of the library, hosted by a BaseFragmentActivity. Its view is its own top bar above
 * the body from createContentView (by default the layout of getLayoutId()); initTopBar(topBar)
 * then initView(savedInstanceState) run once it exists. The bar shows only when the page gave it
 * a title or something on the right by then (or its own view, customTopBar), and not hideTopBar. bundle holds the arguments (never null).
 * Streams bound with toBindLifecycle() end when its view is destroyed.
 */
public abstract class BaseFragment extends Fragment implements ILifecycleProvider<FragmentEvent> {

    /**
     * A BehaviorSubject gives a new subscriber the latest event, so a binding knows the current
     * state when it starts.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Stays null when the host is not a BaseFragmentActivity.
     */
    protected BaseFragmentActivity mActivity;
    protected LayoutInflater mInflater;
    /**
     * The child manager, so replace() puts fragments inside this page rather than beside it.
     */
    protected FragmentManager mFragmentManager;
    /**
     * Runs on the main thread; anything still posted is dropped in onDestroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Bundle bundle;
    protected TopBar topBar;
    /**
     * The root from onCreateView, searched by findViewById.
     */
    protected View cacheView;
    private boolean topBarHidden;
    private boolean customTopBar;

    protected abstract int getLayoutId();

    /**
     * Fills the page once its view exists.
     */
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        if (context instanceof BaseFragmentActivity) {
            mActivity = (BaseFragmentActivity) context;
        }
        // Child fragments must be managed by this fragment, so the manager is taken here rather
        // than from the host.
        mFragmentManager = getChildFragmentManager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // An empty Bundle in place of missing arguments, so subclasses can read bundle without a
        // null check.
        bundle = getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        topBar = new TopBar(inflater.getContext());
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View body = createContentView(inflater, root);
        if (body != null) {
            // A height of 0 with weight 1 makes the body fill whatever the bar leaves.
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        cacheView = root;
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initTopBar(topBar);
        initView(savedInstanceState);
        // A bar the page put nothing on (no title, nothing on the right) takes no room.
        if (!topBarHidden && !customTopBar && !topBar.hasContent()) {
            topBar.setVisibility(View.GONE);
        }
        return root;
    }

    /**
     * The body below the top bar: the layout of getLayoutId(), none when that is 0.
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        int layoutId = getLayoutId();
        return layoutId != 0 ? inflater.inflate(layoutId, parent, false) : null;
    }

    /**
     * Sets up the top bar; by default a back arrow that acts as the back key.
     */
    protected void initTopBar(TopBar topBar) {
        topBar.setLeftImage(R.drawable.common_app_icon_back);
        topBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    /**
     * The flag stops onCreateView from deciding the bar's visibility itself.
     */
    public void hideTopBar() {
        topBarHidden = true;
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the view in place of the top bar's own contents.
     */
    public void customTopBar(View view) {
        // The flag keeps the bar visible even if TopBar reports no content.
        customTopBar = true;
        if (topBar != null) {
            topBar.removeAllViews();
            topBar.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            topBar.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Returns null until onCreateView has run.
        return cacheView == null ? null : (T) cacheView.findViewById(id);
    }

    /**
     * The back key while this page is shown; true when handled here.
     */
    public boolean onFragmentBackPressed() {
        // By default the key is not handled here.
        return false;
    }

    /**
     * Shows the fragment in the view with the given id, in place of what was there.
     */
    protected void replace(int containerId, Fragment fragment) {
        // The tag is the fragment's class name. State-loss commits are allowed, so a call after
        // the state is saved still goes through but may not be restored.
        mFragmentManager.beginTransaction().replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Closes the host activity.
     */
    public void finishAll() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishAllWithResult(int resultCode) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode);
            getActivity().finish();
        }
    }

    /**
     * Closes the host activity with the result code and data.
     */
    public void finishAllWithResult(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }

    /**
     * Closes the host activity with RESULT_OK and the data as the result's extras.
     */
    public void finishAllWithResult(Bundle data) {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtras(data));
            getActivity().finish();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> toBindLifecycle() {
        // The stream ends at the event matching the one at bind time: bound after CREATE_VIEW it
        // ends at DESTROY_VIEW, after RESUME at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are sent before super, and setup events after it, so bound streams stop
        // before the fragment is torn down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // Drops every pending post, so no callback runs on a destroyed page.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
