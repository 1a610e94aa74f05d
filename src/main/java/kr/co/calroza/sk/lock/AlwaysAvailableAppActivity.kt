/*
 * Shows a list of apps from AppLockManager as rows with an icon and a label, and closes when the
 * close icon is tapped. onCreate sets up the binding, the RecyclerView and the adapter, then calls
 * loadAvailableApp. loadAvailableApp fetches the list on an IO coroutine and hands it to the
 * adapter on the UI thread. The adapter is built with the activity's PackageManager and looks up
 * each row's icon and label only when the row is bound.
 */
package kr.co.calroza.sk.lock

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.skt.thug.app.activity.BaseActivity2
import com.skt.thug.app.ui.LinearLayoutManagerWrapper
import app.ui.AlwaysAvailableAppBinding
import app.ui.AvailableAppItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.calroza.sk.R

class AlwaysAvailableAppActivity : BaseActivity2(), View.OnClickListener {

    companion object

    private lateinit var binding: AlwaysAvailableAppBinding
    private lateinit var mAvailableAppAdapter: AvailableAppAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            binding = AlwaysAvailableAppBinding.inflate(layoutInflater)
            setContentView(binding.root)
            binding.ivClose.setOnClickListener(this)
            // The RecyclerView's size is declared not to change with the adapter's contents, so
            // submitting a new list does not trigger a new layout of the RecyclerView itself.
            binding.rvAvailableApp.setHasFixedSize(true)
            binding.rvAvailableApp.layoutManager = LinearLayoutManagerWrapper(this, RecyclerView.VERTICAL, false)
            val linearLayoutDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
            // The divider decoration is added only if the drawable resolves; if it is null, the
            // list has no decoration.
            ContextCompat.getDrawable(this, R.drawable.always_available_app_divider)?.let {
                linearLayoutDecoration.setDrawable(it)
                binding.rvAvailableApp.addItemDecoration(linearLayoutDecoration)
            }
            mAvailableAppAdapter = AvailableAppAdapter(packageManager)
            binding.rvAvailableApp.adapter = mAvailableAppAdapter
            // This runs last because the coroutine's result goes to mAvailableAppAdapter, which
            // must already be assigned.
            loadAvailableApp()
        } catch (e: Exception) {
        }
    }

    private fun loadAvailableApp() {
        try {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // The list is built off the main thread; the adapter takes it on the main thread.
                    val apps = AppLockManager.INSTANCE.getBlockableApps(this@AlwaysAvailableAppActivity)
                    runOnUiThread { mAvailableAppAdapter.submitList(apps) }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        // A null view has a null id, so it matches nothing and the activity stays open.
        if (v?.id == R.id.iv_close) {
            finish()
        }
    }

    private class AvailableAppAdapter(private val packageManager: PackageManager) : ListAdapter<ApplicationInfo, AvailableAppAdapter.AvailableAppViewHolder>(DIFF_CALLBACK) {
        companion object {
            private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ApplicationInfo>() {
                override fun areItemsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo): Boolean {
                    // Rows count as the same item when their packageName matches, so DiffUtil can
                    // update or move a row instead of removing it and inserting a new one.
                    return oldItem.packageName == newItem.packageName
                }

                override fun areContentsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo): Boolean {
                    // This uses ApplicationInfo's own equals to decide whether a matched row needs
                    // rebinding.
                    return oldItem == newItem
                }
            }
        }

        class AvailableAppViewHolder(val binding: AvailableAppItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailableAppViewHolder {
            val binding = AvailableAppItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return AvailableAppViewHolder(binding)
        }

        override fun onBindViewHolder(holder: AvailableAppViewHolder, position: Int) {
            val iterator = getItem(position)
            try {
                if (position == 0) {
                    holder.binding.vTopDivider.visibility = View.VISIBLE
                } else {
                    holder.binding.vTopDivider.visibility = View.GONE
                }
                // The icon is looked up by package name and can throw if the package is no longer
                // installed.
                holder.binding.ivAppIcon.setImageDrawable(packageManager.getApplicationIcon(iterator.packageName))
            } catch (e: Exception) {
            }
            // The label has its own try block, so a failed icon lookup does not leave the label
            // unset.
            try {
                holder.binding.tvAppLabel.text = packageManager.getApplicationLabel(iterator).toString()
            } catch (e: Exception) {
            }
        }
    }
}
