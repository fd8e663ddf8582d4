/*
 * Wraps a ScheduledExecutorService, offering one-shot, fixed-rate and fixed-delay scheduling on
 * named threads. The no-argument constructor uses one core thread, and Timer(int) sets the count.
 * Each thread factory takes a pool number from a counter shared by all instances and numbers its
 * own threads, giving names such as timerTask-1-thread-1. Once shutdown has run, the executor
 * rejects further scheduling calls.
 */
package com.quararen.ut.helper;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Timer{

    private ScheduledExecutorService executor = null;

    public Timer() {
        this(1);
    }

    public void shutdown() {
        // By default a ScheduledThreadPoolExecutor still runs queued one-shot delayed tasks after
        // shutdown but cancels periodic ones.
        if (executor != null && !executor.isShutdown())
            executor.shutdown();
    }

    public void scheduleTask(long delay, TimeUnit unit, Runnable task) {
        executor.schedule(task, delay, unit);
    }

    public <V> void scheduleCallable(long delay, TimeUnit unit, Callable<V> task) {
        // The returned future is discarded, so the callable's result and any exception it throws
        // never reach the caller.
        executor.schedule(task, delay, unit);
    }
    public void scheduleAtFixedRate(long initDelay, long period, TimeUnit unit, Runnable task) {
        // Runs start one period apart, measured from the first start; a run longer than the period
        // delays the next one rather than overlapping it.
        executor.scheduleAtFixedRate(task, initDelay, period, unit);
    }

    public void scheduleAtFixedRateNow(long period, TimeUnit unit, Runnable task) {
        executor.scheduleAtFixedRate(task, 0, period, unit);
    }

    public void scheduleWithFixedDelay(long initDelay, long delay, TimeUnit unit, Runnable task) {
        // The delay is measured from the end of one run to the start of the next.
        executor.scheduleWithFixedDelay(task, initDelay, delay, unit);
    }

    public void scheduleWithFixedDelayNow(long delay, TimeUnit unit, Runnable task) {
        executor.scheduleWithFixedDelay(task, 0, delay, unit);
    }

    public Timer(int coreNum) {
        executor = new ScheduledThreadPoolExecutor(coreNum, new TimerThreadFactory());
    }

    private static class TimerThreadFactory implements ThreadFactory {

        /**
         * Static, so every Timer instance gets a distinct pool number in its thread names.
         */
        private static final AtomicInteger poolCount = new AtomicInteger(1);
        private final AtomicInteger threadCount = new AtomicInteger(1);
        private final String namePrefix;

        public TimerThreadFactory() {
            namePrefix = "timerTask-" + poolCount.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, namePrefix + threadCount.getAndIncrement());
            return t;
        }
    }
}
