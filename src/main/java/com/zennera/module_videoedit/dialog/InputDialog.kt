/*
 * A dialog fragment with a text field and a send button. It raises the keyboard when resumed and
 * caps input length through a TextWatcher. On send it passes the typed text to listener and
 * dismisses. Dismissal hides the keyboard and clears the field.
 */
package com.zennera.module_videoedit.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import com.zennera.module_videoedit.R
import com.zennera.module_videoedit.databinding.DialogInputAddtextLayoutBinding
import com.quararen.lib_viewbinding.viewbind.FragmentViewBinding
import com.quararen.ut.SoftInputUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

class InputDialog : BaseDialogFragment() {

    init {
        applyDimAmount(1f)
    }

    val binding: DialogInputAddtextLayoutBinding by FragmentViewBinding(DialogInputAddtextLayoutBinding::class.java, this)

    /**
     * Gets the field's text when tvSendBtn is tapped; while null, the tap only dismisses.
     */
    var listener: ((text: String) -> Unit)? = null


    /**
     * A text of 10 characters is kept; reaching 11 makes afterTextChanged delete the newest
     * character.
     */
    val maxLength = 10

    override fun getViewLayoutId(): Int = R.layout.dialog_input_addtext_layout

    override fun init() {
        binding.etAddText.addTextChangedListener(textWatcher)

        binding.tvSendBtn.setOnClickListener {
            listener?.invoke(binding.etAddText.text.toString())
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps the keyboard visible and resizes the window around it; dialog and window are
        // dereferenced with !!, so this needs the dialog to exist already.
        dialog!!.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        SoftInputUtil.hideSoftInput(binding.etAddText)
        // The emptied field makes a reused instance open blank.
        binding.etAddText.setText("")
        super.onDismiss(dialog)
    }


    override fun onResume() {
        super.onResume()
        // The field is focused before SoftInputUtil.showSoftInput runs on it.
        binding.etAddText.requestFocus()
        SoftInputUtil.showSoftInput(binding.etAddText)
    }


    // Removes the character just typed once the text grows beyond maxLength
    private val textWatcher = object : TextWatcher{

        // Holds the text from the latest onTextChanged call, which runs just before
        // afterTextChanged; it stays null until the first edit.
        var lastText: CharSequence? = null

        var selectionStart = 0

        var selectionEnd = 0

        override fun afterTextChanged(s: Editable) {
            selectionStart = binding.etAddText.selectionStart
            selectionEnd = binding.etAddText.selectionEnd

            lastText?.let {
                if (it.length > maxLength) {
                    // Removes the character before the cursor. Example: typing at the end of 10
                    // characters gives cursor 11, so delete(10, 11) leaves 10.
                    s.delete(selectionStart - 1, selectionEnd)
                    // Edits to s re-enter this watcher, so the nested call has already stored the
                    // post-delete cursor (10) in selectionEnd. Copying it here keeps it from being
                    // overwritten when setText re-enters the watcher again.
                    val tempSelection = selectionEnd
                    binding.etAddText.setText(s)
                    binding.etAddText.setSelection(tempSelection)
                }
            }

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            lastText = s
        }

    }
}
