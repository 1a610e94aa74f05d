package kr.co.calroza.sk.lock

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.prefs.LockReminderPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.calroza.sk.lock.LockReminderSettingDialog.ReminderType

/**
 * The reminders of one lock kind while LockReminderSettingDialog edits them: loaded from
 * LockReminderPrefs when the kind is set, written back only by saveCurrentReminder.
 */
class LockReminderSettingViewModel(private val context: Context) : ViewModel() {

    private val _reminders = MutableStateFlow<List<ReminderItem>>(emptyList())
    val reminders: StateFlow<List<ReminderItem>> = _reminders.asStateFlow()

    private var type: ReminderType = ReminderType.TimeLimit

    fun setReminderType(type: ReminderType) {
        this.type = type
        _reminders.value = when (type) {
            ReminderType.TimeLimit -> LockReminderPrefs.INSTANCE.getTimeLimitItems(context)
            ReminderType.TimeTable -> LockReminderPrefs.INSTANCE.getTimeTableItems(context)
            ReminderType.Schedule -> LockReminderPrefs.INSTANCE.getScheduleItems(context)
        }
    }

    fun hasReminder(minutes: Int): Boolean = _reminders.value.any { it.value == minutes }

    /**
     * A new reminder has not been notified yet (notify 0).
     */
    fun addReminder(reminder: Int) {
        _reminders.value = _reminders.value + ReminderItem(reminder, 0)
    }

    fun removeReminder(index: Int) {
        _reminders.value = _reminders.value.toMutableList().apply { removeAt(index) }
    }

    fun getReminderCount(): Int = _reminders.value.size

    fun saveCurrentReminder() {
        when (type) {
            ReminderType.TimeLimit -> LockReminderPrefs.INSTANCE.setTimeLimitItems(context, _reminders.value)
            ReminderType.TimeTable -> LockReminderPrefs.INSTANCE.setTimeTableItems(context, _reminders.value)
            ReminderType.Schedule -> LockReminderPrefs.INSTANCE.setScheduleItems(context, _reminders.value)
        }
    }

    companion object {
        @JvmStatic
        fun create(extras: CreationExtras): LockReminderSettingViewModel =
            LockReminderSettingViewModel(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]!!)

        @JvmStatic
        fun getFactory(): ViewModelProvider.Factory = viewModelFactory {
            initializer(LockInfoFunction())
        }
    }
}
