/*
 * Fixes both type parameters of BasePNdialogFragment to Any and keeps its own reference to the
 * listener, so subclasses can call it directly.
 */
package com.galmeto.base.dialog.lifecycledialog

import androidx.fragment.app.DialogFragment

/**
 * Dialog whose listener callbacks carry an untyped value.
 */
abstract class BaseDialogFragment : BasePNdialogFragment<Any, Any>() {

    /**
     * Null until setDefaultListener runs; subclasses call it with ?., so clicks go unreported
     * while it is null.
     */
    var mDefaultListener: BasePNdialogListener<Any, Any>? = null

    /**
     * Every callback has an empty default body, so implementers override only the ones they need.
     */
    interface BaseDialogListener : BasePNdialogListener<Any, Any> {

        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
        }

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        }

        override fun onDismiss(dialog: DialogFragment, any: Any) {
        }
    }

    abstract class SimpleDialogListener : BaseDialogListener {

        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
        }

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
        }

        override fun onDismiss(dialog: DialogFragment, any: Any) {
        }
    }

    /**
     * Stores the listener first, then returns the superclass's result, so calls can be chained.
     */
    override fun setDefaultListener(defaultListener: BasePNdialogListener<Any, Any>): BasePNdialogFragment<Any, Any> {
        this.mDefaultListener = defaultListener
        return super.setDefaultListener(defaultListener)
    }

}
