package com.skt.thug.app.activity;

/**
 * Adapts a function to an observer: each value passed to b goes straight to the function.
 */
final class FunctionObserver implements androidx.lifecycle.x_2, l9.n_2 {
    private final k9.l_2 function;

    FunctionObserver(k9.l_2 function) {
        l9.t_2.e(function, "function");

        this.function = function;
    }

    @Override
    public final w8.g_2<?> a() {
        return function;
    }

    @Override
    public final void b(Object obj) {
        function.i(obj);
    }

    /**
     * Two wrappers of the same function are equal. hashCode follows the function to stay
     * consistent with equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof androidx.lifecycle.x_2 && other instanceof l9.n_2) {
            return l9.t_2.a(a(), ((l9.n_2) other).a());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
