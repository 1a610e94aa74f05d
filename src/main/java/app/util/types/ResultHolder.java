package app.util.types;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Joins KCallable and Function for one result type and declares nothing of its own.
 */
public interface ResultHolder<R> extends KCallable<R>, Function<R> {
}
