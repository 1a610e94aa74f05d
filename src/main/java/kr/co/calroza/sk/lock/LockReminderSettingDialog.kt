/*
 * Shows a modal dialog that lists up to three reminder times for one of three reminder types, and
 * lets the user add, delete and save them. The dialog renders type-specific title and description
 * text, then mirrors the view model's reminder list into three fixed rows through a
 * lifecycle-bound collector. Row delete buttons remove by position, the register button opens a
 * time picker, and confirming saves through the view model before calling onConfirm and
 * dismissing. Every count check (no duplicates, at most three) is done against the view model,
 * which owns the list.
 */
package kr.co.calroza.sk.lock

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.ContextCompat
import app.ui.DialogLockReminderTimeLimitBinding
import app.device.InsetsHelper
import kotlinx.coroutines.launch
import kr.co.calroza.sk.R
import java.util.Locale

/**
 * The type and onConfirm values come only from the constructor, so they are not part of the
 * fragment's saved state.
 */
class LockReminderSettingDialog(
    private val type:ReminderType = ReminderType.TimeLimit,
    private val onConfirm:() -> Unit = {}
) : DialogFragment(), View.OnClickListener {
    private var _binding: DialogLockReminderTimeLimitBinding? = null
    // This throws if used outside the span from onCreateView to onDestroyView, because _binding is
    // null there.
    private val binding get() = _binding!!

    // The view model is scoped to this dialog itself, so its reminder list lives and dies with the
    // dialog rather than with the host.
    private val viewModel by viewModels<LockReminderSettingViewModel>(
        ownerProducer = { this },
        factoryProducer = SecondLockSupplier()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-null bundle means the framework recreated the dialog, which would rebuild it with
        // the default type and an empty onConfirm, so the restored copy closes itself instead.
        if(savedInstanceState != null){
            try{
                dismiss()
                return
            }catch (_:Exception){}
        }

        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Translucent)
        // The dialog cannot be dismissed by back press or an outside tap, so the negative and
        // positive buttons are the only exits.
        this@LockReminderSettingDialog.isCancelable = false
    }

    sealed class ReminderType{
        data object TimeLimit:ReminderType()
        data object TimeTable:ReminderType()
        data object Schedule:ReminderType()

        /**
         * fromIndex inverts this mapping, so TimeLimit round-trips as 0 to TimeLimit.
         */
        fun getIndex():Int = when(this){
            TimeLimit -> 0
            TimeTable -> 1
            Schedule -> 2
        }

        companion object{
            /**
             * Any unknown index falls back to TimeLimit; for example fromIndex(5) and
             * fromIndex(-1) both return TimeLimit.
             */
            fun fromIndex(index: Int):ReminderType = when(index){
                0 -> TimeLimit
                1 -> TimeTable
                2 -> Schedule
                else -> TimeLimit
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogLockReminderTimeLimitBinding.inflate(inflater, container, false)

        InsetsHelper.styleDialog(getDialog(), binding.topContainer)

        try {
            // Each branch underlines a fixed character range and colours from index 30 to the end
            // of the localized string. If a translation is shorter than these offsets, setSpan
            // throws, the catch below swallows it, and the description keeps its layout default
            // while the title is already set.
            if(type == ReminderType.TimeLimit) {
                    binding.title.text = getString(R.string.lock_reminder_time_limit_title)

                    val desc = getString(R.string.lock_reminder_time_limit_desc)
                    val descBuilder = SpannableStringBuilder(desc)
                    descBuilder.setSpan(
                        UnderlineSpan(),
                        10,
                        21,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    descBuilder.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.main_color
                            )
                        ),
                        30,
                        desc.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )

                    binding.desc.setText(descBuilder)
            }else if(type == ReminderType.TimeTable){
                binding.title.text = getString(R.string.lock_reminder_time_table_schedule_title)

                val desc = getString(R.string.lock_reminder_time_table_desc)
                val descBuilder = SpannableStringBuilder(desc)
                descBuilder.setSpan(
                    UnderlineSpan(),
                    8,
                    19,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                descBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.main_color
                        )
                    ),
                    30,
                    desc.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.desc.setText(descBuilder)
            }else if(type == ReminderType.Schedule){
                binding.title.text = getString(R.string.lock_reminder_time_table_schedule_title)

                val desc = getString(R.string.lock_reminder_schedule_desc)
                val descBuilder = SpannableStringBuilder(desc)
                descBuilder.setSpan(
                    UnderlineSpan(),
                    8,
                    19,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                descBuilder.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.main_color
                        )
                    ),
                    30,
                    desc.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                binding.desc.setText(descBuilder)
            }
        }catch (ex:Exception){

        }

        binding.item1Delete.setOnClickListener(this)
        binding.item2Delete.setOnClickListener(this)
        binding.item3Delete.setOnClickListener(this)
        binding.register.setOnClickListener(this)
        binding.negative.setOnClickListener(this)
        binding.positive.setOnClickListener(this)

        // ViewModel 관찰
        lifecycleScope.launch {
            // Collection runs only while the dialog is at least STARTED and restarts on each
            // return to STARTED, so each restart re-renders the rows from the current list.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reminders 관찰
                launch {
                    viewModel.reminders.collect { reminders ->
                        showItems(reminders)
                    }
                }
            }
        }

        // ReminderType 설정
        viewModel.setReminderType(type)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the view hierarchy, while the fragment itself can
        // outlive its view.
        _binding = null
    }

    private fun formatTimeLimit(minutes: Int): String {
        // Minutes are zero-padded to at least two digits, so 5 becomes "05" and 120 stays "120".
        return getString(R.string.lock_reminder_time_limit_item, String.format(Locale.getDefault(),"%02d", minutes))
    }

    private fun showItems(reminders: List<ReminderItem>) {
        try{
            // Rows fill in list order. The register button and its spacer are hidden only at three
            // items, the same limit showTimeLimitDialog enforces. A size above three matches no
            // branch and leaves the rows unchanged.
            when(reminders.size){
                0 -> {
                    binding.item1.visibility = View.GONE
                    binding.item2.visibility = View.GONE
                    binding.item3.visibility = View.GONE
                    binding.registerTopSpace.visibility = View.GONE
                    binding.register.visibility = View.VISIBLE
                }
                1 -> {
                    binding.item1.visibility = View.VISIBLE
                    binding.item2.visibility = View.GONE
                    binding.item3.visibility = View.GONE
                    binding.registerTopSpace.visibility = View.VISIBLE
                    binding.register.visibility = View.VISIBLE
                    // Emptying the unused rows keeps stale times from reappearing if those rows
                    // are shown again before being refilled.
                    binding.item1Time.text = formatTimeLimit(reminders[0].value)
                    binding.item2Time.text = ""
                    binding.item3Time.text = ""
                }
                2 -> {
                    binding.item1.visibility = View.VISIBLE
                    binding.item2.visibility = View.VISIBLE
                    binding.item3.visibility = View.GONE
                    binding.registerTopSpace.visibility = View.VISIBLE
                    binding.register.visibility = View.VISIBLE
                    binding.item1Time.text = formatTimeLimit(reminders[0].value)
                    binding.item2Time.text = formatTimeLimit(reminders[1].value)
                    binding.item3Time.text = ""
                }
                3 -> {
                    binding.item1.visibility = View.VISIBLE
                    binding.item2.visibility = View.VISIBLE
                    binding.item3.visibility = View.VISIBLE
                    binding.registerTopSpace.visibility = View.GONE
                    binding.register.visibility = View.GONE
                    binding.item1Time.text = formatTimeLimit(reminders[0].value)
                    binding.item2Time.text = formatTimeLimit(reminders[1].value)
                    binding.item3Time.text = formatTimeLimit(reminders[2].value)
                }
            }
        }catch (ex:Exception){

        }

    }

    fun addTimeLimitItem(minutes:Int){
        // A value already present shows a toast and is not added, so each minute value appears at
        // most once.
        if(viewModel.hasReminder(minutes)) { // 같은 값 체크
            Toast.makeText(context, R.string.lock_reminder_time_limit_register_exist, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.addReminder(reminder = minutes)
    }

    private fun deleteFirstItem(){
        try{
            // The indices 0, 1 and 2 match rows item1 to item3, whose order follows the list order
            // rendered by showItems.
            viewModel.removeReminder(0)
        }catch (_:Exception){}
    }

    private fun deleteSecondItem(){
        try{
            viewModel.removeReminder(1)
        }catch (_:Exception){}
    }

    private fun deleteThirdItem(){
        try{
            viewModel.removeReminder(2)
        }catch (_:Exception){}
    }

    private fun saveAndClose(){
        try{
            // Saving runs before onConfirm so the callback sees the stored reminders. If saving
            // throws, the catch skips both the callback and dismiss, and the dialog stays open.
            viewModel.saveCurrentReminder()
            onConfirm()
            dismiss()
        }catch (ex:Exception){

        }
    }

    private fun showTimeLimitDialog(){
        try {
            // At three reminders the picker is not opened, matching the hidden register button.
            if (viewModel.getReminderCount() == 3)
                return

            // 시간 선택 Dialog 표시
            LockTimeDialogFragment(false, LockGroupFunction(this))
                .show(
                parentFragmentManager,
                "LockReminderTimeDialog"
            )
        }catch (_:Exception){}
    }

    override fun onClick(v: View?) {
        // The negative button dismisses without saving, so additions and deletions made in this
        // dialog are not stored.
        when(v?.id){
            R.id.item1_delete -> deleteFirstItem()
            R.id.item2_delete -> deleteSecondItem()
            R.id.item3_delete -> deleteThirdItem()
            R.id.register -> showTimeLimitDialog()
            R.id.negative -> dismiss()
            R.id.positive -> saveAndClose()
        }
    }

    companion object
}
