package rx.scheduler;

import reactive.disposable.Disposable;

/**
 * Provides a mechanism for receiving push-based notifications.
 *
 * @param <T>
 *          the type of item the Observer expects to observe
 */
public interface Observer2<T> {

    /**
     * Hands the Observer the {@link Disposable} of this subscription.
     *
     * @param disposable
     *              the {@link Disposable} of this subscription
     */
    void onSubscribe(Disposable disposable);

    /**
     * Emits an item to the {@code Observer2}.
     *
     * @param t
     *              the emitted item
     */
    void onNext(T t);

    /**
     * Signals an error to the {@code Observer2}.
     *
     * @param t
     *              the error to signal
     */
    void onError(Throwable t);

    /**
     * Signals that no further items will be emitted.
     */
    void onComplete();
}
