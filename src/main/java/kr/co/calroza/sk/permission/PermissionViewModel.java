package kr.co.calroza.sk.permission;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.skt.thug.app.service.os.NLService;

import java.util.EnumMap;
import java.util.Map;

import admin.AdminChecker;
import app.util.PermissionHelper;
import me.dorvenia.tengine.android.stat.UseAccessManager;

/**
 * The special permissions PermissionActivity asks for during setup, in the launch chain's order,
 * and which of them are held.
 */
public class PermissionViewModel extends AndroidViewModel {

    public enum Item {
        DEVICE_ADMIN,
        USAGE_ACCESS,
        SYSTEM_SETTINGS,
        DRAW_OVER_OTHER_APPS,
        BATTERY_OPTIMIZATION,
        NOTIFICATION_LISTENER
    }

    private final MutableLiveData<Map<Item, Boolean>> granted = new MutableLiveData<>();

    public PermissionViewModel(Application application) {
        super(application);
        refresh();
    }

    public static PermissionViewModel create(CreationExtras extras) {
        return new PermissionViewModel(extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY));
    }

    public LiveData<Map<Item, Boolean>> getGranted() {
        return granted;
    }

    /**
     * Reads every item's state from the system again.
     */
    public void refresh() {
        Context context = getApplication();
        Map<Item, Boolean> states = new EnumMap<>(Item.class);
        states.put(Item.DEVICE_ADMIN, new AdminChecker(context).isAdminActive());
        states.put(Item.USAGE_ACCESS, new UseAccessManager(context).isUseAccessEnabled());
        states.put(Item.SYSTEM_SETTINGS, Settings.System.canWrite(context));
        states.put(Item.DRAW_OVER_OTHER_APPS, Settings.canDrawOverlays(context));
        states.put(Item.BATTERY_OPTIMIZATION, PermissionHelper.isIgnoringBatteryOptimizations(context));
        states.put(Item.NOTIFICATION_LISTENER, NLService.isEnabled(context));
        granted.setValue(states);
    }

    /**
     * The first item not yet held, or null when all are.
     */
    public Item getCurrent() {
        Map<Item, Boolean> states = granted.getValue();
        for (Item item : Item.values()) {
            if (states == null || !Boolean.TRUE.equals(states.get(item))) {
                return item;
            }
        }
        return null;
    }
}
