package injection;

import javax.inject.Provider;

/**
 * Adds no methods to Provider.
 */
public interface TypedProvider<T> extends Provider<T> {
}
