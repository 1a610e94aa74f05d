/*
 * A Kotlin property that is also a no-argument function, read through get().
 */
package app.util.types;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface ValueSupplier<V> extends KProperty<V>, Function0<V> {
    V get();
}
