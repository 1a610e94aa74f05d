/*
 * Stateless Kotlin Function1 from CreationExtras to MainViewModel, so one instance can back any
 * number of ViewModel creations.
 */
package kr.co.calroza.sk.main;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Hands the creation extras to MainViewModel.create.
 */
public final class MainResultMapper implements Function1<CreationExtras, MainViewModel> {
    @Override
    public final MainViewModel invoke(CreationExtras obj) {
        return MainViewModel.create(obj);
    }
}
