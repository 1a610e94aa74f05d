/*
 * Shows a six-box entry screen for an app-delete code and checks it against the code kept in
 * SecurePrefs. Each edit of the hidden-cursor input goes to AppDeleteCodeViewModel, whose
 * StateFlow is collected back here and drawn into the six boxes. When six characters are present,
 * a match calls AdminChecker.release() and shows a success dialog, and a mismatch shows a failure
 * dialog. Confirming either dialog sends the user home and finishes the activity, and back
 * navigation is swallowed meanwhile.
 */
package kr.co.calroza.sk.usim

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.device.InsetsHelper
import app.ui.AppDeleteCodeBinding
import app.util.PermissionHelper
import com.skt.thug.app.activity.BaseActivity2
import com.skt.thug.app.preference.SecurePrefs
import admin.AdminChecker
import kotlinx.coroutines.launch
import kr.co.calroza.sk.R

class AppDeleteCodeActivity : BaseActivity2() {
    companion object

    private lateinit var binding: AppDeleteCodeBinding
    /**
     * Built through AppDeleteCodeViewModel.Factory, so the typed code lives in the view model and
     * outlives configuration changes.
     */
    private val viewModel by viewModels<AppDeleteCodeViewModel> { AppDeleteCodeViewModel.Factory }
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // Back navigation is blocked on this screen
        override fun handleOnBackPressed() {
        }
    }

    // 생성
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppDeleteCodeBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        // Insets are applied to top_container only on API 35 and up, where apps targeting that
        // level are drawn edge-to-edge by default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            InsetsHelper.applyWindowInsetsListener(
                findViewById(R.id.top_container),
                true,
                true
            )
        }

        binding.deleteCodeInput.apply {
            isCursorVisible = false
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The whole current text is pushed on every edit; the boxes are redrawn only
                // through the collected flow, not from here.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.updateCode(s.toString())
                }
            })
        }

        // Tied to this activity's lifecycle, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        collectDeleteCode()
    }

    private fun collectDeleteCode() {
        try {
            lifecycleScope.launch {
                // Collection stops below STARTED and restarts on return; the StateFlow replays its
                // current value, so the boxes are redrawn after a restart.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.code.collect { code ->
                        renderCode(code)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun renderCode(code: String) {
        try {
            // Builds one entry per character and pads with empty strings, e.g. "12" gives
            // ["1","2","","","",""]; for more than six characters the repeat count is negative,
            // nothing is added, and only the first six are shown.
            val list = mutableListOf<String>().apply {
                code.forEach {
                    add(it.toString())
                }

                repeat(6 - code.length) {
                    add("")
                }
            }

            binding.code1.setText(list[0])
            binding.code2.setText(list[1])
            binding.code3.setText(list[2])
            binding.code4.setText(list[3])
            binding.code5.setText(list[4])
            binding.code6.setText(list[5])

            // Values are compared as integers, so "001234" matches a stored "1234"; a non-numeric
            // value or a null stored code throws and is swallowed by the catch below, leaving no
            // dialog.
            if (code.length == 6) {
                val secureCode = SecurePrefs.getAppDeleteCode(this)
                if (secureCode!!.toInt() == code.toInt()) {
                    AdminChecker(this).release()

                    showCommonDialog(
                        getString(R.string.app_delete_code_success_title),
                        getString(R.string.app_delete_code_success_message),
                        null,
                        null,
                        getString(R.string.confirm)
                    ) { dismissAndFinish(this) }
                } else {
                    // A mismatch also ends the screen, so another attempt means opening it again.
                    showCommonDialog(
                        getString(R.string.app_delete_code_fail_title),
                        getString(R.string.app_delete_code_fail_message),
                        null,
                        null,
                        getString(R.string.confirm)
                    ) { hideKeyboardAndFinish(this) }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This and dismissAndFinish have the same body: move to the home screen, then finish.
     */
    private fun hideKeyboardAndFinish(activity: AppDeleteCodeActivity) {
        PermissionHelper.goToHome(activity)
        activity.finish()
    }

    private fun dismissAndFinish(activity: AppDeleteCodeActivity) {
        PermissionHelper.goToHome(activity)
        activity.finish()
    }
}
