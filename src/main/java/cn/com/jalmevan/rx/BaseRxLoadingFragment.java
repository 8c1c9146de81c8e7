/*
 * Publishes each lifecycle callback as a FragmentEvent on a BehaviorSubject, and builds
 * RxLifecycleTransformer instances from that subject filtered down to one event. The attach,
 * create, view, start and resume events are sent after the super call. The pause through detach
 * events are sent before it, so observers of a teardown event hear it before the base fragment's
 * own teardown runs.
 */
package cn.com.jalmevan.rx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.rx.lifecycle.FragmentEvent;
import cn.com.jalmevan.rx.lifecycle.RxLifecycleTransformer;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A loading fragment whose streams can be bound to its lifecycle: each lifecycle step is
 * published, and bindUntilFragmentEvent ends a stream at the given step.
 */
public abstract class BaseRxLoadingFragment<B extends ViewDataBinding> extends BaseBindingLoadingFragment<B>
        implements IBaseRxView {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a transformer built
     * after an event was sent can still see that event if it is the one it filters for.
     */
    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();

    @Override
    public <T> RxLifecycleTransformer<T> bindToFragmentDetach() {
        return bindUntilFragmentEvent(FragmentEvent.DETACH);
    }

    @Override
    public <T> RxLifecycleTransformer<T> bindUntilFragmentEvent(final FragmentEvent event) {
        // Only the requested event passes the filter, so binding to PAUSE ignores every other
        // step; such an event can arrive more than once, since onPause runs on each pause.
        return new RxLifecycleTransformer<>(lifecycle.filter(e -> e == event));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycle.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycle.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycle.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycle.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycle.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycle.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycle.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycle.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycle.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
