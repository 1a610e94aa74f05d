/*
 * Holds list screen state inside a ViewModel: two plain ints for the page and the selected
 * position, and three lazily created integer LiveData for count, selection and index. The ints are
 * read and written only through their getters and setters. Each LiveData is created by its
 * supplier class when its getter first runs. onCleared resets everything, setting the LiveData
 * values to null and both ints to zero.
 */
package com.skt.thug.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ListStateViewModel extends ViewModel {

    public static final Companion Companion = new Companion();

    /**
     * Plain field, not observable: changing it notifies no one, unlike the LiveData fields.
     */
    private int pageIndex;

    private int selectedIndex;

    /**
     * A delegate allocates its LiveData only when its getter first runs. onCleared calls all three
     * getters, so by then every one exists.
     */
    private final Lazy countLiveData$delegate = LazyKt.lazy(new CountLiveDataSupplier());

    private final Lazy selectionLiveData$delegate = LazyKt.lazy(new SelectionLiveDataSupplier());

    private final Lazy indexLiveData$delegate = LazyKt.lazy(new IndexLiveDataSupplier());

    public static MutableLiveData createCountLiveData() {
        return newCountLiveData();
    }

    public static MutableLiveData createIndexLiveData() {
        return newIndexLiveData();
    }

    public static MutableLiveData createSelectionLiveData() {
        return newSelectionLiveData();
    }

    private static final MutableLiveData newIndexLiveData() {
        return new MutableLiveData<>();
    }

    private static final MutableLiveData newCountLiveData() {
        return new MutableLiveData<>();
    }

    private static final MutableLiveData newSelectionLiveData() {
        return new MutableLiveData<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Observers that are still attached receive null, so any Integer observer of these three
        // must handle null.
        this.getCountLiveData().setValue(null);
        this.getSelectionLiveData().setValue(null);
        // The ints go back to 0, so a read after clearing gives 0 rather than the last page or
        // selection.
        this.pageIndex = 0;
        this.getIndexLiveData().setValue(null);
        this.selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<Integer> getIndexLiveData() {
        return (MutableLiveData) this.indexLiveData$delegate.getValue();
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<Integer> getCountLiveData() {
        return (MutableLiveData) this.countLiveData$delegate.getValue();
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    @SuppressWarnings("unchecked")
    public final MutableLiveData<Integer> getSelectionLiveData() {
        return (MutableLiveData) this.selectionLiveData$delegate.getValue();
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public static final class Companion {

        private Companion() {
        }

    }
}
