package com.skt.thug.app;

import android.app.Application;

/**
 * The app's Application class, named in the manifest.
 */
public class BaseApplication extends Application {
}
