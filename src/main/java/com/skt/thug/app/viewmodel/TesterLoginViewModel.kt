/*
 * Runs a tester login through the repository and exposes the repository's login-result LiveData.
 * googleLogin keeps at most one login job running, and onCleared cancels that job and empties the
 * result.
 */
package com.skt.thug.app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.skt.thug.app.volley.parameter.GoogleLoginResponse
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TesterLoginViewModel(private val repository: GoogleLoginRepository) : ViewModel() {
    private var loginJob: Job? = null
    private val googleLoginResult = repository.getLiveData()

    override fun onCleared() {
        super.onCleared()
        loginJob?.cancel()
        googleLoginResult.value = null
    }

    fun getGoogleLoginResult(): MutableLiveData<GoogleLoginResponse> {
        return googleLoginResult
    }

    fun googleLogin(context: Context, id: String, password: String) {
        // Cancelling first means only the most recent login can finish.
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            // Only IOException is swallowed, which leaves the result unchanged; other exceptions
            // go on to viewModelScope.
            try {
                repository.login(context, id, password)
            } catch (e: IOException) {
                // networking exception을 핸들링하면 좋을까? (유저가 읽을 수 있는 에러 메시지?)
            }
        }
    }

    companion object
}
