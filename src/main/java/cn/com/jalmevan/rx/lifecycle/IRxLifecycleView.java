/*
 * Views supply transformers that end a stream at fragment detach or at a chosen FragmentEvent.
 */
package cn.com.jalmevan.rx.lifecycle;

public interface IRxLifecycleView {

    <T> RxLifecycleTransformer<T> bindToFragmentDetach();

    <T> RxLifecycleTransformer<T> bindUntilFragmentEvent(final FragmentEvent event);
}
