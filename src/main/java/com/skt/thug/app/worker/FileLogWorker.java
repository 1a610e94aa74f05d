/*
 * Appends one timestamped message line to a log text file as a background WorkManager job. doWork
 * reads the message and time from its input data, skips empty messages and checks
 * LogFileHelper.canWriteLog. It then picks the file location by API level, creates and registers
 * the file on first use, and appends the line. Every path, failures included, reports success, so
 * the job is never retried.
 */
package com.skt.thug.app.worker;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import storage.LogFileHelper;

public final class FileLogWorker extends Worker {

    public static final Companion Companion = new Companion();

    public FileLogWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @Override // androidx.work.Worker
    public ListenableWorker.Result doWork() {
        try {
            String message = getInputData().getString("message");
            // Falls back to the current time when the input has no timeMillis entry.
            long currentTimeMillis = getInputData().getLong("timeMillis", Calendar.getInstance().getTimeInMillis());
            if (TextUtils.isEmpty(message)) {
                return ListenableWorker.Result.success();
            }
            if (LogFileHelper.canWriteLog()) {
                // API 29 and above uses the app log directory from the context; older versions use
                // LogFileHelper.getLogDirectory with the AnsimPack name.
                String logFilePath = Build.VERSION.SDK_INT >= 29 ? LogFileHelper.getAppLogDirectory(getApplicationContext()) + "AnsimPack.txt" : LogFileHelper.getLogDirectory("AnsimPack") + "AnsimPack.txt";
                File file = new File(logFilePath);
                if (!file.exists()) {
                    if (!file.createNewFile()) {
                        return ListenableWorker.Result.success();
                    }
                    LogFileHelper.registerNewFile(getApplicationContext(), file);
                }
                String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Long.valueOf(currentTimeMillis));
                // Append mode keeps earlier lines; each entry is the formatted time, a space, the
                // message and a newline.
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file, true));
                outputStreamWriter.append(format).append(" ").append(message).append("\n");
                outputStreamWriter.close();
                return ListenableWorker.Result.success();
            }
            return ListenableWorker.Result.success();
        } catch (Exception e) {
            return ListenableWorker.Result.success();
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
