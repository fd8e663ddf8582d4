/*
 * Collects a name and ID-card number, checks that neither is empty, and posts them together with
 * the launch source to the card-recognition endpoint, closing the screen once the server answers
 * with code 200. The coin amount shown and the auth flags checked after submission are read from
 * the process-wide cache in PreventAddictionView's companion, so that cache decides the reward
 * text and is never refreshed here. The "source" intent extra both toggles the coin tip and is
 * sent with the request.
 */
package com.fenrinor.addiction

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.quararen.renovace2.Renovace
import com.quararen.renovace2.ResultCallback
import com.quararen.renovace2.request.PostRequestBuilder

class AddicationActivity : FragmentActivity() {

    /**
     * Overwritten in onCreate from the "source" extra, which falls back to 1 when absent, for
     * example when PreventAddictionView opens this screen without extras; it is sent as a string
     * parameter on submit.
     */
    var source = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addication)
        source = intent.getIntExtra("source",1)
        // Only source 1 shows the coin reward line; every other value hides it.
        if(source == 1){
            findViewById<TextView>(R.id.tvCoinTip).visibility = View.VISIBLE
        }else{
            findViewById<TextView>(R.id.tvCoinTip).visibility = View.GONE
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // If the shared cache is null, Kotlin string interpolation renders the amount as the text
        // "null".
        findViewById<TextView>(R.id.tvCoinTip).text = Html.fromHtml("认证并领取<font color='#F3455B'>  ${PreventAddictionView.addictionModel?.send_coin}</font>金币奖励  ")
        findViewById<TextView>(R.id.tvTip).text = Html.fromHtml("根据 国家广播电视总局于<font color='#F3455B'>2020年11月23日</font>发出的 [2020] <font color='#F3455B'>78</font>号通知规定，所有拥有<font color='#F3455B'>中华人民共和国公民身份</font>的直播平台用户均需通过防沉迷实名认证才能正常使用直播平台相关功能，以杜绝未成年人进行直播、打赏。信息传输全程加密，符合公安部相关信息认证要求。")
        // Tapping the background hides the soft keyboard; both calls are made because either field
        // may hold focus.
        findViewById<LinearLayout>(R.id.llRoot).setOnClickListener {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                hideSoftInputFromWindow(this@AddicationActivity.findViewById<EditText>(R.id.etName).getWindowToken(), 0);
                hideSoftInputFromWindow(this@AddicationActivity.findViewById<EditText>(R.id.etIdCard).getWindowToken(), 0);
            }
        }
        findViewById<TextView>(R.id.tvOK).setOnClickListener {
            val et_id = findViewById<EditText>(R.id.etIdCard)
            var card = et_id.text.toString()
            val etName = findViewById<EditText>(R.id.etName)
            var name = etName.text.toString()
            // The ID card is checked before the name, so with both fields empty only the ID-card
            // toast appears. Neither value is trimmed, so whitespace-only input passes.
            if (TextUtils.isEmpty(card)) {
                Toast.makeText(this@AddicationActivity, "请输入身份证", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this@AddicationActivity, "请输入姓名", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            (Renovace.post().url("/Openauth/userCardRecognition") as PostRequestBuilder).addParam("name",name)
                .addParam("cardId", card)
                .addParam("source", source.toString()).execute(object : ResultCallback<Model<Any>>() {
                    // Transport or parsing failures keep the user on the form and show the
                    // throwable's message.
                    override fun onError(code: Int, err: Throwable?) {
                        super.onError(code, err)
                        Log.d("PreventAddictionView", "err  " + err?.message)
                        Toast.makeText(this@AddicationActivity,err?.message, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(result: Model<Any>) {
                        Log.d("PreventAddictionView", "onSuccess" + result.data)
                        // A delivered reply with a business code other than 200 shows the server's
                        // message and leaves the form open so the input can be corrected.
                        if(result.code != 200){
                            Toast.makeText(this@AddicationActivity,result.message, Toast.LENGTH_SHORT).show()
                            return
                        }
                        // The reply can arrive after the user has already left, so toasts and
                        // navigation are skipped once the activity is finishing.
                        if(!this@AddicationActivity.isFinishing()){
                            Toast.makeText(this@AddicationActivity,"提交成功", Toast.LENGTH_SHORT).show()
                        }
                        if ("1" == PreventAddictionView.addictionModel?.is_auth && "0" == PreventAddictionView.addictionModel?.is_new) {
                            if(!this@AddicationActivity.isFinishing()){
                                onBackPressed()
                            }
                        } else {
                            if(!this@AddicationActivity.isFinishing()){
                                onBackPressed()
                            }
                        }
                    }
                })
        }
    }
}
