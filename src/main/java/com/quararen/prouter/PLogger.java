/*
 * Adapts ARouter's ILogger interface onto LogUtil, forwarding each tagged log call under the
 * caller's tag. The switches ARouter sets are kept in static flags, so every PLogger instance
 * shares them. Monitor output depends on two of these flags together.
 */
package com.quararen.prouter;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.quararen.logger.LogUtil;

/**
 * 日志工具类，实现 ARouter 的 ILogger 接口
 */

class PLogger implements ILogger {
    /**
     * Stored by showStackTrace; no logging call here reads it.
     */
    private static boolean trace;
    private static boolean debug;
    private static boolean monitor;

    @Override
    public boolean isMonitorMode() {
        return monitor;
    }

    @Override
    public void showStackTrace(boolean trace) {
        PLogger.trace = trace;
    }


    @Override
    public void debug(String tag, String s) {
        // The tagged methods debug, info, error and warning forward to LogUtil's debug, info, error and warn under
        // the caller's tag.
        LogUtil.tag(tag).debug(s);
    }

    @Override
    public void showLog(boolean debug) {
        PLogger.debug = debug;
    }

    @Override
    public void info(String tag, String message) {
        LogUtil.tag(tag).info(message);
    }

    @Override
    public void error(String tag, String message) {
        LogUtil.tag(tag).error(message);
    }

    @Override
    public void error(String tag, String message, Throwable e) {
        LogUtil.tag(tag).errorWithThrowable(e, message);
    }

    @Override
    public void monitor(String message) {
        // Monitor messages are written only when showLog(true) has set debug and monitor is also
        // set; they go out at info level under a fixed tag rather than a caller's tag.
        if (debug && monitor) {
            LogUtil.tag("PRouter::monitor").info(message);
        }

    }

    @Override
    public String getDefaultTag() {
        return "PRouter";
    }

    @Override
    public void warning(String tag, String message) {
        LogUtil.tag(tag).warn(message);
    }
}
