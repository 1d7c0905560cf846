/*
 * Installs a process-wide uncaught exception handler as a singleton. init must run before a crash.
 * It keeps the application context, remembers the previously installed handler and puts itself in
 * that handler's place. On a crash the stack trace is written to a timestamped file under the
 * app's private files directory, and then the earlier handler runs.
 */
package com.miderix.pedometer.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常写入应用目录下的 crash 文件夹，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    /**
     * Created lazily, under the class lock, by getInstance.
     */
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // Uses the application context so the handler does not hold on to an activity after that
        // activity finishes.
        this.context = context.getApplicationContext();
        // 多次 init 时不把自己当成默认处理器
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            defaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The file is written first because the earlier handler may end the process without
        // returning.
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The time has one-second resolution, so two crashes in the same second share a file
            // name and the later one overwrites the earlier.
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
            PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            ex.printStackTrace(writer);
            writer.close();
        } catch (Exception e) {
            // A failure while saving is only logged, so the earlier handler still receives the
            // exception.
            Log.e(TAG, "saveCrashInfo", e);
        }
    }
}
