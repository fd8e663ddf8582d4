/*
 * Records uncaught exceptions for the whole app. init stores the context, saves the current
 * default handler and installs this singleton in its place, so crashes are recorded only after
 * init has run. On a crash, uncaughtException writes a text report with a timestamp, app and
 * device details and the stack trace into a crashHandler2 folder under the app's external files
 * directory. It then passes the exception to the saved handler, or kills the process if there is
 * none. The zip helpers pack a file or a directory tree into one archive.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = CrashHandler.class.getSimpleName();
    /**
     * Created as soon as the class loads, so getInstance always returns this one instance, and
     * init sets it up.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultExceptionHandler;
    private Context mContext;

    private CrashHandler() {
    }

    /**
     * Writes one labelled line each for the app version name and code, the OS version with its SDK
     * level, the manufacturer, the model and the CPU ABI. If the package lookup throws
     * NameNotFoundException, only that stack trace is printed and the report goes on without this
     * block.
     */
    private void dumpPhoneInfo(PrintWriter printWriter) {
        PackageManager pm = mContext.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    mContext.getPackageName(),
                    PackageManager.GET_ACTIVITIES);

            if (packageInfo != null) {
                printWriter.print("App Version: ");
                printWriter.print(packageInfo.versionName);
                printWriter.print('_');
                printWriter.println(packageInfo.versionCode);
                printWriter.print("OS Version: ");
                printWriter.print(Utility.getBuildVersion());
                printWriter.print("_");
                printWriter.println(Build.VERSION.SDK_INT);
                printWriter.print("Vendor: ");
                printWriter.println(Build.MANUFACTURER);
                printWriter.print("Model: ");
                printWriter.println(Build.MODEL);
                printWriter.print("CPU ABI: ");
                printWriter.println(Build.CPU_ABI);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return;
    }

    private void dumpToSDCard(Thread t, Throwable e) {


        String path = mContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + "crashHandler2" + File.separator;
        Log.e("dumpToSDCard--> ", path);

        File dir = new File(path);

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Locale.CHINA keeps the formatted digits the same whatever the device's locale, so report
        // file names follow one pattern on every device.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);
        String date = formatter.format(new Date(System.currentTimeMillis()));

        Log.e(TAG, path + date + ".trace");
        File dumpFile = new File(path, "aqiyu_" + date + ".txt");
        PrintWriter printWriter = null;

        try {
            // FileWriter creates the file or overwrites one that has the same name, so two crashes
            // in the same second share one report file.
            printWriter = new PrintWriter(new BufferedWriter(new FileWriter(dumpFile)));

            printWriter.println(date);
            dumpPhoneInfo(printWriter);

            printWriter.println();
            e.printStackTrace(printWriter);

            printWriter.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return;
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        mContext = ctx;
        mDefaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        dumpToSDCard(t, e);
        e.printStackTrace();
        if (mDefaultExceptionHandler != null) {
            mDefaultExceptionHandler.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
        }
        return;
    }


    /**
     * Writes the archive to the path given as inputFile and takes its content from the path given
     * as zipFileName. A single file becomes one entry; for a directory, each child is added at the
     * archive root, without the directory's own name.
     */
    private void zip(String zipFileName, String inputFile) throws
            IOException {
        File srcFile = new File(inputFile);
        File srcIn = new File(zipFileName);
        ZipOutputStream out = new ZipOutputStream(new
                FileOutputStream(srcFile));
        if (srcIn.isFile()) {
            zipFileOrDirectory(out, srcIn, "");
        } else {
            File[] list = srcIn.listFiles();
            for (int i = 0; i < list.length; i++) {
                zipFileOrDirectory(out, list[i], "");
            }
        }
        out.close();
    }

    /**
     * Files are copied in 4096-byte chunks into an entry named curPath plus the file name.
     * Directories recurse with curPath extended by their name and a slash, so a file b.txt in
     * folder logs becomes the entry logs/b.txt. A directory that holds no files adds no entry.
     */
    private static void zipFileOrDirectory(ZipOutputStream out,
                                           File fileOrDirectory, String curPath) throws IOException {
        FileInputStream in = null;
        if (!fileOrDirectory.isDirectory()) {// 如果是文件
            byte[] buffer = new byte[4096];
            int bytes_read;
            in = new FileInputStream(fileOrDirectory);
            ZipEntry entry = new ZipEntry(curPath + fileOrDirectory.getName());
            out.putNextEntry(entry);
            while ((bytes_read = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytes_read);
            }
            out.closeEntry();
        } else {// 如果是目录
            File[] entries = fileOrDirectory.listFiles();
            for (int i = 0; i < entries.length; i++) {
                zipFileOrDirectory(out, entries[i], curPath +
                        fileOrDirectory.getName() + "/");
            }
        }
        if (in != null) {
            in.close();
        }
    }


}
