/*
 * Wraps common RxJava subscribe patterns. Each create or map helper builds an Observable and hands
 * it to subscribeOnIo or subscribeOnIoWithError, which run the upstream work on the io scheduler
 * and deliver items to the consumer on the Android main thread. Every helper returns the
 * Disposable, so callers can cancel the work, for example when a screen closes. The two
 * main-thread variants keep both subscription and delivery on the main thread, which suits sources
 * that must be touched there.
 */
package com.quararen.lib.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {
    private RxUtil() {}

    /**
     * No error consumer is given, so an exception thrown in onSubscribe ends the stream and goes
     * to RxJava's default error handling instead of to the caller.
     */
    public static <T> Disposable create(ObservableOnSubscribe<T> onSubscribe, Consumer<T> consumer) {
        return subscribeOnIo(Observable.create(onSubscribe), consumer);
    }

    public static <T> Disposable createWithError(ObservableOnSubscribe<T> onSubscribe,
                                                 Consumer<T> consumer,
                                                 Consumer<Throwable> error) {
        return subscribeOnIoWithError(Observable.create(onSubscribe), consumer, error);
    }

    /**
     * function runs once per element on an io thread; if it throws for one element, the stream
     * stops there, error receives the exception, and later elements are never mapped.
     */
    public static <T, R> Disposable mapIterable(Iterable<? extends T> list,
                                                Function<T, R> function, Consumer<R> consumer,
                                                Consumer<Throwable> error) {
        return subscribeOnIoWithError(Observable.fromIterable(list)
                .map(function), consumer, error);
    }

    /**
     * The single value t is mapped on an io thread and the result reaches consumer on the main
     * thread; Observable.just rejects a null t.
     */
    public static <T, R> Disposable mapJust(T t, Function<T, R> function, Consumer<R> consumer) {
        return subscribeOnIo(Observable.just(t)
                .map(function), consumer);
    }

    public static <T, R> Disposable mapJustWithError(T t, Function<T, R> function, Consumer<R> consumer,
                                                     Consumer<Throwable> error) {
        return subscribeOnIoWithError(Observable.just(t)
                .map(function), consumer, error);
    }

    public static <T> Disposable subscribeOnIo(Observable<T> o, Consumer<T> consumer) {
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    public static <T> Disposable subscribeOnIoWithError(Observable<T> o, Consumer<T> consumer,
                                                        Consumer<Throwable> error) {
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, error);
    }

    /**
     * Items are received and dropped on the main thread; with no error consumer, a failure goes to
     * RxJava's default handler.
     */
    public static <T> Disposable subscribeIgnore(Observable<T> o) {
        return o.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T t) throws Exception {

                    }
                });
    }

    /**
     * Use this when the source must be subscribed on the main thread, for example one that reads
     * view state.
     */
    public static <T> Disposable subscribeOnMainWithError(Observable<T> o, Consumer<T> consumer,
                                                          Consumer<Throwable> error) {
        return o.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, error);
    }
}
