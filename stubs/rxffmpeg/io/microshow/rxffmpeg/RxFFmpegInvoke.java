// Stand-in for RxFFmpeg (not served): only the members this app calls.
package io.microshow.rxffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an ffmpeg command line with the system's ffmpeg binary (a separate process) instead of the
 * bundled native library. A leading "ffmpeg" / "ffmpeg.exe" argument is dropped. "-nostdin -y" go
 * first, so ffmpeg never waits on a prompt and overwrites an existing output file (the app reuses
 * fixed intermediate file names). Progress is read from ffmpeg's "Duration:" and "time=" output.
 */
public class RxFFmpegInvoke {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private final List<Process> running = new ArrayList<>();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            List<String> args = new ArrayList<>(Arrays.asList(command));
            if (!args.isEmpty() && args.get(0).matches("(.*/)?ffmpeg(\\.exe)?")) args.remove(0);
            args.addAll(0, Arrays.asList("ffmpeg", "-nostdin", "-y"));
            Process process;
            try {
                process = new ProcessBuilder(args).redirectErrorStream(true).start();
            } catch (IOException e) {
                emitter.onError(new IOException("ffmpeg could not be started: " + e.getMessage(), e));
                return;
            }
            synchronized (running) {
                running.add(process);
            }
            emitter.setCancellable(process::destroy);
            long durationMs = -1;
            Deque<String> tail = new ArrayDeque<>();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = reader.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    if (line.length() == 0) continue;
                    String text = line.toString();
                    line.setLength(0);
                    tail.addLast(text);
                    if (tail.size() > 5) tail.removeFirst();
                    Matcher d = DURATION.matcher(text);
                    if (durationMs < 0 && d.find()) durationMs = toMs(d);
                    Matcher t = TIME.matcher(text);
                    if (t.find()) {
                        long timeMs = toMs(t);
                        int percent = durationMs > 0 ? (int) Math.min(100, timeMs * 100 / durationMs) : -1;
                        emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_PROGRESS, percent, timeMs));
                    }
                }
            } catch (IOException ignored) {
                // the stream closes when the process is destroyed
            }
            int exit = process.waitFor();
            boolean cancelled;
            synchronized (running) {
                cancelled = !running.remove(process);
            }
            if (emitter.isCancelled()) return;
            if (cancelled) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_CANCEL, 0, 0));
                emitter.onComplete();
            } else if (exit == 0) {
                emitter.onNext(new RxFFmpegProgress(RxFFmpegProgress.STATE_FINISH, 100, 0));
                emitter.onComplete();
            } else {
                emitter.onError(new RuntimeException("ffmpeg exited with " + exit + ": " + String.join("\n", tail)));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static long toMs(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }

    /** Stops the running commands; their subscribers get onCancel. */
    public void exit() {
        List<Process> stopping;
        synchronized (running) {
            stopping = new ArrayList<>(running);
            running.clear();
        }
        for (Process p : stopping) p.destroy();
    }

    /** Releases what the last commands held: stops any still running. */
    public void onDestroy() {
        exit();
    }
}
