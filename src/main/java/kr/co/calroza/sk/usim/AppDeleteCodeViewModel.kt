/*
 * Holds the digits typed on the app-delete code screen as a StateFlow and mirrors each update into
 * SavedStateHandle under "deleteCode". The init block restores that value, so partial input comes
 * back after the process is recreated. The Factory is required to supply the Application and the
 * handle.
 */
package kr.co.calroza.sk.usim

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.Companion.APPLICATION_KEY
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.skt.thug.app.BaseApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AppDeleteCodeViewModel(application: Application, private val savedStateHandle: SavedStateHandle) : AndroidViewModel(application) {
    companion object {
        val Factory: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // The cast throws if the application is not a BaseApplication.
                val application = this[APPLICATION_KEY] as BaseApplication
                val savedStateHandle = createSavedStateHandle()
                AppDeleteCodeViewModel(application, savedStateHandle)
            }
        }
    }

    /**
     * Starts empty, so the screen first renders six blank boxes.
     */
    private val _code = MutableStateFlow<String>("")
    val code: StateFlow<String> = _code.asStateFlow()

    init {
        viewModelScope.launch {

            // A missing key leaves the code empty.
            savedStateHandle.get<String>("deleteCode")?.let { saved ->
                _code.update {
                    saved
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun updateCode(code: String) {
        _code.update {
            code
        }

        // The key must match the one read in init for restoration to work.
        savedStateHandle["deleteCode"] = code
    }
}
