/*
 * Shows a centred list of strings and reports the tapped one. newInstance stores the list in the
 * arguments bundle under "items". init, which needs the dialog_list view already inflated, copies
 * that list into items and binds the adapter. A tap sends the chosen string to mDefaultListener's
 * positive callback, then dismisses.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

open class ItemListDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Center)
    }

    val items = ArrayList<String>()
    lateinit var adapter: MyAdapter

    companion object {
        fun newInstance(items: ArrayList<String>): ItemListDialog {
            val bundle =  Bundle()
            bundle.putStringArrayList("items", items)

            val dialog = ItemListDialog()
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_list
    }

    override fun init() {
        arguments?.let {
            it.getStringArrayList("items")?.let {
                // Clearing first keeps a repeated init from listing the same strings twice; with
                // no arguments or no "items" key the list stays as it was.
                items.clear()
                items.addAll(it)
            }
        }

        adapter = MyAdapter()

        // The !! throws if the view is not yet created or lacks dialogList, so init must run after
        // inflation.
        view?.findViewById<RecyclerView>(R.id.dialogList)!!.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.dialogList)!!.adapter = adapter

        adapter.setNewData(items)

        // The lambda's adapter and view shadow the class members; with no listener set, a tap only
        // dismisses.
        adapter.setOnItemClickListener { adapter, view, position ->
            mDefaultListener?.onDialogPositiveClick(this@ItemListDialog, adapter.data[position])
            dismiss()
        }
    }

    override fun createViewModelAndObserveLiveData() {    }

    inner class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_dialog, ArrayList<String>()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.strItem).text = item
        }
    }
}
