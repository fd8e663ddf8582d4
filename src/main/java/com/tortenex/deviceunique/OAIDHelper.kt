/*
 * Resolves one salted device id per init call: the OAID from MdidSdkHelper, hashed with the salt,
 * or else a local id from UUIDUtils.getUniqueID. All state lives in the companion object, which is
 * also the SDK listener, so every instance shares one context, salt, callback and cached uuid.
 * init must run first. Whichever path finishes hands the uuid to the callback and calls release,
 * which drops the callback so later results reach no one.
 */
package com.tortenex.deviceunique

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.tortenex.deviceunique.interfaces.IgetUUIDListener
import com.tortenex.deviceunique.utils.Encryption
import com.tortenex.deviceunique.utils.FileUtil

@SuppressLint("StaticFieldLeak")
class OAIDHelper {
    companion object : IIdentifierListener {
        @Synchronized
        fun requireInstance(): OAIDHelper {
            // The !! cannot fail, because getOrCreateInstance assigns an instance before returning
            // it.
            return getOrCreateInstance()!!
        }

        private var instance: OAIDHelper? = null

        private var appContext: Context? = null

        private var salt: String = ""
        private var callback: IgetUUIDListener? = null
        /**
         * Cached result; it survives release, so getUniqueId keeps returning it without reading
         * storage.
         */
        private var uuid: String = ""
        fun getOrCreateInstance(): OAIDHelper? {
            if (instance == null) {
                instance = OAIDHelper()
            }
            return instance
        }

        @JvmStatic
        private fun initMdidSdk(cxt: Context?): Int {
            var msg = ""
            var errCode = -1
            // Below API 29 the SDK is never started: a local id is delivered at once and -1 is
            // returned.
            if (Build.VERSION.SDK_INT < 29) {
                notifyUuidReady(cxt)
                return errCode
            }
            // The companion is registered as the listener, so any SDK answer arrives in OnSupport.
            errCode = MdidSdkHelper.InitSdk(cxt, true, OAIDHelper.Companion)
            // result codes returned by MdidSdkHelper.InitSdk
            msg = when (errCode) {
                1008611 -> {
                    "不支持的设备厂商"
                }
                1008612 -> {
                    "不支持的设备"
                }
                1008613 -> {
                    "加载配置文件出错"
                }
                // This is the only code that leaves the answer to OnSupport, so it is the one
                // branch that skips notifyUuidReady below.
                1008614 -> {
                    Log.d("getDeviceIds ", "start")
                    // falls back to a locally generated id if OnSupport does not arrive within 500 ms
                    handler.sendEmptyMessageDelayed(Constants.UUID_MESSAGE_WHAT, 500)
                    "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程"
                }
                1008615 -> {
                    "反射调用出错"
                }
                else -> {
                    "其他错误请联系管理员！"
                }
            }
            if (errCode != 1008614) {
                notifyUuidReady(cxt)
            }
            Log.e("OAIDHelper", "return value:" + msg)
            return errCode
        }

        /**
         * It is built when the companion is first initialised, so it is bound to that thread's
         * looper. Its only job is the fallback message, which builds a local id from appContext.
         */
        private val handler = Handler(Handler.Callback { msg: Message ->
            when (msg.what) {
                Constants.UUID_MESSAGE_WHAT -> {
                    notifyUuidReady(appContext)
                }
                else -> {
                }
            }
            false
        })

        override fun OnSupport(isSupport: Boolean, iDSupplier: IdSupplier?) {
            // A null supplier is ignored, and the 500 ms fallback, if armed, answers instead.
            if (iDSupplier == null) {
                return
            }
            val oaid: String = iDSupplier.getOAID().toString()
            // countOccurrences counts matches that do not overlap, so an OAID with six or more
            // separate "0000" runs is treated like an empty one.
            if (!TextUtils.isEmpty(oaid) && oaid.countOccurrences("0000") <= 5) {
                Log.d("device-->", "OnSupport $oaid")
                // The id is the MD5 of the OAID followed by the salt, so different salts give
                // different ids for one device.
                val result = Encryption.md5(oaid + salt)
                setUuid(result)
            } else {
                val uniqueID = UUIDUtils.getUniqueID(appContext, salt)
                setUuid(uniqueID)
                Log.d("device-->", "getUniqueID ${getUuid()}")
            }
            Log.d("getDeviceIds ", getUuid())
            Log.d("device-->", "oaid ${getUuid()}")
            // The id is saved before delivery is posted, so it is persisted even when no callback
            // is left.
            FileUtil.saveUUID(appContext, getUuid())
            // Delivery is posted to the main looper because OnSupport may run on a worker thread.
            // If appContext is already null, nothing is posted.
            appContext?.let { Handler(it.mainLooper) }?.post {
                // If the fallback has already answered, release has cleared callback and this
                // block is skipped, though the newer uuid is still cached and saved.
                callback?.let {
                    it.onUuidReceived(getUuid())
                    handler.removeMessages(Constants.UUID_MESSAGE_WHAT)
                    release()
                }
            }
        }

        /**
         * 获取设备 UUID(可利用此参数进行设备去重)
         *
         * @param cxt 上下文
         * @param salt 加盐加密的字符串
         * @return 设备 UUID
         */
        @JvmStatic
        fun getUniqueId(cxt: Context, salt: String): String {
            // getUuid returns the cached uuid; when it is empty, the stored id or a fresh local
            // one is returned without caching it.
            if (TextUtils.isEmpty(getUuid())) {
                val uuid = FileUtil.getUuid(cxt.applicationContext, salt)
                return if (TextUtils.isEmpty(uuid)) {
                    UUIDUtils.getUniqueID(cxt.applicationContext, salt)
                } else {
                    uuid
                }
            }
            return getUuid()
        }

        /**
         * * 初始化
         * @param context 上下文
         * @param callback 初始化结果回调
         * @param salt 加盐加密的字符串
         */
        @JvmStatic
        fun init(context: Context, callback: IgetUUIDListener, salt: String) {
            this.salt = salt
            this.appContext = context.applicationContext
            OAIDHelper.callback = callback
            // The value returned by FileUtil.saveUUID picks the path: a non-empty value answers at
            // once without the SDK, and an empty one starts initMdidSdk.
            val uuid = FileUtil.saveUUID(context.applicationContext, getUuid())
            if (TextUtils.isEmpty(uuid)) {
                initMdidSdk(context.applicationContext)
            } else {
                setUuid(uuid)
                Log.d("device-->", "init ${getUuid()}")
                callback.onUuidReceived(uuid)
                release()
            }
        }

        fun setInstance(instance: OAIDHelper?) {
            Companion.instance = instance
        }

        fun setUuid(uuid: String) {
            Companion.uuid = uuid
        }

        fun getUuid() = Companion.uuid

        @JvmStatic
        fun release() {
            Log.e("TAG22", "onFree")
            // Only callback and appContext are cleared; salt and the cached uuid remain, so a
            // later init must supply a new callback.
            callback = null
            appContext = null
        }

        @JvmStatic
        private fun notifyUuidReady(cxt: Context?) {
            // Local fallback: unlike OnSupport, this path does not write the id through FileUtil.
            // A waiting callback gets it once, then release runs.
            val uniqueId = UUIDUtils.getUniqueID(cxt, salt)
            setUuid(uniqueId)

            callback?.let {
                Log.d("device-->", "setUUIDCallBack ${getUuid()}")
                it.onUuidReceived(getUuid())
                release()
            }
            // Cancels the pending timeout so a later fallback message cannot replace this id.
            handler.removeMessages(Constants.UUID_MESSAGE_WHAT)
        }
    }
}
