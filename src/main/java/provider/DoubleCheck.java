package provider;

import ij.a_2;

/**
 * Memoizes the first value from the wrapped provider and returns it on every later get(), building
 * it at most once across threads.
 */
public final class DoubleCheck implements a_2 {
    public static final Object UNINITIALIZED = new Object();

    /**
     * Both fields are volatile so that the unsynchronized first read in get() sees a value fully
     * published by another thread. The sentinel also lets a null result be memoized.
     */
    public volatile Object instance = UNINITIALIZED;
    public volatile a_2 provider;

    public DoubleCheck(a_2 provider) {
        this.provider = provider;
    }

    /**
     * Wraps a {@link a_2} in a {@link DoubleCheck} if not already a {@link
     * DoubleCheck}.
     */
    public static a_2 wrap(a_2 provider) {
        Preconditions.requireNonNullObject(provider);
        // An existing DoubleCheck is returned as is, so wrapping twice never adds a second layer.
        return (provider instanceof DoubleCheck) ? provider : new DoubleCheck(provider);
    }

    /**
     * The lock is reentrant, so a provider that calls back into this same DoubleCheck stores a
     * value first. A different outer result then throws here.
     */
    public static Object checkResult(Object previous, Object current) {
        boolean memoized = previous != UNINITIALIZED;

        if (memoized && previous != current) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + previous
                            + " & "
                            + current
                            + ". "
                            + "This is likely due to a circular dependency.");
        }
        return current;
    }

    /** {@inheritDoc} */
    @Override
    public Object get() {
        Object result = instance;

        if (result == UNINITIALIZED) {
            synchronized (this) {
                // The value is read again under the lock because another thread may have stored
                // one after the first check.
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = checkResult(instance, result);

                    // Null out the reference to the provider. We are never going to need it again,
                    // so we
                    // can make it eligible for GC.
                    provider = null;
                }
            }
        }

        return result;
    }
}
