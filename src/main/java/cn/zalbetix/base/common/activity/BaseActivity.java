package cn.zalbetix.base.common.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.zalbetix.base.common.utils.app.BarUtils;
import cn.zalbetix.base.common.utils.app.RunTimePermissionUtil;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Base activity of the library. onCreate hands the intent's extras (never null) to initBundle,
 * sets the layout of getLayoutId() unless hasContentView() is false, then calls initView().
 * Streams bound with toBindLifecycle() end when it is destroyed.
 */
public abstract class BaseActivity extends FragmentActivity implements ILifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound later still
     * knows the current lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before initBundle and initView, so streams bound there end at DESTROY.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        // Subclasses always get a bundle, empty when the intent has no extras.
        initBundle(extras != null ? extras : new Bundle());
        if (hasContentView()) {
            // When hasContentView is false, getLayoutId is never called and the subclass sets its
            // content itself.
            setContentView(getLayoutId());
        }
        initView();
    }

    protected void initBundle(Bundle bundle) {
    }

    protected boolean hasContentView() {
        return true;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Status bar on a white background.
     *
     * @param immersive content under a transparent status bar
     * @param darkFont  dark status bar icons
     */
    public void setSystemBar(boolean immersive, boolean darkFont) {
        setSystemBar(immersive, darkFont, Color.WHITE);
    }

    public void setSystemBar(boolean immersive, boolean darkFont, int color) {
        BarUtils.setStyle(this, immersive, darkFont, color);
    }

    @Override
    public <T> LifecycleTransformer<T> toBindLifecycle() {
        // bindActivity ends a stream at the event that pairs with the one it was bound in: CREATE
        // to DESTROY, START to STOP, RESUME to PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /** Asks for one runtime permission; the callback hears whether it was granted. */
    public void requestPermission(String permission, PermissionCallBack callBack) {
        RunTimePermissionUtil.requestPermissions(this, callBack, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first so fragments get their results, then RunTimePermissionUtil routes the
        // result to the waiting callback.
        RunTimePermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Closing events are emitted before super, so bound streams end while the activity is
        // still usable.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
