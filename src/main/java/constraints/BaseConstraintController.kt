package constraints

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import constraints.d_2

/**
 * Judges a tracked value of type T through the subclass's isValueConstrained, both for a one-off
 * check and as a flow.
 */
abstract class BaseConstraintController<T>(private val tracker: a2.h_2<T>) :
    d_2 {

    /**
     * Needs both a(workSpec) and a constrained reading from tracker.e() at call time.
     */
    override fun b(workSpec: c2.u_2): Boolean {
        return a(workSpec) && isValueConstrained(tracker.e())
    }

    override fun track(constraints: u1.d_2): Flow<y1.b_2> =
        callbackFlow {
            val listener = object : y1.a_2<T> {
                override fun a(value: T) {
                    val constraintsState = if (isValueConstrained(value)) {
                        y1.b_2.b_3(getTrackedValue())
                    } else {
                        y1.b_2.a_2.a
                    }
                    channel.trySend(constraintsState)
                }
            }
            tracker.c(listener)
            awaitClose { tracker.f(listener) }
        }

    protected abstract fun getTrackedValue(): Int

    protected abstract fun isValueConstrained(value: T): Boolean
}
