package com.evnemex.taiwanalert;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.firebase.client.Firebase;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.VersionCheckDaily.VersionCheckDaily;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Puts the app where most tests start: the reward database offline, the first run behind it and
 * today's version check done.
 */
final class TestSupport {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static PreferenceUsage prefs() {
        return new PreferenceUsage(app(), ProjObj_PU.PRES_NAME);
    }

    static void pastFirstRun() {
        Firebase.setAndroidContext(app());
        Firebase.goOffline();
        prefs().writeSingleStringVar(ProjObj_TA.TAG_PAGE_SOURCE, ProjObj_TA.PAGE_SOURCE_LAW);
        prefs().writeSingleStringVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE, DateTimeUtil.getTodayString());
    }

    /** MainActivity as the launcher starts it. */
    static ActivityController<MainActivity> startMain() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Waits up to ten seconds for work on other threads to reach the main thread. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets background work end and its results reach the main thread. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
