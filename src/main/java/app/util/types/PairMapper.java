package app.util.types;

import k9.p_2;

/**
 * Maps two arguments, of types D and E, to a value of type V.
 */
public interface PairMapper<D, E, V> extends ValueBase<V>, p_2<D, E, V> {
    PairHolder<D, E, V> getHolder();

    V getValue(D p0, E p1);

    interface PairHolder<D, E, V> extends ResultHolder, p_2<D, E, V> {
    }
}
