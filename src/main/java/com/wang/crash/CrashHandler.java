/*
 * Singleton that init installs as the default uncaught-exception handler, keeping the previous
 * handler and the application context. On an uncaught exception it writes a trace file to external
 * storage holding the time, app and device details and the stack trace. It then sends the stack
 * trace to a remote report page on a thread it waits for, prints it, and passes the exception to
 * the previous handler. init must run before any crash, because writing the device details reads
 * the stored context.
 */
package com.wang.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Built once at class load from the external storage path; every trace file is written here.
     */
    private static final String logDir = (Environment.getExternalStorageDirectory().getPath() + "/demo_test/log/");
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    private void writeDeviceInfo(PrintWriter writer) throws PackageManager.NameNotFoundException {
        PackageInfo pi = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
        writer.print("App Version: ");
        writer.print(pi.versionName);
        writer.print('_');
        writer.println(pi.versionCode);
        writer.print("OS Version: ");
        writer.print(Build.VERSION.RELEASE);
        writer.print("_");
        writer.println(Build.VERSION.SDK_INT);
        writer.print("Vendor: ");
        writer.println(Build.MANUFACTURER);
        writer.print("Model: ");
        writer.println(Build.MODEL);
        writer.print("CPU ABI: ");
        writer.println(Build.CPU_ABI);
    }

    private void dumpCrashToFile(Throwable ex) {
        // Nothing is written unless external storage is mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.w("CrashHandler", "sdcard unmounted,skip dump exception");
            return;
        }
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(current));
        // Colons in the timestamp become hyphens so the file name contains no ':'.
        File file = new File(logDir + "crash" + time.replace(':', '-') + ".trace");
        try {
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            pw.println(time);
            writeDeviceInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            Log.e("CrashHandler", "dump crash info failed");
        }
    }

    /**
     * Any failure here, including an interrupted wait in sendCrashReport, is swallowed so
     * uncaughtException still goes on to the previous handler.
     */
    private void reportException(Throwable ex) {
        try {
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            ex.printStackTrace(pw);
            pw.close();
            sendCrashReport("errorCrash", writer.toString());
        } catch (Exception e) {
        }
    }

    public void init(Context ctx) {
        // Read before it is replaced, so the earlier handler is kept for delegation.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = ctx.getApplicationContext();
    }

    public void sendCrashReport(String page, String ex) throws InterruptedException {
        Thread thread = new Thread(new CrashReportTask(this, page, ex));
        thread.start();
        thread.join(); // the default handler ends the process, so the report goes out first
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        dumpCrashToFile(ex);
        reportException(ex);
        ex.printStackTrace();
        // Null when no handler was installed before init; in that case the exception goes no
        // further than this method.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }
}
