// Stand-in for RxFFmpeg (not served): only the members this app calls.
package io.microshow.rxffmpeg;

/** One event of a running command: progress, finished or cancelled. */
public class RxFFmpegProgress {
    public static final int STATE_PROGRESS = 0;
    public static final int STATE_FINISH = 1;
    public static final int STATE_CANCEL = 2;

    public final int state;
    /** Percent done (0..100), or -1 when the input's duration is unknown. */
    public final int progress;
    /** Output time reached, in ms. */
    public final long progressTime;

    public RxFFmpegProgress(int state, int progress, long progressTime) {
        this.state = state;
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
