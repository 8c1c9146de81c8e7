/*
 * Feeds each lifecycle callback into a BehaviorSubject, and toBindLifecycle hands that subject to
 * RxLifecycle so streams end with the fragment. The setup runs in order: onAttach keeps the host
 * activity, onCreate fixes bundle, onCreateView inflates rootView, and onViewCreated calls
 * initView. onStart then sizes and places the dialog window. rootView is shared with findViewById.
 * Callbacks posted to mHandler are dropped in onDestroy. From PAUSE on, each event is emitted
 * before the super call, so bound streams end before the fragment tears down.
 */
package cn.zalbetix.base.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base dialog page: the layout of getLayoutId() in a borderless dialog, placed by the enter style
 * that initEnterStyle() picks when it starts (setEnterStyle: 1 from the left, full height; 2 from
 * the right, full height; 3 at the bottom, full width; anything else centred). bundle holds the
 * arguments (never null).
 */
public abstract class BaseDialogFragment extends DialogFragment implements ILifecycleProvider<FragmentEvent> {

    /**
     * Compared only in applyEnterStyle's switch; any other value, including the field's initial 0,
     * falls to the centred default.
     */
    private static final int STYLE_LEFT = 1;
    private static final int STYLE_RIGHT = 2;
    private static final int STYLE_BOTTOM = 3;

    /**
     * A BehaviorSubject replays its latest event to late subscribers, so bindFragment can pick the
     * matching end event, e.g. a stream bound after START ends at STOP.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Stays null when the host is not a BaseFragmentActivity.
     */
    protected BaseFragmentActivity mActivity;
    protected Bundle bundle;
    /**
     * Bound to the main thread; everything still queued is removed in onDestroy.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until onCreateView runs, and findViewById returns null until then.
     */
    protected View rootView;
    /**
     * Read by applyEnterStyle right after initEnterStyle on each start.
     */
    private int enterStyle;
    /**
     * Created on first use and reused for later messages.
     */
    private WaitDialog waitDialog;

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Picks the enter style with setEnterStyle; called when the dialog starts. Centred by default.
     */
    protected void initEnterStyle() {
    }

    /**
     * Only takes effect at the next onStart, so call it from initEnterStyle.
     */
    protected void setEnterStyle(int style) {
        this.enterStyle = style;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        // Other hosts leave mActivity null, so subclasses must check it before use.
        if (context instanceof BaseFragmentActivity) {
            mActivity = (BaseFragmentActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
        // Falls back to an empty Bundle so subclasses can read extras without null checks.
        bundle = getArguments() != null ? getArguments() : new Bundle();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog gets its content, which happens later in the fragment's
        // setup.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog window attaches the view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted before initView so streams bound inside initView are tied to the view's life.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        // getDialog is null when the fragment is not shown as a dialog; the window is then left
        // alone.
        if (getDialog() != null) {
            // Re-run on every start, so a style changed between starts applies the next time.
            initEnterStyle();
            applyEnterStyle();
        }
    }

    private void applyEnterStyle() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        // Clears the dialog's own frame so only the layout's background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        // Example: style 3 gives gravity BOTTOM, width MATCH_PARENT and height WRAP_CONTENT, a
        // full-width sheet at the bottom.
        switch (enterStyle) {
            case STYLE_LEFT:
                lp.gravity = Gravity.START;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case STYLE_RIGHT:
                lp.gravity = Gravity.END;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case STYLE_BOTTOM:
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                lp.gravity = Gravity.CENTER;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
        // Changed params reach the window only through setAttributes.
        window.setAttributes(lp);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Searches only this dialog's layout; the unchecked cast means a wrong T fails with
        // ClassCastException in the caller.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    /**
     * Closes the dialog and the activity that hosts it.
     */
    public void finishAll() {
        // The state-loss variant avoids an exception when the host's state is already saved.
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public <T> LifecycleTransformer<T> toBindLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Emitted before super so streams ending at PAUSE stop before the fragment pauses.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    public void showWaitDialog(String message) {
        // Without an activity there is no window to show the wait dialog in.
        if (getActivity() == null) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity());
        }
        waitDialog.show(message, true, null);
    }

    public void dismissWaitDialog() {
        // Safe to call when nothing was shown.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // A null token matches every callback and message on this handler.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
