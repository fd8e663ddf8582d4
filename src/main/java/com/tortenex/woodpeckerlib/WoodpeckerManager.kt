/*
 * Starts the check activity and sends the multipart upload of its screenshot. launch passes host,
 * user id and app id as intent extras; WoodPeckerActivity then sets baseUrl and later calls
 * upload. upload adds a timestamp and sign to the form fields and hands off to startRequest. On a
 * new thread, startRequest writes the text parts and then the file part, and maps the HTTP status
 * and the reply's JSON code to NetCallBack.onSuccess or onError. Those callbacks run on that
 * background thread.
 */
package com.tortenex.woodpeckerlib

import android.app.Activity
import android.content.Intent
import android.util.Log
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import org.json.JSONException
import org.json.JSONObject

class WoodpeckerManager {
    companion object {
        const val TAG = "WoodpeckerManager"
        const val PING_URL = "https://ping.huatuo.qq.com/"
        const val KEY_HOST = "key_host"
        const val KEY_APP_ID = "key_app_name"
        const val KEY_USER_ID = "key_user_id"
        private const val CONTENT_DISPOSITION = "Content-Disposition: form-data;"
        private const val UPLOAD_PATH = "/common/unetenv"
        /**
         * This must match the boundary in the Content-Type header. Each part opens with "--" plus
         * this value, and the body ends with "--", this value and "--".
         */
        private var boundary = "8795ced9-223c-447c-a87e-21c00e27ac2c"
        private var boundaryPrefix = "--"
        /**
         * This is shared mutable state. WoodPeckerActivity overwrites it before uploading, and
         * startRequest reads it when its thread runs.
         */
        var baseUrl = "http://test.i.example"
        private val crlf = "\r\n"

        /**
         * Each entry becomes one part: the boundary line, a Content-Disposition line with the
         * name, a Content-Length of the value's UTF-8 byte count, a blank line, then the value.
         * For example, uid=u1 gives Content-Length: 2. Parts follow the map's iteration order.
         */
        private fun buildFormParams(params: Map<String, String>): String {
            val content = StringBuffer()
            val param = params.iterator()
            while (param.hasNext()) {
                val (name, value) = param.next()
                content.append(boundaryPrefix).append(boundary).append(crlf)
                content.append("Content-Disposition: form-data; name=\"")
                content.append(name).append("\"").append(crlf)
                content.append("Content-Length: ").append(value.toByteArray().size).append(crlf)
                content.append(crlf).append(value).append(crlf)
            }
            Log.d(TAG, "content = $content")
            return content.toString()
        }

        /**
         * The input file is closed by use, but the output stream is left open for startRequest to
         * close.
         */
        private fun writeMultipart(fileParams: String,
                                   file: File,
                                   outputStream: OutputStream) {
            FileInputStream(file).use { inputStream ->
                val upgradeContent = StringBuilder()
                upgradeContent.append(boundaryPrefix)
                        .append(boundary)
                        .append(crlf)
                        .append("Content-Disposition: form-data; name=\"")
                        .append(fileParams)
                        .append("\"; filename=\"")
                        .append(file.name)
                        .append("\"")
                        .append(crlf)
                        .append("Content-Type: ").append("image/png")
                        .append(crlf)
                        .append(crlf)

                // The CRLF ends the file bytes, and the trailing "--" marks this as the last part.
                val endBytes = (crlf + boundaryPrefix + boundary + boundaryPrefix + crlf).toByteArray()

                outputStream.write(upgradeContent.toString().toByteArray())
                // The file is copied in chunks of up to 1024 bytes until read returns -1.
                val fileBuffer = ByteArray(1024)
                var readSize = inputStream.read(fileBuffer)
                while (readSize != -1) {
                    outputStream.write(fileBuffer, 0, readSize)
                    readSize = inputStream.read(fileBuffer)
                }
                outputStream.write(endBytes)
                outputStream.flush()
            }
        }

        /**
         * Missing keys keep whatever defaults ResponseEntity has. Malformed JSON is only printed,
         * so a non-JSON body still returns an entity and its default code decides the result.
         */
        private fun parseJsonResponse(s: String): ResponseEntity {
            val login = ResponseEntity()
            try {
                val result = JSONObject(s)
                if (result.has("code")) {
                    login.code = result.getInt("code")
                }
                if (result.has("message")) {
                    login.message = result.getString("message")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return login
        }

        /**
         * Lines are joined without separators, which is harmless for JSON. The reader uses the
         * default charset.
         */
        private fun readResponse(inputStream: InputStream): ResponseEntity {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            val txt = StringBuilder()
            var line = bufferedReader.readLine()
            while (line != null) {
                txt.append(line)
                line = bufferedReader.readLine()
            }
            Log.d(TAG, "request result $txt")
            return parseJsonResponse(txt.toString())
        }

        /**
         * A 200 status is not enough for success: the JSON code must also be 200, otherwise
         * onError gets that code and message. Any other status goes to onError with the status.
         * Any exception, including a timeout after 15 seconds, goes to onError with -1.
         */
        private fun startRequest(path: String,
                                 formParams: Map<String, String>,
                                 fileParams: String,
                                 file: File,
                                 callBack: NetCallBack?) {
            Thread {
                val requestUrl = baseUrl + path
                Log.d(TAG, "request path $requestUrl")
                var output: OutputStream? = null
                var connection: HttpURLConnection? = null
                try {
                    val conn = URL(requestUrl).openConnection() as HttpURLConnection
                    connection = conn
                    conn.connectTimeout = 15000
                    conn.doOutput = true
                    conn.doInput = true
                    conn.readTimeout = 15000
                    conn.requestMethod = "POST"
                    conn.useCaches = false
                    conn.setRequestProperty("Connection", "Keep-Alive")
                    conn.setRequestProperty("Accept-Encoding", "gzip")
                    conn.setRequestProperty("Charset", "UTF-8")
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
                    output = conn.outputStream
                    output.write(buildFormParams(formParams).toByteArray())
                    writeMultipart(fileParams, file, output)
                    if (200 == conn.responseCode) {
                        // Accept-Encoding is set by hand, so the body is decompressed here, and
                        // only when the server labels it gzip.
                        val inputStream = if ("gzip".equals(conn.contentEncoding, ignoreCase = true)) {
                            GZIPInputStream(conn.inputStream)
                        } else conn.inputStream
                        val logins = inputStream.use { readResponse(it) }
                        if (logins.code == 200) {
                            if (callBack != null) {
                                callBack.onSuccess(logins)
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError(logins.code, logins.message)
                            }
                        }
                    } else {
                        Log.d(TAG, "服务端出错 " + conn.responseCode)
                        if (callBack != null) {
                            callBack.onError(conn.responseCode, "服务端出错")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d(TAG, e.message ?: e.toString())
                    if (callBack != null) {
                        callBack.onError(-1, e.toString())
                    }
                } finally {
                    // This runs on every path, so the output stream is closed and the connection
                    // released even after an error.
                    output?.close()
                    connection?.disconnect()
                }
            }.start()
        }

        fun launch(activity: Activity, host: String, uId: String, appId: String) {
            val intent = Intent(activity, WoodPeckerActivity::class.java)
            val checkHost = if (host.endsWith("/")) {
                host.substring(0, host.length - 1)
            } else host
            intent.putExtra(KEY_HOST, checkHost)
            intent.putExtra(KEY_USER_ID, uId)
            intent.putExtra(KEY_APP_ID, appId)
            activity.startActivity(intent)
        }

        fun upload(file: File,
                   uId: String,
                   appId: String,
                   callBack: NetCallBack?) {
            val params = HashMap<String, String>(8)
            // The timestamp is in seconds, and the same string is both sent and folded into sign.
            val time_stamp = (System.currentTimeMillis() / 1000).toString()
            params["uid"] = uId
            params["app"] = appId
            params["timestamp"] = time_stamp
            // sign is Md5Utils.hashText of uid, Md5Utils.hashFile(file) and the timestamp joined
            // by "#". hashFile runs on the calling thread before the request thread starts.
            params["sign"] = Md5Utils.hashText(uId + "#" + Md5Utils.hashFile(file) + "#" + time_stamp)
            startRequest(UPLOAD_PATH, params, "img", file, callBack)
        }
    }
}
