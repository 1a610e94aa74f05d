/*
 * Holds an app's name, package and icon and derives a non-null name from them.
 */
package com.skt.thug.app.volley.parameter.model;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseAppInfo implements Serializable {
    public String appName; //앱이름
    public String packageName;
    public String appIcon;

    public String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            // Empty name: use the package's last part, e.g. com.example.app gives app.
            return getLastPackageName();
        } else {
            return appName.replace("\n", "").trim();
        }
    }

    private String getLastPackageName() {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        } else {
            String[] split = packageName.split("\\.");
            // Only a package of dots gets here, as split drops trailing empty parts.
            if (split.length == 0) {
                return packageName;
            } else {
                return split[split.length - 1];
            }
        }
    }
}
