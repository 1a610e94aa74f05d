/*
 * Wraps a provider so that its value is computed once and then reused by every later caller, using
 * double-checked locking. The volatile value field starts at a private sentinel. get reads it
 * without a lock, and only while it still holds the sentinel does it lock, recheck, call the
 * wrapped provider and store the result. After a successful store the wrapped reference is
 * cleared.
 */
package injection;

import java.util.Objects;

public final class DoubleCheckProvider<T> implements TypedProvider<T> {
    private static final Object unset = new Object();
    private volatile Object value = unset;
    private volatile TypedProvider<T> delegate;

    private DoubleCheckProvider(TypedProvider<T> delegate) {
        this.delegate = delegate;
    }

    public static <P extends TypedProvider<T>, T> TypedProvider<T> of(P delegate) {
        Objects.requireNonNull(delegate);
        // Providers that are already wrapped come back as they are, so wrapping twice adds no
        // second cache.
        return delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider<T>(delegate);
    }

    private static Object checkSame(Object value, Object newValue) {
        if (value != unset) {
            if (value != newValue) {
                throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + value + " & " + newValue + ". This is likely due to a circular dependency.");
            }
            return newValue;
        }
        return newValue;
    }

    @Override
    public T get() {
        Object tempInstance = value;
        if (tempInstance == unset) {
            synchronized (this) {
                tempInstance = value;
                if (tempInstance == unset) {
                    tempInstance = delegate.get();
                    value = checkSame(value, tempInstance);
                    delegate = null;
                }
            }
        }
        return (T) tempInstance;
    }
}
