/*
 * Supplies CreationExtras for a lazily built view model. It returns the producer's result when a
 * producer is given and that result is non-null, and otherwise the activity's default extras.
 * MainV2Activity passes a null producer, so there it always falls back to the defaults.
 */
package kr.co.calroza.sk.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public DefaultExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = this.extrasProducer;
        if (producer == null || (extras = (CreationExtras) producer.invoke()) == null) {
            return this.activity.getDefaultViewModelCreationExtras();
        }
        return extras;
    }
}
