/*
 * ViewModelProvider factory that builds LocationHistoryViewModel around the repository it was
 * constructed with, so the view model uses that repository.
 */
package com.skt.thug.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class LocationHistoryViewModelFactory implements ViewModelProvider.Factory {

    private final LocationHistoryRepository repository;

    public LocationHistoryViewModelFactory(LocationHistoryRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom accepts LocationHistoryViewModel itself or any supertype, such as
        // ViewModel; any other class throws IllegalArgumentException.
        if (!modelClass.isAssignableFrom(LocationHistoryViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new LocationHistoryViewModel(this.repository);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // Delegates to the interface default, which calls the one-argument create and ignores the
        // extras.
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
