/*
 * Loads the ping page for the host passed in the launch intent, waits 25 seconds after the page
 * finishes, then draws the whole page into an RGB_565 bitmap and writes it as a PNG under
 * cacheDir/screenshot. The saved file goes to WoodpeckerManager.upload, whose callback calls
 * showSuccess or showFailure. Both of those post to the WebView, delete the file and finish the
 * activity, and onDestroy then kills the process. The isCapturing flag lets only the first
 * scheduled capture run, even when onPageFinished fires more than once.
 */
package com.tortenex.woodpeckerlib

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

class WoodPeckerActivity : AppCompatActivity() {
    private var webView: WebView? = null
    private var screenshotFile: File? = null
    private var host = ""
    private var userId = ""
    private var pageUrl: String? = null
    private var appName = ""
    private var isCapturing = false

    /**
     * Upload callbacks arrive on a background thread, so the toast, the file delete and finish are
     * posted to the WebView's UI thread. If webView is null, nothing happens and the activity
     * stays open.
     */
    fun showFailure() {
        webView?.post {
            Toast.makeText(this@WoodPeckerActivity, "检测失败,请重试", Toast.LENGTH_LONG).show()
            screenshotFile?.delete()
            finish()
        }
    }

    fun showSuccess() {
        webView?.post {
            Toast.makeText(this@WoodPeckerActivity, "检测完成", Toast.LENGTH_LONG).show()
            screenshotFile?.delete()
            finish()
        }
    }

    /**
     * onPageFinished can fire for each load, such as redirects. Every call schedules a capture,
     * but only the first one gets past the isCapturing check.
     */
    inner class MyWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.d(WoodpeckerManager.TAG, "url =" + url)
            if (view != null) {
                // Capture the page 25 seconds after it finished loading
                view.postDelayed({ captureSnapshot(view) }, 25 * 1000)
            }
        }
    }

    /**
     * The flag is set before capturing and is never cleared, so each activity instance captures at
     * most once. Any exception ends the activity through showFailure.
     */
    fun captureSnapshot(webView: WebView) {
        try {
            if (isCapturing) {
                return
            }
            isCapturing= true
            // capturePicture can return null; the !! below then throws a NullPointerException,
            // which the catch turns into showFailure.
            val picture: Picture? = webView.capturePicture()
            // RGB_565 takes 2 bytes per pixel, so a 1080x5000 page needs about 10.8 MB.
            val b = Bitmap.createBitmap(
                picture!!.width,
                picture.height,
                Bitmap.Config.RGB_565
            )
            picture.draw(Canvas(b))
            Log.d(
                WoodpeckerManager.TAG,
                "bitmap.width =" + b.width + ",bitmap.height = " + b.height
            )
            saveBitmap(b);
        } catch (e: java.lang.Exception) {
            Log.d(WoodpeckerManager.TAG, e.toString())
            showFailure()
        }
    }

    /**
     * The file is named time_appName_userId.PNG, with time in MM-dd_HH:mm:ss form. It is kept in
     * screenshotFile so the finish handlers can delete it. Exceptions thrown here reach the catch
     * in captureSnapshot.
     */
    private fun saveBitmap(bmp: Bitmap) {
        var stream: FileOutputStream? = null
        var out: BufferedOutputStream? = null
        try {
            val cacheFile = cacheDir
            val filePath = cacheFile.absolutePath
            val df = SimpleDateFormat("MM-dd_HH:mm:ss")
            val calendar = Calendar.getInstance()
            val name = filePath + "/screenshot/" + df.format(calendar.time) + "_" + appName + "_" + userId + ".PNG"
            screenshotFile = File(name)
            if (!screenshotFile!!.parentFile.exists()) {
                screenshotFile!!.parentFile.mkdirs()
            }
            stream = FileOutputStream(
                screenshotFile
            )
            out = BufferedOutputStream(stream)
            // PNG is lossless, so the quality value 60 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 60, out)
            // Flushing before uploadScreenshot makes the length check and the upload see the full
            // image.
            out.flush()
            uploadScreenshot()
            Log.d(WoodpeckerManager.TAG, "screenShot =" + screenshotFile!!.getAbsolutePath())
        } finally {
            stream?.close()
            out?.close()
        }
    }

    private fun configureWebView(webView: WebView) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets the https ping page load http resources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        webView.settings.javaScriptEnabled = true
        webView.settings.defaultTextEncodingName = "UTF-8"
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.allowFileAccess = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.setSupportZoom(true)
        webView.settings.setAppCacheEnabled(true)
        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.setBackgroundColor(0)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        webView.settings.domStorageEnabled = true
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.webViewClient = MyWebViewClient()
    }

    private fun startLoadingAnimation() {
        // Spins the loading image one turn per second with no end.
        var loading: ImageView = findViewById(R.id.iv_loading)
        var animator  =
            ObjectAnimator.ofFloat(loading, View.ROTATION, 0f, 359f).also {
                it.repeatCount = ObjectAnimator.INFINITE
                it.interpolator = LinearInterpolator()
                it.duration = 1 * 1000
            }
        animator.start()
    }

    /**
     * If the file is missing or empty, neither callback runs and the activity stays open.
     */
    private fun uploadScreenshot() {
        if (screenshotFile != null && screenshotFile!!.exists() && screenshotFile!!.length() > 0) {
            WoodpeckerManager.upload(
                screenshotFile!!, userId, appName,
                object : NetCallBack {
                    override fun onSuccess(result: ResponseEntity) {
                        Log.d(WoodpeckerManager.TAG, "result = " + result.message)
                        showSuccess()
                    }

                    override fun onError(code: Int, msg: String) {
                        Log.d(WoodpeckerManager.TAG, "code = " + code + ",msg = " + msg)
                        showFailure()
                    }
                })
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= 21) {
            // This must run before any WebView is created, so before setContentView, or
            // capturePicture draws only the visible area.
            WebView.enableSlowWholeDocumentDraw()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wood_pecker)
        host = intent.getStringExtra(WoodpeckerManager.KEY_HOST)
        // upload will post to this host plus the upload path.
        WoodpeckerManager.baseUrl = host
        userId = intent.getStringExtra(WoodpeckerManager.KEY_USER_ID)
        appName = intent.getStringExtra(WoodpeckerManager.KEY_APP_ID)
        webView = findViewById(R.id.net_info)
        webView?.let {
            configureWebView(it)
        }
        webView?.loadUrl(
            WoodpeckerManager.PING_URL + host.replace("http://", "").replace("https://", "")
        )
        startLoadingAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // End the whole process once the check screen closes
        Process.killProcess(Process.myPid())
    }
}
