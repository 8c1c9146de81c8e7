package cn.zalbetix.base.common.utils.rx;

import cn.zalbetix.base.common.activity.ILifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Event bus. A sticky event is kept (the last one of each class) and handed to every later
 * subscriber of its class until it is removed. Subscriptions of a page (an ILifecycleProvider)
 * end with the page.
 */
public class RxBus {

    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads see a
     * fully built bus.
     */
    private static volatile RxBus instance;

    /**
     * toSerialized lets post() be called from several threads at once. A PublishProcessor only
     * delivers to current subscribers, so events posted earlier are lost unless they are sticky.
     */
    private final FlowableProcessor<Object> bus = PublishProcessor.create().toSerialized();
    /**
     * One sticky event per class; a later postSticky of the same class replaces it.
     */
    private final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void postSticky(Object event) {
        // Keyed by the exact runtime class, so on subscribing only a request for that same class
        // gets it. A null event throws here.
        stickyEvents.put(event.getClass(), event);
        post(event);
    }

    public void removeStickyEvent(Class<?> eventType) {
        stickyEvents.remove(eventType);
    }

    /**
     * Events of the class, starting with the kept sticky one if there is one, for as long as the
     * owner lives when it is an ILifecycleProvider.
     */
    public <T> Flowable<T> toFlowableSticky(Object owner, Class<T> eventType) {
        Flowable<T> flowable = bus.ofType(eventType);
        Object sticky = stickyEvents.get(eventType);
        if (sticky != null) {
            // The sticky event is read once, when this is called; a sticky event posted or removed
            // later doesn't change how this flowable starts.
            flowable = flowable.startWith(eventType.cast(sticky));
        }
        return bind(owner, flowable);
    }

    /**
     * Delivers the events of the class (the kept sticky one first) on the main thread.
     */
    public <T> void subscribe(Object owner, Class<T> eventType, BaseRxBusSubscriber<T> subscriber) {
        toFlowableSticky(owner, eventType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @SuppressWarnings("unchecked")
    private <T> Flowable<T> bind(Object owner, Flowable<T> flowable) {
        if (owner instanceof ILifecycleProvider) {
            // Unchecked cast, because the provider's type parameter isn't known here.
            return flowable.compose(((ILifecycleProvider<Object>) owner).<T>toBindLifecycle());
        }
        return flowable;
    }
}
