/*
 * Base screen for four-digit password entry. One EditText holds the typed text, and each character
 * is shown in its own TextView. The next button is enabled only when exactly four characters are
 * present. Subclasses read the text with getInputPassword and can clear tvPwds.
 */
package com.belnorex.tv.app.view.activity.youth

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.BaseActivity
import com.belnorex.tv.app.R

abstract class BasePasswordActivity<M : BaseViewModel> : BaseActivity<YouthViewModle>() {

    /**
     * The four digit boxes, in display order, assigned in initView before the text watcher can
     * run.
     */
    protected lateinit var tvPwds: Array<TextView>

    override fun initView(contentView: View?) {
        super.initView(contentView)
        tvPwds = arrayOf(findViewById(R.id.tv_ps_one),
                findViewById(R.id.tv_ps_two), findViewById(R.id.tv_ps_three),
                findViewById(R.id.tv_ps_four))

        findViewById<EditText>(R.id.etInputPwd).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var str = s.toString()
                val count = str.length

                // All boxes are blanked before being refilled, so a deleted character disappears.
                // For example, going from "123" to "12" leaves the third box empty.
                tvPwds.forEach { it.text = "" }
                if(count > 0 ){
                    for (i in 0 until count) {
                        tvPwds[i].text = str[i].toString()
                    }
                }

                // Subclasses rely on this so they only act on a full four-character input.
                findViewById<Button>(R.id.btn_next).isEnabled = s.length == 4
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Returns the raw typed text with no validation.
     */
    protected fun getInputPassword():String{
        return findViewById<EditText>(R.id.etInputPwd).text.toString()
    }
}
