package cn.zalbetix.base.common.activity;

import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * A page whose streams end with it; E is its lifecycle event type (ActivityEvent, FragmentEvent).
 */
public interface ILifecycleProvider<E> {

    /**
     * Ends the stream when the page ends (destroyed, or its view destroyed for a fragment).
     */
    <T> LifecycleTransformer<T> toBindLifecycle();
}
