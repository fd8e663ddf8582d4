/*
 * Bottom-anchored variant of the string picker, built from dialog_report_list, which adds a
 * tvCancel view that closes without a callback. Strings arrive through the "items" argument set by
 * newInstance. init appends them to items and binds the adapter to dialogList. A row tap passes
 * its string to mDefaultListener's positive callback, then dismisses.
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

class ItemListReportDialog : BaseDialogFragment() {

    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    val items = ArrayList<String>()
    lateinit var adapter: MyAdapter

    companion object {
        fun newInstance(items: ArrayList<String>): ItemListReportDialog {
            val bundle =  Bundle()
            bundle.putStringArrayList("items", items)

            val dialog = ItemListReportDialog()
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_report_list
    }

    override fun init() {
        arguments?.let {
            it.getStringArrayList("items")?.let {
                // Strings are appended to whatever items already holds; a missing bundle or key
                // leaves the list untouched.
                items.addAll(it)
            }
        }

        adapter = MyAdapter()

        view?.findViewById<RecyclerView>(R.id.dialogList)!!.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.dialogList)!!.adapter = adapter

        adapter.setNewData(items)

        // Both lookups use !! on the view, so init needs an inflated layout that contains tvCancel
        // and dialogList.
        val cancelView = view?.findViewById<TextView>(R.id.tvCancel)
        cancelView!!.setOnClickListener{
            dismiss()
        }

        // position indexes adapter.data, the list passed to setNewData; with a null listener the
        // tap just closes the dialog.
        adapter.setOnItemClickListener { adapter, view, position ->
            mDefaultListener?.onDialogPositiveClick(this@ItemListReportDialog, adapter.data[position])
            dismiss()
        }
    }

    override fun createViewModelAndObserveLiveData() {    }

    inner class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.items_report_dialog, ArrayList<String>()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.itemView.findViewById<TextView>(R.id.strItem).text = item

        }
    }
}
