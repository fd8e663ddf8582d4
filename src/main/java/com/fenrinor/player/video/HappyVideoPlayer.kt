/*
 * Extends AbsVideoPlayer by forwarding release and setDataSource to mPlayerEngine after the base
 * class handles them. It also registers a newly set controller through updateStatusListener and
 * clears its own state on reset. It keeps the same lazy id-to-view cache as CoverImgView.
 */
package com.fenrinor.player.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.fenrinor.player.video.contronller.IController

open class HappyVideoPlayer @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbsVideoPlayer(context!!, attrs, defStyleAttr) {

    override fun release() {
        super.release()
        // The engine is released only after the base release, and it is skipped when mPlayerEngine
        // is null.
        mPlayerEngine?.release()
    }

    override fun setController(controller: IController) {
        super.setController(controller)
        // Runs after the base class has taken the controller.
        updateStatusListener(controller, true)
    }

    override fun reset() {
        super.reset()
        // resetState runs after the base reset.
        resetState()
    }

    override fun setDataSource(uir: Uri, headers: Map<String, String>?, preLoading: Boolean) {
        super.setDataSource(uir, headers, preLoading)
        // The base class handles the source first; the engine then gets the same uri, headers and
        // preloading flag.
        mPlayerEngine?.setDataSource(uir, headers, preLoading)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Views are looked up within this player; cached entries persist until clearViewCache is
     * called.
     */
    fun findCachedView(id: Int): View? {
        return when (viewCache) {
            null -> {
                viewCache = HashMap()
                viewCache?.get(id) ?: findViewById<View>(id).also {
                    viewCache?.put(id, it)
                }
            }
            else -> viewCache?.get(id) ?: findViewById<View>(id).also {
                viewCache?.put(id, it)
            }
        }
    }

}
