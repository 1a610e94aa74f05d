/*
 * Marker subtype of TypedProvider that declares no methods of its own.
 */
package injection;

public interface ScopedProvider<T> extends TypedProvider<T> {
}
