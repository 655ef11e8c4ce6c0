/*
 * Base type for ad loaders; each subclass implements load for a container view group.
 */
package com.webapp.shell.util;

import android.view.ViewGroup;

public abstract class BaseAdLoader {
    public abstract void load(ViewGroup container);
}
