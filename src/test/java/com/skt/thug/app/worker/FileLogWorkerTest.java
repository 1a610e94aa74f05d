package com.skt.thug.app.worker;

import static org.junit.Assert.assertTrue;
import static testsupport.StubServerRule.await;

import android.content.Context;
import android.os.Environment;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import testsupport.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FileLogWorkerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void log(String message, long timeMillis) {
        Data input = new Data.Builder().putString("message", message).putLong("timeMillis", timeMillis).build();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(FileLogWorker.class).setInputData(input).build());
    }

    @Test
    public void messagesAreAppendedToTheLogFile() throws Exception {
        AppHost.startProviders();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(context.getExternalFilesDir(null), "AnsimPack.txt");

        log("first", 0L);
        await(file::exists);
        log("second", 0L);
        await(() -> lines(file).size() == 2);

        assertTrue(lines(file).get(0).endsWith(" first"));
        assertTrue(lines(file).get(1).endsWith(" second"));
    }

    private static List<String> lines(File file) {
        try {
            return Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return java.util.Collections.emptyList();
        }
    }
}
