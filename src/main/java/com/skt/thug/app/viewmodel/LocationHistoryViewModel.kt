/*
 * Holds the location-history screen state: a lazily created history LiveData, the repository's
 * search-history LiveData, and page, count and total counters that callers set and read without
 * range checks. Fetches run as coroutines in viewModelScope through the repository; this class
 * never posts their results itself. onCleared sets the counters back to zero and empties both
 * LiveData objects.
 */
package com.skt.thug.app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skt.thug.app.retroit.GetLocationSearchHistoryResponse
import com.skt.thug.app.volley.parameter.model.LocationHistory
import kotlinx.coroutines.launch

class LocationHistoryViewModel(private val repository: LocationHistoryRepository): ViewModel() {
    @Suppress("UNCHECKED_CAST")
    private val historyLiveData = lazy(LocationHistoryViewModelSupplier() as () -> MutableLiveData<MutableList<LocationHistory>>)
    private val searchHistoryLiveData = repository.getLiveData()

    private var page: Int = 0
    private var count: Int = 0
    private var total: Int = 0

    override fun onCleared() {
        super.onCleared()
        page = 0
        count = 0
        total = 0
        // The first value forces the lazy holder, so the LiveData is created here even if it was
        // never read before.
        historyLiveData.value.value = null
        // This is the repository's own LiveData object, so clearing it also clears what the
        // repository holds.
        searchHistoryLiveData.value = null
    }

    /**
     * Earlier launches are not cancelled, so repeated calls can run several fetches at once; all
     * of them stop when the view model is cleared.
     */
    fun getLocationHistory(context: Context, childSeq: Long, pageNumber: Int) = viewModelScope.launch {
        repository.fetchLocationHistory(context, childSeq, pageNumber)
    }

    fun getSearchHistoryLiveData(): MutableLiveData<GetLocationSearchHistoryResponse> {
        return searchHistoryLiveData
    }

    fun getHistoryLiveData(): MutableLiveData<MutableList<LocationHistory>> {
        return historyLiveData.value
    }

    fun getTotal(): Int {
        return total
    }

    fun getCount(): Int {
        return count
    }

    fun getPage(): Int {
        return page
    }

    fun setTotal(total: Int) {
        this.total = total
    }

    fun setCount(count: Int) {
        this.count = count
    }

    fun setPage(page: Int) {
        this.page = page
    }

    companion object {
        @JvmStatic
        fun createEmptyLiveData(): MutableLiveData<MutableList<LocationHistory>> {
            return MutableLiveData<MutableList<LocationHistory>>()
        }
    }
}
