package com.zennera.module_videoedit.util

/**
 * ffmpeg command lines for the edit screen, one argument per array element so spaces in paths
 * stay inside their argument.
 */
object FfmpegUtils {

    /**
     * Cuts [duration] from [start] (both "[h:]mm:ss" times) out of [input].
     */
    fun trimVideoCommand(input: String, start: String, duration: String, output: String): Array<String> {
        return arrayOf("ffmpeg", "-y", "-ss", start, "-t", duration, "-i", input, "-preset", "superfast", output)
    }

    /**
     * Mixes [music], looped, into the video's own sound; the result is as long as the video.
     */
    fun mixAudioCommand(video: String, music: String, output: String): Array<String> {
        return arrayOf(
            "ffmpeg", "-y", "-i", video, "-stream_loop", "-1", "-i", music,
            "-filter_complex", "[0:a][1:a]amix=inputs=2:duration=first[a]",
            "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-c:a", "aac", output
        )
    }

    /**
     * Draws the picture [image] over every frame of [input], its top left corner at ([x], [y]).
     */
    fun overlayVideoCommand(input: String, output: String, image: String, x: Int, y: Int): Array<String> {
        return arrayOf(
            "ffmpeg", "-y", "-i", input, "-i", image,
            "-filter_complex", "overlay=$x:$y", "-preset", "superfast", "-c:a", "copy", output
        )
    }

    /**
     * Writes [fps] frames per second of [input] as pictures named by [pattern] (e.g. dir/frame_%05d.jpeg).
     */
    fun extractFramesCommand(input: String, fps: Float, pattern: String): Array<String> {
        return arrayOf("ffmpeg", "-y", "-i", input, "-vf", "fps=$fps", pattern)
    }
}
