/*
 * Base RxJava subscriber that asks for Integer.MAX_VALUE items as soon as it subscribes and hands
 * each onNext item to the abstract accept. Completion and error signals do nothing.
 */
package cn.zalbetix.base.common.utils.rx;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

public abstract class BaseRxBusSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Integer.MAX_VALUE);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        accept(t);
    }

    /**
     * 实现消息接收处理
     * @param t
     */
    protected abstract void accept(T t);

    @Override
    public void onError(Throwable t) {

    }
}
