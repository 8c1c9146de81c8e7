/*
 * Publishes each lifecycle callback of the fragment into a BehaviorSubject, from which
 * bindUntilFragmentEvent builds transformers that react to one chosen event. Creation-side events
 * are sent after the super call and teardown-side events before it. That way, streams bound to
 * PAUSE through DETACH see the event before the base class runs its own teardown.
 */
package cn.com.jalmevan.usercenter714.uc325.main.vm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.rx.IBaseRxView;
import cn.com.jalmevan.rx.lifecycle.FragmentEvent;
import cn.com.jalmevan.rx.lifecycle.RxLifecycleTransformer;

import io.reactivex.subjects.BehaviorSubject;

/**
 * A loading fragment with a plain success layout (no binding) whose streams can be bound to its
 * lifecycle, as BaseRxLoadingFragment does for binding pages: each lifecycle step is published,
 * and bindUntilFragmentEvent ends a stream at the given step.
 */
public abstract class BaseLoadingRxFragment extends BaseLodingFragment implements IBaseRxView {
    /**
     * A BehaviorSubject replays the latest event to each new subscriber. A stream bound to the
     * event that was last sent therefore sees it at once.
     */
    private final BehaviorSubject<FragmentEvent> lifecycle = BehaviorSubject.create();

    @Override
    public <T> RxLifecycleTransformer<T> bindToFragmentDetach() {
        // DETACH is the last event sent, so this binding lasts the longest.
        return bindUntilFragmentEvent(FragmentEvent.DETACH);
    }

    @Override
    public <T> RxLifecycleTransformer<T> bindUntilFragmentEvent(final FragmentEvent event) {
        // The filter lets through only the chosen event, e.g. DESTROY_VIEW, and ignores all
        // others.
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
