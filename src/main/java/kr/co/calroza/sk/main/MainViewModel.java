package kr.co.calroza.sk.main;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * The main screen's view model. On each start of MainV2Activity it fetches the two server config
 * values the safe-walk and accessibility checks bypass by (AppConfigLoader stores them).
 */
public final class MainViewModel extends AndroidViewModel {
    public static final Companion Companion = new Companion(null);

    private final AppConfigLoader configLoader = new AppConfigLoader();

    public MainViewModel(Application application) {
        super(application);
    }

    public static MainViewModel create(CreationExtras extras) {
        return new MainViewModel(extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY));
    }

    /** SAFE_WALK_MODULE_EXCEPTION_PACKAGE into CommonDataPreference's safe-walk bypass package. */
    public void fetchSafeWalkByPassPackage() {
        configLoader.requestSafeWalkException(getApplication());
    }

    /** NATIVE_ACCESS_PASS into CommonDataPreference's accessibility bypass. */
    public void fetchAccessibilityByPass() {
        configLoader.requestNativeAccessPass(getApplication());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public ViewModelProvider.Factory getFactory() {
            InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
            builder.addInitializer(Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainResultMapper());
            return builder.build();
        }
    }
}
