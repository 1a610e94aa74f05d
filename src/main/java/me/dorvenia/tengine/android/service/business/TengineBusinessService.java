/*
 * Stores the given Context in a static field shared by all subclasses, and each new instance
 * replaces it.
 */
package me.dorvenia.tengine.android.service.business;

import android.content.Context;

abstract public class TengineBusinessService {
    protected static Context _context;

    public TengineBusinessService(Context context) {
        _context = context;
    }
}
