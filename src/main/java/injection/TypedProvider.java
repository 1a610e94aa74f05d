package injection;

import provision.ValueProvider;

/**
 * Adds no methods to ValueProvider.
 */
public interface TypedProvider<T> extends ValueProvider<T> {
}
