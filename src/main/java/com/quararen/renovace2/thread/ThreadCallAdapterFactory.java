/*
 * Wraps Retrofit's RxJava2 adapter, whose calls subscribe on the io scheduler, and adds an
 * observeOn step for service methods that carry RenovaceThread. Retrofit calls get once per
 * service method with its return type and annotations, and the adapter returned then adapts each
 * call of that method.
 */
package com.quararen.renovace2.thread;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava2 call adapter that subscribes on io and, for a method marked RenovaceThread, observes
 * on the thread it names.
 */
public final class ThreadCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Created with the io scheduler, so each adapted call is subscribed on io.
     */
    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        final CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
        if (delegate == null) {
            // Null tells Retrofit this factory cannot handle the return type, so Retrofit tries
            // the next factory.
            return null;
        }
        RenovaceThread thread = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof RenovaceThread) {
                thread = (RenovaceThread) annotation;
            }
        }
        if (thread == null) {
            // Without the annotation the plain RxJava2 adapter is used, and results arrive on the
            // thread that ran the call.
            return delegate;
        }
        final Scheduler scheduler = thread.observeThread() == ThreadStrategy.MAIN
                ? AndroidSchedulers.mainThread() : Schedulers.newThread();
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return delegate.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                Object adapted = delegate.adapt(call);
                // Only Observable results get observeOn; Single, Flowable, Maybe or Completable
                // results pass through unchanged, so the annotation has no effect on them.
                if (adapted instanceof Observable) {
                    return ((Observable<?>) adapted).observeOn(scheduler);
                }
                return adapted;
            }
        };
    }
}
