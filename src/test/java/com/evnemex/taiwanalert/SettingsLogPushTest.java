package com.evnemex.taiwanalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;
import com.evnemex.util.fcm.FcmInitializer;
import com.evnemex.util.fcm.MyFirebaseMessagingService;
import com.evnemex.util.fcm.MyWorker;
import com.evnemex.util.logsetting.LogActivity;
import com.evnemex.util.logsetting.db.DatabaseAccess;
import com.evnemex.util.setting.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsLogPushTest {

    private NotificationManager notifications;

    @Before
    public void setUp() {
        TestSupport.pastFirstRun();
        // the log database's helper is a process-wide singleton; each test has a new app
        ReflectionHelpers.setStaticField(DatabaseAccess.class, "instance", null);
        notifications = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void notificationSwitchIsCopiedToThePreferenceFileWithSummaryAndLog() {
        SettingsActivity headers = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(2, headers.getListAdapter().getCount());
        assertEquals(headers.getString(R.string.pref_header_notification),
                ((PreferenceActivity.Header) headers.getListAdapter().getItem(0)).getTitle(headers.getResources()));

        Preference eq = toggleEarthquakeSwitch();
        assertFalse(TestSupport.prefs().readSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ, true));
        assertEquals(eq.getContext().getString(R.string.sw_false), eq.getSummary().toString());
        assertEquals(eq.getContext().getString(R.string.TAG_LOG_MSG_CNT_SETTING_CLOSE_NOTI), newestLog());

        eq = toggleEarthquakeSwitch();
        assertTrue(TestSupport.prefs().readSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ, false));
        assertEquals(eq.getContext().getString(R.string.sw_true), eq.getSummary().toString());
        assertEquals(eq.getContext().getString(R.string.TAG_LOG_MSG_CNT_SETTING_OPEN_NOTI), newestLog());
    }

    @Test
    public void logListsTheFirstStartThenEachSettingChangeNewestFirst() {
        ActivityController<LogActivity> controller = Robolectric.buildActivity(LogActivity.class).setup();
        ListView log = controller.get().findViewById(R.id.LvLog);
        assertEquals(1, log.getAdapter().getCount());
        assertEquals(controller.get().getString(R.string.TAG_LOG_SYS_CNT_START), rowText(log, 0));

        toggleEarthquakeSwitch();
        controller.pause().resume();
        log = controller.get().findViewById(R.id.LvLog);
        assertEquals(2, log.getAdapter().getCount());
        assertEquals(controller.get().getString(R.string.TAG_LOG_MSG_CNT_SETTING_CLOSE_NOTI), rowText(log, 0));
        assertEquals(controller.get().getString(R.string.TAG_LOG_SYS_CNT_START), rowText(log, 1));
    }

    @Test
    public void topicNotificationOpensTheMainScreenOnItsPage() {
        receive(message("/topics/" + FcmInitializer.TAG_TOPIC_EQ01, false));
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("地震速報", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("花蓮外海規模6.0", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(ProjObj_TA.PAGE_SOURCE_NOTIFICATION, TestSupport.prefs().readSingleStrVar(ProjObj_TA.TAG_PAGE_SOURCE));
        assertEquals(ProjObj_TA.URL_EQ_CENTER, pageOpenedBy(posted.get(0)));
        assertEquals(ProjObj_TA.PAGE_SOURCE_LAW, TestSupport.prefs().readSingleStrVar(ProjObj_TA.TAG_PAGE_SOURCE));

        receive(message("/topics/" + FcmInitializer.TAG_TOPIC_TY01, false));
        assertEquals(ProjObj_TA.URL_TYPHOON_ALERT, pageOpenedBy(shadowOf(notifications).getAllNotifications().get(0)));
    }

    @Test
    public void switchedOffAndUnknownTopicsPostNothing() {
        toggleEarthquakeSwitch();
        receive(message("/topics/" + FcmInitializer.TAG_TOPIC_EQ01, false));
        receive(message("/topics/TA_UNKNOWN", false));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(ProjObj_TA.PAGE_SOURCE_LAW, TestSupport.prefs().readSingleStrVar(ProjObj_TA.TAG_PAGE_SOURCE));
    }

    @Test
    public void dataPayloadRunsTheWorker() throws Exception {
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(TestSupport.app(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
        receive(message("/topics/" + FcmInitializer.TAG_TOPIC_EQ01, true));
        WorkManager workManager = WorkManager.getInstance(TestSupport.app());
        TestSupport.waitFor(() -> {
            try {
                List<WorkInfo> work = workManager.getWorkInfosByTag(MyWorker.class.getName()).get();
                return work.size() == 1 && work.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Turns the earthquake switch over as a tap in the notification settings does. */
    private static Preference toggleEarthquakeSwitch() {
        Intent intent = new Intent(TestSupport.app(), SettingsActivity.class)
                .putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingsActivity.NotificationPreferenceFragment.class.getName())
                .putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return fragment.findPreference(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ);
    }

    private static String newestLog() {
        DatabaseAccess log = DatabaseAccess.getInstance(TestSupport.app());
        log.open();
        String newest = log.getLogEvents().get(0).getlog_content();
        log.close();
        return newest;
    }

    private static String rowText(ListView log, int position) {
        return ((TextView) log.getAdapter().getView(position, null, log).findViewById(R.id.TvLogContent)).getText().toString();
    }

    private static RemoteMessage message(String from, boolean withData) {
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        bundle.putString("gcm.n.title", "地震速報");
        bundle.putString("gcm.n.body", "花蓮外海規模6.0");
        bundle.putString("gcm.n.e", "1");
        if (withData) {
            bundle.putString("level", "6");
        }
        return new RemoteMessage(bundle);
    }

    private void receive(RemoteMessage message) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);
    }

    /** Taps the notification: the main screen it opens, and the page it loads. */
    private static String pageOpenedBy(Notification notification) {
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(MainActivity.class, tap).setup().get().findViewById(R.id.webView);
        return shadowOf(page).getLastLoadedUrl();
    }
}
