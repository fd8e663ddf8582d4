/*
 * Builds timer streams: countdown emits the seconds left, from count down to zero, on the Android
 * main thread, and delay emits once after a pause in milliseconds.
 */
package com.quararen.lib.rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    private RxTimer() {}

    public static Observable<Long> countdown(final int count) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // interval counts 0, 1, 2 and so on, so count 3 yields 3, 2, 1, 0, and
                        // take(count + 1) ends the stream right after zero.
                        return count - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With no observeOn, the single value arrives on the scheduler Observable.timer uses by
     * default.
     */
    public static Observable<Long> delay(long duration) {
        return Observable.timer(duration, TimeUnit.MILLISECONDS);
    }
}
