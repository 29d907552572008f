package com.vs.vsplayer.common.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import app.util2.PrefsUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import testsupport.Screens;

/** Test support for the start jobs: starts a splash as the launcher does and waits for the screen it opens. */
final class Launch {
    private Launch() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The storage permission the splash asks for, as granted by the user. */
    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts the splash with the policy accepted before and the storage permission granted. */
    static Activity start(Class<? extends SplashActivity> splash) {
        PrefsUtils.setUserPolicyRead(app(), true);
        grantStorage();
        return Screens.start(splash);
    }

    /** Starts the splash as {@link #start} does and returns the intent of the screen it opens. */
    static Intent splash(Class<? extends SplashActivity> splash) {
        Activity activity = start(splash);
        Intent next = Screens.next(20000);
        // the splash is not destroyed: a second one in the same test would share its events
        EventBus.getDefault().unregister(activity);
        return next;
    }
}
