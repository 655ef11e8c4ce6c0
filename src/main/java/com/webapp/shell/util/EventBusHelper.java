/*
 * Static front to the default greenrobot EventBus for registering and unregistering subscribers
 * and posting events; CameraActivity posts its scanned text through it.
 */
package com.webapp.shell.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
