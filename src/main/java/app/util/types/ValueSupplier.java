package app.util.types;

import k9.a_2;

/**
 * Supplies a value of type V through get, which takes no arguments.
 */
public interface ValueSupplier<V> extends ValueBase<V>, a_2<V> {
    V get();
}
