package app.util.types;

import w8.g_2;

/**
 * Joins PairBase and g_2 for one result type and declares nothing of its own.
 */
public interface ResultHolder<R> extends PairBase<R>, g_2<R> {
}
