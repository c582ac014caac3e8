/*
 * Wraps android.util.Log behind an on/off flag, so every debug, warn, info and error call returns
 * without logging until enabled is set to true. All messages go out under one fixed tag. The
 * formatted variants build their text with String.format only after that check, so disabled calls
 * skip the formatting cost. One process-wide logger is created lazily by getInstance, and its
 * constructor fetches or creates the shared LogSink singleton and keeps a reference to it.
 */
package app.perf.log;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
  /**
   * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
   * constructed logger.
   */
  public static volatile PerfLogger instance = null;

  public final LogSink sink;

  // Logging is a no-op until this is switched on.
  public boolean enabled;

  public PerfLogger() {
    this.enabled = false;
    LogSink logSink;
    // Lazily creates the shared sink.
    synchronized (LogSink.class) {
      // The check runs inside the lock, so two loggers built at once still end up sharing one
      // LogSink.
      if (LogSink.instance == null) {
        LogSink.instance = new LogSink(null);
      }
      logSink = LogSink.instance;
    }
    this.sink = logSink;
  }

  public static PerfLogger getInstance() {
    // The outer check skips locking once the instance exists. The inner check is needed because
    // another thread may have created it while this one waited for the lock.
    if (instance == null) {
      synchronized (PerfLogger.class) {
        if (instance == null) {
          instance = new PerfLogger();
        }
      }
    }
    return instance;
  }

  public final void debug(String str) {
    if (!this.enabled) {
      return;
    }
    Log.d("FirebasePerformance", str);
  }

  public final void warn(String str) {
    if (!this.enabled) {
      return;
    }
    Log.w("FirebasePerformance", str);
  }

  public final void infoFormatted(String str, Object... objArr) {
    if (!this.enabled) {
      return;
    }
    // Locale.ENGLISH keeps digits and separators the same whatever the device locale is. A pattern
    // that does not match its arguments throws IllegalFormatException here, but only while logging
    // is enabled.
    Log.i("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
  }

  public final void debugFormatted(String str, Object... objArr) {
    if (!this.enabled) {
      return;
    }
    Log.d("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
  }

  public final void warnFormatted(String str, Object... objArr) {
    if (!this.enabled) {
      return;
    }
    Log.w("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
  }

  public final void errorFormatted(String str, Object... objArr) {
    if (!this.enabled) {
      return;
    }
    Log.e("FirebasePerformance", String.format(Locale.ENGLISH, str, objArr));
  }
}
