/*
 * Shows eight drawable icons in a four-column grid. Tapping one passes its resource id to listener
 * and dismisses the dialog. icons is both the adapter's data and the lookup for clicks, so each
 * grid position maps to one resource id.
 */
package com.zennera.module_videoedit.dialog

import androidx.recyclerview.widget.GridLayoutManager
import com.zennera.module_videoedit.R
import com.zennera.module_videoedit.adapter.SelectPicAdapter
import com.zennera.module_videoedit.databinding.DialogSelectTiezhiBinding
import com.quararen.lib_viewbinding.viewbind.FragmentViewBinding
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.widget.GridSpacingItemDecoration

class SelectTiezhiDialog : BaseDialogFragment() {


    init {
        applyDimAmount(1f)
    }
    var listener: ((icon:Int) -> Unit)? = null
    val binding: DialogSelectTiezhiBinding by FragmentViewBinding(DialogSelectTiezhiBinding::class.java, this)
    private  val icons = intArrayOf(
        R.drawable.icon_tiezhi1,R.drawable.icon_tiezhi2,R.drawable.icon_tiezhi3, R.drawable.icon_tiezhi4,R.drawable.icon_tiezhi5, R.drawable.icon_tiezhi6, R.drawable.icon_tiezhi7, R.drawable.icon_tiezhi8)
    /**
     * Built on first access inside init.
     */
    private val tiezhiAdapter : SelectPicAdapter by lazy {
        SelectPicAdapter()
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_select_tiezhi


    override fun init() {
        binding.rvSelectPic.apply {
            adapter = tiezhiAdapter
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(GridSpacingItemDecoration(4, 15, false))
        }
        tiezhiAdapter.setNewData(icons.toList())
        tiezhiAdapter.setOnItemClickListener { adapter, view, position ->
            listener?.invoke(icons[position])
            dismiss()
        }

    }
}
