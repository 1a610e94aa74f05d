package app.startup;

import l9.t_2;

import t0.f_2;

public final class ContextExtensions {
    public static final <T> T getOrDefault(f_2 source, f_2.a_2<T> key, T defaultValue) {
        t_2.e(source, "<this>");
        t_2.e(key, "key");
        T value = (T) source.b(key);
        // Any null lookup result, whether absent or stored as null, yields defaultValue.
        return value == null ? defaultValue : value;
    }
}
