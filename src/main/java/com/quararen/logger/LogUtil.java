/*
 * Static logging facade over Timber. Each public level method builds a tag from the caller's
 * class, method and line, sets it with tag, then forwards to the matching method on one shared
 * LogPrinter, which calls Timber. Output only appears after plant has installed a LogConfig tree.
 * The tag is set for the next log call on the same thread, so tag and log must run back to back; a
 * tag set and not used is picked up by the next log call on that thread.
 */
package com.quararen.logger;

import androidx.annotation.NonNull;

import timber.log.Timber;

public class LogUtil {
  /**
   * Holds no state, so one instance serves every call and thread.
   */
  private static LogPrinter printer = new LogPrinter();

  private LogUtil() {
  }

  private static String nullToEmpty(String str) {
    return (str == null) ? "" : str;
  }


  public static void debug(String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.debug(message, args);
  }

  public static void debugThrowable(Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.debugThrowable(throwable);
  }

  public static void debugWithThrowable(Throwable throwable, String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.debugWithThrowable(throwable, message, args);
  }


  public static void error(String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.error(message, args);
  }

  public static void errorThrowable(Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.errorThrowable(throwable);
  }

  public static void errorWithThrowable(Throwable throwable, String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.errorWithThrowable(throwable, message, args);
  }


  public static void info(String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.info(message, args);
  }

  public static void infoThrowable(Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.infoThrowable(throwable);
  }

  public static void infoWithThrowable(Throwable throwable, String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.infoWithThrowable(throwable, message, args);
  }

  /**
   * May be called more than once; Timber then sends each message to every planted tree.
   */
  public static void plant(@NonNull LogConfig tree) {
    Timber.plant(tree);
  }

  /**
   * priority takes an android.util.Log level such as Log.WARN and is passed to Timber as given.
   */
  public static void log(int priority, @NonNull String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.log(priority, message, args);
  }

  public static void logThrowable(int priority, Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.logThrowable(priority, throwable);
  }

  public static void logWithThrowable(int priority, Throwable throwable,
      @NonNull String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.logWithThrowable(priority, throwable, message, args);
  }

  /**
   * Passes tag to Timber.tag and always returns the shared printer.
   */
  public static LogPrinter tag(String tag) {
    // Timber keeps this tag for the next log call made on the calling thread only.
    Timber.tag(tag);
    return printer;
  }

  /**
   * Frame 0 is this method, frame 1 the public LogUtil method and frame 2 its caller, so this must
   * be called directly from a public LogUtil method or the tag names the wrong frame.
   */
  private static String callerTag() {
    StackTraceElement ste = new Exception().getStackTrace()[2];
    String className = ste.getClassName();
    return "[" + className.substring(className.lastIndexOf(".") + 1) + ' '
        + ste.getMethodName() + ':' + ste.getLineNumber() + "]";
  }


  public static void verbose(String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.verbose(message, args);
  }

  public static void verboseThrowable(Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.verboseThrowable(throwable);
  }

  public static void verboseWithThrowable(Throwable throwable, String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.verboseWithThrowable(throwable, message, args);
  }

  public static void warn(String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.warn(message, args);
  }

  public static void warnThrowable(Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.warnThrowable(throwable);
  }

  public static void warnWithThrowable(Throwable throwable, String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.warnWithThrowable(throwable, message, args);
  }

  public static void wtf(String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.wtf(message, args);
  }

  public static void wtfThrowable(Throwable throwable) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.wtfThrowable(throwable);
  }

  public static void wtfWithThrowable(Throwable throwable, String message, Object... args) {
    LogPrinter printer = LogUtil.tag(LogUtil.callerTag());
    printer.wtfWithThrowable(throwable, message, args);
  }

  /**
   * Each method calls the Timber method of the same level; the Throwable-only forms log just the
   * stack trace, and the WithThrowable forms add the trace after the formatted message.
   */
  public static class LogPrinter {
    public void debug(String message, Object... args) {
      Timber.d(message, args);
    }

    public void debugThrowable(Throwable throwable) {
      Timber.d(throwable);
    }

    public void debugWithThrowable(Throwable throwable, String message, Object... args) {
      Timber.d(throwable, message, args);
    }


    public void error(String message, Object... args) {
      Timber.e(message, args);
    }

    public void errorThrowable(Throwable throwable) {
      Timber.e(throwable);
    }

    public void errorWithThrowable(Throwable throwable, String message, Object... args) {
      Timber.e(throwable, message, args);
    }


    public void info(String message, Object... args) {
      Timber.i(message, args);
    }

    public void infoThrowable(Throwable throwable) {
      Timber.i(throwable);
    }

    public void infoWithThrowable(Throwable throwable, String message, Object... args) {
      Timber.i(throwable, message, args);
    }


    public void log(int priority, @NonNull String message, Object... args) {
      Timber.log(priority, message, args);
    }

    public void logThrowable(int priority, Throwable throwable) {
      Timber.log(priority, throwable);
    }

    public void logWithThrowable(int priority, Throwable throwable,
        @NonNull String message, Object... args) {
      Timber.log(priority, throwable, message, args);
    }


    public void verbose(String message, Object... args) {
      Timber.v(message, args);
    }

    public void verboseThrowable(Throwable throwable) {
      Timber.v(throwable);
    }

    public void verboseWithThrowable(Throwable throwable, String message, Object... args) {
      Timber.v(throwable, message, args);
    }


    public void warn(String message, Object... args) {
      Timber.w(message, args);
    }

    public void warnThrowable(Throwable throwable) {
      Timber.w(throwable);
    }

    public void warnWithThrowable(Throwable throwable, String message, Object... args) {
      Timber.w(throwable, message, args);
    }


    public void wtf(String message, Object... args) {
      Timber.wtf(message, args);
    }

    public void wtfThrowable(Throwable throwable) {
      Timber.wtf(throwable);
    }

    public void wtfWithThrowable(Throwable throwable, String message, Object... args) {
      Timber.wtf(throwable, message, args);
    }

  }

  /**
   * Each override only calls super, so output matches Timber's DebugTree; these are the places to
   * change filtering, formatting or output.
   */
  public static class LogConfig extends Timber.DebugTree {
    @Override
    protected boolean isLoggable(@NonNull String tag, int priority) {
      // Timber's default accepts every priority, so every level reaches log.
      return super.isLoggable(tag, priority);
    }

    @Override
    protected String formatMessage(@NonNull String message, @NonNull Object[] args) {
      // Called only when args were passed; the default applies String.format, so "%d" with a
      // String argument throws.
      return super.formatMessage(message, args);
    }

    @Override
    protected void log(int priority, String tag, @NonNull String message, Throwable t) {
      // The default writes to android.util.Log, cutting messages longer than 4000 characters into
      // pieces.
      super.log(priority, tag, message, t);
    }
  }
}
