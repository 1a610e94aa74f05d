package com.skt.thug.app.activity;

import androidx.lifecycle.Observer;

import core.ResultBase;
import functions.ResponseMapper;
import runtime.FunctionAdapter;
import runtime.Intrinsics;

/**
 * Wraps a ResponseMapper as a LiveData Observer. equals and hashCode go by the wrapped function,
 * so two wrappers around one mapper are equal and hash alike.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final ResponseMapper function;

    FunctionObserver(final ResponseMapper function) {
        this.function = function;
    }

    @Override
    public final ResultBase<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(final Object newValue) {
        function.invoke(newValue);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
