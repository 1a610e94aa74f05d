package com.skt.thug.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Makes TesterLoginViewModel over the given Google-login repository.
 */
public final class RepositoryViewModelFactory implements ViewModelProvider.Factory {

    private final GoogleLoginRepository repository;

    public RepositoryViewModelFactory(GoogleLoginRepository repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (!modelClass.isAssignableFrom(TesterLoginViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new TesterLoginViewModel(this.repository);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return ViewModelProvider.Factory.super.create(modelClass, extras);
    }
}
