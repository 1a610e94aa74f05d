/*
 * A Kotlin property that is also a two-argument function. getHolder exposes a callable with the
 * same D, E to V shape.
 */
package app.util.types;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface PairMapper<D, E, V> extends KProperty<V>, Function2<D, E, V> {
    PairHolder<D, E, V> getHolder();

    V getValue(D p0, E p1);

    interface PairHolder<D, E, V> extends ResultHolder<V>, Function2<D, E, V> {
    }
}
