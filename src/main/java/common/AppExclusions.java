package common;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages never offered as blockable apps (AppLockManager.getBlockableApps): the app itself,
 * which must stay usable on the child's phone.
 */
public final class AppExclusions {
    public static final Set<String> excludedPackages =
            Collections.unmodifiableSet(new HashSet<>(Collections.singletonList("kr.co.calroza.sk")));

    private AppExclusions() {
    }
}
