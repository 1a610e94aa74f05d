package com.skt.thug.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.ViewModelProvider;

import com.skt.thug.app.data.ScheduleDay;
import com.skt.thug.app.viewmodel.CountViewModel;

/**
 * The day page inside ScheduleDailyViewerActivity: the grid of ScheduleDailyFragment, reloaded when
 * the viewer's pager selects it (the viewer posts the page to CountViewModel), and with no
 * click-through to another viewer.
 */
public class ScheduleDailyFragment2 extends ScheduleDailyFragment {

    private CountViewModel countViewModel;
    private final Handler reloadHandler = new Handler(Looper.getMainLooper(), new MessageHandlerCallback(this));

    /**
     * Same argument keys as ScheduleDailyFragment.newInstance.
     */
    public static ScheduleDailyFragment2 newInstance(int position, ScheduleDay scheduleDay) {
        ScheduleDailyFragment2 fragment = new ScheduleDailyFragment2();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putParcelable("scheduleDay", scheduleDay);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void observeViewModel() {
        try {
            countViewModel = new ViewModelProvider(requireActivity()).get(CountViewModel.class);
            countViewModel.getCountLiveData().observe(getViewLifecycleOwner(), new PositionObserver(this));
        } catch (Exception ignored) {
        }
    }

    /**
     * This page already is the viewer.
     */
    @Override
    void openDailyViewer() {
    }

    /**
     * Message 0 redraws, and scrolls to the current hour when arg1 is 1.
     */
    public static boolean handleReloadMessage(ScheduleDailyFragment2 fragment, Message message) {
        return ScheduleDailyFragment.handleRefreshMessage(fragment, message);
    }

    /**
     * Loads on the calling thread, then redraws on the main thread.
     */
    public static void reloadSchedules(ScheduleDailyFragment2 fragment) {
        try {
            fragment.loadSchedules();
            fragment.reloadHandler.sendEmptyMessage(0);
        } catch (Exception ignored) {
        }
    }

    public static void reloadSchedulesAsync(ScheduleDailyFragment2 fragment) {
        new Thread(new RefreshRunnable(fragment)).start();
    }

    /**
     * Only the page the viewer selected reacts, after 200 ms, and then clears the value.
     */
    public static void handleSavedChange(ScheduleDailyFragment2 fragment, Integer position) {
        try {
            if (position != null && position == fragment.position) {
                fragment.reloadHandler.postDelayed(new ReloadRunnable(fragment), 200L);
                fragment.countViewModel.getCountLiveData().setValue(null);
            }
        } catch (Exception ignored) {
        }
    }
}
