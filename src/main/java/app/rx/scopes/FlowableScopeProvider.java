package app.rx.scopes;

import io.reactivex.FlowableSubscriber;

/**
 * A {@link FlowableSubscriber} that wraps a subscriber and supports a
 * {@link #delegate()} accessor as well as the methods of
 * {@link org.reactivestreams.Subscription} to facilitate cancelling and requesting.
 */
public interface FlowableScopeProvider<T> extends FlowableSubscriber<T>, org.reactivestreams.Subscription, io.reactivex.disposables.Disposable {
    /** The wrapped delegate subscriber. */
    org.reactivestreams.Subscriber<? super T> delegate();
}
