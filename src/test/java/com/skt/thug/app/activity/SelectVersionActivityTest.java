package com.skt.thug.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.calroza.sk.R;

@RunWith(RobolectricTestRunner.class)
public class SelectVersionActivityTest {

    @Test
    public void tappedVersionIsReturnedByIndex() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectVersionActivity.class)
                .putStringArrayListExtra("title", new ArrayList<>(Arrays.asList("2025.01.01", "2024.01.01")));
        SelectVersionActivity activity = Robolectric.buildActivity(SelectVersionActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_version);

        list.getChildAt(1).findViewById(R.id.tv_title).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("index", -1));
    }
}
