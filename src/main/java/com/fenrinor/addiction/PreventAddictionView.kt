/*
 * Shows a real-name verification banner that fetches the user's auth status, caches it
 * process-wide in the companion, and stays visible only while is_auth is not "1". It reacts to
 * lifecycle events: on resume it refetches for the current uid, and on destroy it cancels the
 * slide-in animation and ignores late replies. In half mode the image slides in from the left, and
 * tapping either layout opens AddicationActivity. The companion checkAddiction lets other code
 * query status and opens the form automatically when is_new is "1".
 */
package com.fenrinor.addiction

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.quararen.renovace2.Renovace
import com.quararen.renovace2.ResultCallback
import com.quararen.renovace2.request.PostRequestBuilder
import com.quararen.ut.helper.ActivityManager

/**
 * onResume and onDestroy only run if an owner registers this view as an observer on its lifecycle.
 */
class PreventAddictionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {
    /**
     * 101 selects half mode; the styleable default of 100, or any other value, gives the
     * full-width layout.
     */
    private val type_half : Int = 101
    private var type : Int = type_half
    private var isDestroy = false
    private var tranx : ObjectAnimator? = null
    private var uid: String = ""

    /**
     * hasShow limits the setView-triggered slide-in to once per view; hasSureAttach keeps setView
     * from animating until checkStartAnimal has been called.
     */
    private var hasShow = false
    private var hasSureAttach = false
    /**
     * Lets setUid start a fetch at once when the uid arrives after the view has already resumed.
     */
    private var hasResume = false

    /**
     * A cache belonging to another uid is dropped so that uid's status is never shown here; a
     * matching cache is applied immediately while a resumed view also refetches.
     */
    fun setUid(uid: String) {
        this.uid = uid
        if (addictionModel?.uid != uid) {
            addictionModel = null
        }
        if (hasResume) {
            onResume()
        }
        if (addictionModel != null) {
            setView(addictionModel!!)
        }
    }

    private fun initViewView(attrs: AttributeSet?) {
        var typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreventAddictionView)
        type = typedArray.getInt(R.styleable.PreventAddictionView_addiction_type,100)
        typedArray.recycle()
        addView(LayoutInflater.from(context).inflate(R.layout.view_addiction_match, this, false))
        if(type == type_half){
            findViewById<ImageView>(R.id.ivHalf).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llMatch).visibility = View.GONE
        }else{
            findViewById<ImageView>(R.id.ivHalf).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llMatch).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivHalf).setOnClickListener {
            if (context is Activity) {
                startEditAddiction(context)
            }
        }

        findViewById<LinearLayout>(R.id.llMatch).setOnClickListener {
            if (context is Activity) {
                startEditAddiction(context)
            }
        }
    }
    /**
     * startAnim requires visibility VISIBLE but runs before it is set, so a view coming back from
     * GONE does not animate on this call.
     */
    private fun setView(data: AddictionModel) {
        if (data.is_auth == "1") {
            visibility = View.GONE
        } else {
            if(type == type_half && hasSureAttach && !hasShow){
                startAnim()
            }
            visibility = View.VISIBLE
        }
        // The reward text is refreshed even when the banner is hidden.
        findViewById<TextView>(R.id.tvGetCoinTip).text = Html.fromHtml("点击填写防沉迷认证信息，立即领取<font color='#F6FF6A'>  ${data.send_coin}</font>金币  ")
    }

    fun checkResetVisbility(){
        var model = addictionModel
        // isDestroy stops a late call from touching a destroyed view.
        if(model != null && !isDestroy){
            setView(model)
        }
    }
    fun checkStartAnimal(){
        // Unlike setView, this ignores hasShow, so every call replays the slide-in.
        hasSureAttach = true
        startAnim()
    }
    private fun startAnim(){
        if(visibility == View.VISIBLE && type == type_half){
            if(addictionModel != null){
                if(addictionModel?.is_auth != "1"){
                    // The slide distance is the image's own width: a 300px image moves from -300
                    // to 0 over 1000ms, overshooting past 0 before settling. Before layout the
                    // width is 0, so there is no visible motion.
                    var tranxLength = findViewById<ImageView>(R.id.ivHalf).width.toFloat()
                    tranx = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivHalf), "translationX", -tranxLength, 0f)
                    tranx?.duration = 1000
                    tranx?.interpolator = OvershootInterpolator()
                    tranx?.start()
                    hasShow = true
                }
            }
        }
    }
    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        tranx?.cancel()
        isDestroy = true
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume(){
        hasResume = true
        // Without a uid no request is sent; setUid triggers the fetch later.
        if (TextUtils.isEmpty(uid)) {
            return
        }

        // Captured so a reply can be matched against the uid current when it arrives.
        val requestUid = uid
        checkAddictionFore(false,uid) {
            // A null result means an error or a non-200 code, and the view keeps its previous
            // state.
            if(it != null){
                if(isDestroy){
                    return@checkAddictionFore
                }
                if(requestUid != uid){
                    // This reply belongs to an earlier uid and replaced the cache; fetch again for the current one.
                    onResume()
                    return@checkAddictionFore
                }
                // By this point checkAddictionFore has just stored the reply in the companion
                // cache.
                setView(addictionModel!!)
            }
        }
    }

    fun resetTranslationX() {
        // Parks the image far to the left ahead of a slide-in; the animation itself starts from
        // minus the image width, not from this value.
        findViewById<ImageView>(R.id.ivHalf).translationX = -1000f
    }

    companion object {
        /**
         * Shared by every instance and by AddicationActivity; the last successful reply replaces
         * it no matter which caller asked.
         */
        var addictionModel: AddictionModel? = null
        /**
         * The callback receives null on error or a non-200 code, false when is_new is "1", and
         * true otherwise. The uid is stamped onto the reply so later callers can tell whose status
         * is cached. With jump set and is_new "1", the form is opened over the current activity.
         */
        private fun checkAddictionFore(jump: Boolean,uid: String,call: (Boolean?) -> Unit) {
            (Renovace.post().url("/live/userAuthInfo") as PostRequestBuilder)
                .addParam("uid", uid)
                .execute(object : ResultCallback<Model<AddictionModel>>() {
                    override fun onError(code: Int, err: Throwable?) {
                        super.onError(code, err)
                        Log.d("PreventAddictionView", "err  " + err?.message)
                        call(null)
                    }

                    override fun onSuccess(result: Model<AddictionModel>) {
                        Log.d("PreventAddictionView", "onSuccess" + result.data.is_auth)
                        if (result.code != 200) {
                            call(null)
                            return
                        }
                        result.data.uid = uid
                        addictionModel = result.data
                        call(addictionModel?.is_new != "1")
                        if (addictionModel?.is_new == "1" && jump) {
                            ActivityManager.getInstance().currentActivity()?.let {
                                startEditAddiction(it)
                            }
                        }
                    }
                })
        }
        /**
         * No extras are passed, so AddicationActivity treats the source as 1 and shows the coin
         * tip.
         */
        private fun startEditAddiction(context: Context){
            context.startActivity(
                Intent(
                    context,
                    AddicationActivity::class.java
                )
            )
        }

        /**
         * The cache answers only for the same uid when is_new is not "1": with uid "a" cached and
         * is_new "0", a call for "a" returns true with no request, while a call for "b" fetches
         * with jump enabled.
         */
        fun checkAddiction(uid: String,call: (Boolean?) -> Unit){
            if (addictionModel == null || addictionModel?.is_new == "1" || uid != addictionModel?.uid) {
                checkAddictionFore(true,uid,call)
            }else {
                call(true)
            }
        }

        /**
         * Always fetches and never opens the form, whatever the cache holds.
         */
        fun checkAddictionAuth(uid: String,call: (Boolean?) -> Unit){
            checkAddictionFore(false,uid,call)
        }

    }
    init {
        initViewView(attrs)
    }
}
