/*
 * When the GL surface is created, the renderer builds the shader program and an external texture,
 * wraps the texture in a SurfaceTexture and hands a Surface on it to the listener, through which
 * decoded frames arrive. onFrameAvailable only sets a flag; the next onDrawFrame on the GL thread
 * pulls the frame in, clears to transparent and draws one quad that recombines the two halves into
 * colour with alpha. The listener must be set before onSurfaceCreated, or it misses the Surface
 * made then.
 */
package com.fenrinor.player.video.transparent

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws a side-by-side alpha video: the left half of each frame holds the colours, the right half
 * holds the alpha as grey levels. The decoder renders into a Surface handed out through
 * OnSurfacePrepareListener once the GL surface exists.
 */
class MxRenderer : GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {

    interface OnSurfacePrepareListener {
        fun onSurfacePrepare(surface: Surface)
    }

    private var listener: OnSurfacePrepareListener? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var program = 0
    private var textureId = 0
    @Volatile
    private var frameAvailable = false
    private val stMatrix = FloatArray(16)

    // x, y, u, v for a full-screen strip
    private val vertices = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
        // Four floats per vertex, corners in strip order: bottom-left, bottom-right, top-left,
        // top-right, each with the matching texture corner.
        put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
        position(0)
    }

    fun setOnSurfacePrepareListener(listener: OnSurfacePrepareListener) {
        this.listener = listener
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        program = buildProgram()
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // The previous SurfaceTexture, left from an earlier GL context, is released only after the
        // listener holds the new Surface.
        val oldTexture = surfaceTexture
        surfaceTexture = SurfaceTexture(textureId).also {
            it.setOnFrameAvailableListener(this)
            listener?.onSurfacePrepare(Surface(it))
        }
        oldTexture?.release()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        // Clearing to zero alpha leaves every pixel the video does not cover see-through.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        if (frameAvailable) {
            frameAvailable = false
            // updateTexImage latches the newest frame into the texture and must run on the GL
            // thread; without a new frame the last one is drawn again.
            surfaceTexture?.updateTexImage()
        }
        // getTransformMatrix returns Unit, so the elvis return fires only when no SurfaceTexture
        // exists yet.
        surfaceTexture?.getTransformMatrix(stMatrix) ?: return
        GLES20.glUseProgram(program)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0)
        val pos = GLES20.glGetAttribLocation(program, "aPosition")
        val tex = GLES20.glGetAttribLocation(program, "aTexCoord")
        vertices.position(0)
        GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 16, vertices)
        GLES20.glEnableVertexAttribArray(pos)
        // A stride of 16 bytes is one vertex of four floats; starting at float 2 reads the u, v
        // pair.
        vertices.position(2)
        GLES20.glVertexAttribPointer(tex, 2, GLES20.GL_FLOAT, false, 16, vertices)
        GLES20.glEnableVertexAttribArray(tex)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        frameAvailable = true
    }

    private fun buildProgram(): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun shader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        /**
         * uSTMatrix maps the quad's texture corners to the SurfaceTexture's own orientation and
         * crop.
         */
        private const val VERTEX = """
            uniform mat4 uSTMatrix;
            attribute vec4 aPosition;
            attribute vec4 aTexCoord;
            varying vec2 vTexCoord;
            void main() {
                gl_Position = aPosition;
                vTexCoord = (uSTMatrix * aTexCoord).xy;
            }"""

        /**
         * Each half is read with x squeezed to half width: at x 0.4 the colour comes from 0.2 and
         * the alpha from 0.7, taken from the grey level's red channel.
         */
        private const val FRAGMENT = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vTexCoord;
            uniform samplerExternalOES sTexture;
            void main() {
                vec4 color = texture2D(sTexture, vec2(vTexCoord.x * 0.5, vTexCoord.y));
                float alpha = texture2D(sTexture, vec2(vTexCoord.x * 0.5 + 0.5, vTexCoord.y)).r;
                gl_FragColor = vec4(color.rgb, alpha);
            }"""
    }
}
