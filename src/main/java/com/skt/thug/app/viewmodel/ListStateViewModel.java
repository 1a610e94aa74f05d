package com.skt.thug.app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w_2;

public final class ListStateViewModel extends ViewModel {

    public static final Companion Companion = new Companion();

    private int pageIndex;

    private int selectedIndex;

    private final w8.l_2 countLiveData$delegate = w8.m_2.a(new CountLiveDataSupplier());

    private final w8.l_2 selectionLiveData$delegate = w8.m_2.a(new SelectionLiveDataSupplier());

    private final w8.l_2 indexLiveData$delegate = w8.m_2.a(new IndexLiveDataSupplier());

    public static w_2 createCountLiveData() {
        return newCountLiveData();
    }

    public static w_2 createIndexLiveData() {
        return newIndexLiveData();
    }

    public static w_2 createSelectionLiveData() {
        return newSelectionLiveData();
    }

    private static final w_2 newIndexLiveData() {
        return new w_2<>();
    }

    private static final w_2 newCountLiveData() {
        return new w_2<>();
    }

    private static final w_2 newSelectionLiveData() {
        return new w_2<>();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.getCountLiveData().k(null);
        this.getSelectionLiveData().k(null);
        this.pageIndex = 0;
        this.getIndexLiveData().k(null);
        this.selectedIndex = 0;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @SuppressWarnings("unchecked")
    public final w_2<Integer> getIndexLiveData() {
        return (w_2) this.indexLiveData$delegate.getValue();
    }

    @SuppressWarnings("unchecked")
    public final w_2<Integer> getCountLiveData() {
        return (w_2) this.countLiveData$delegate.getValue();
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    @SuppressWarnings("unchecked")
    public final w_2<Integer> getSelectionLiveData() {
        return (w_2) this.selectionLiveData$delegate.getValue();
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
