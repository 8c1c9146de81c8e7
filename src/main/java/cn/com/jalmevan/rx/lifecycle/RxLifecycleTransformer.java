/*
 * Cuts off any of the five RxJava stream kinds as soon as the until observable emits its first
 * item, each through the operator that fits that type.
 */
package cn.com.jalmevan.rx.lifecycle;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;

import java.util.concurrent.CancellationException;

import org.reactivestreams.Publisher;

/**
 * Ends a stream when the given signal emits (a lifecycle event of the view), so a result never
 * reaches a view that is gone.
 */
public class RxLifecycleTransformer<T> implements ObservableTransformer<T, T>, SingleTransformer<T, T>,
        MaybeTransformer<T, T>, FlowableTransformer<T, T>, CompletableTransformer {
    private final Observable<?> until;

    public RxLifecycleTransformer(Observable<?> until) {
        this.until = until;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // An Observable completes normally when until emits.
        return upstream.takeUntil(until);
    }

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        // firstOrError turns until into a Single. When that Single succeeds, Single.takeUntil ends
        // the stream with a CancellationException rather than a value.
        return upstream.takeUntil(until.firstOrError());
    }

    @Override
    public MaybeSource<T> apply(Maybe<T> upstream) {
        // A Maybe ends empty when until emits first.
        return upstream.takeUntil(until.firstElement());
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Flowable.takeUntil needs a Publisher, so until is converted. LATEST is enough because
        // any one signal stops the stream.
        return upstream.takeUntil(until.toFlowable(io.reactivex.BackpressureStrategy.LATEST));
    }

    @Override
    public CompletableSource apply(Completable upstream) {
        // The stream races a branch that fails with CancellationException when until emits.
        // Whichever terminates first decides the outcome, and the other is disposed.
        return Completable.ambArray(upstream, until.firstOrError().flatMapCompletable(
                new Function<Object, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Object ignored) {
                        return Completable.error(new CancellationException());
                    }
                }));
    }
}
