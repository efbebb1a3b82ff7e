package com.evnemex.taiwanalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.fbdata.ap.TA.ad.RewardAd;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.MenuExpantion.ProjObj_MenuExpantion;
import com.evnemex.util.VersionCheckDaily.CheckVersion;
import com.evnemex.util.VersionCheckDaily.GetVersionCode;
import com.evnemex.util.VersionCheckDaily.VersionCheckDaily;
import com.evnemex.util.iab.IsPremiumSetup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private HttpServer store;

    @Before
    public void setUp() {
        TestSupport.pastFirstRun();
    }

    @After
    public void tearDown() {
        if (store != null) {
            store.stop(0);
        }
    }

    @Test
    public void launcherShowsTheEightMenuGroupsWithTheirIcons() {
        MainActivity main = TestSupport.startMain().get();
        ExpandableListView menu = main.findViewById(R.id.navList);
        String[] groups = main.getResources().getStringArray(R.array.list_main);

        assertEquals(8, menu.getExpandableListAdapter().getGroupCount());
        for (int i = 0; i < groups.length; i++) {
            View row = menu.getExpandableListAdapter().getGroupView(i, false, null, menu);
            assertEquals(groups[i], ((TextView) row.findViewById(R.id.listTitle)).getText().toString());
            ImageView icon = row.findViewById(R.id.ivListGroup);
            assertEquals(ProjObj_MenuExpantion.getImageData(i).intValue(),
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        menu.expandGroup(1);
        assertEquals(groups[1], main.getSupportActionBar().getTitle().toString());
        menu.collapseGroup(1);
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void firstRunShowsTheDisclosureThenTheMainScreen() {
        TestSupport.prefs().writeSingleStringVar(ProjObj_TA.TAG_PAGE_SOURCE, "");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(first.isFinishing());
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(OffStandard.class.getName(), next.getComponent().getClassName());

        ActivityController<OffStandard> disclosure = Robolectric.buildActivity(OffStandard.class, next).setup();
        assertEquals(ProjObj_TA.PAGE_SOURCE_LAW, TestSupport.prefs().readSingleStrVar(ProjObj_TA.TAG_PAGE_SOURCE));
        // home or screen off: the app stays in the background
        disclosure.pause().stop();
        assertNull(shadowOf(disclosure.get()).getNextStartedActivity());
        disclosure.restart().resume();
        disclosure.get().findViewById(R.id.fabOffStandard).performClick();
        assertEquals(ActivityOffStandardDetail.class.getName(),
                shadowOf(disclosure.get()).getNextStartedActivity().getComponent().getClassName());
        disclosure.pause().stop().restart().resume();
        disclosure.get().findViewById(R.id.fab).performClick();
        assertTrue(disclosure.get().isFinishing());
        disclosure.pause().stop();
        Intent back = shadowOf(disclosure.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MainActivity.class, back).setup().get().isFinishing());
    }

    @Test
    public void pageChildrenLoadTheirOfficialPagesAndAnSslErrorStopsThePage() {
        MainActivity main = TestSupport.startMain().get();
        ExpandableListView menu = main.findViewById(R.id.navList);
        WebView webView = main.findViewById(R.id.webView);
        for (int group = 0; group < MainActivity.PAGE_LINKS.length; group++) {
            menu.expandGroup(group);
            for (int child = 1; child <= MainActivity.PAGE_LINKS[group].length; child++) {
                menu.performItemClick(null, group + 1 + child, 0);
                assertEquals(MainActivity.PAGE_LINKS[group][child - 1], shadowOf(webView).getLastLoadedUrl());
            }
            menu.collapseGroup(group);
        }
        menu.expandGroup(1);
        menu.performItemClick(null, 3, 0);
        assertEquals(ProjObj_TA.URL_EQ_CENTER, shadowOf(webView).getLastLoadedUrl());

        SslErrorHandler ok = Shadow.newInstanceOf(SslErrorHandler.class);
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, ok, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(ok).wasCancelCalled());
        assertFalse(shadowOf(ok).wasProceedCalled());

        SslErrorHandler cancel = Shadow.newInstanceOf(SslErrorHandler.class);
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, cancel, null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(cancel).wasCancelCalled());
        assertFalse(shadowOf(cancel).wasProceedCalled());
    }

    @Test
    public void dailyVersionCheckStoresTheStoreVersionAndOffersANewOneUntilSkipped() throws Exception {
        store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        store.createContext("/", exchange -> {
            byte[] page = "<html><body><div><span>Current Version</span><span>2.0</span></div></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        store.start();
        GetVersionCode.URL_STORE_DETAILS = "http://127.0.0.1:" + store.getAddress().getPort() + "/details?id=";

        // today's check: nothing stored yet, so no dialog; the store's version is kept
        TestSupport.prefs().writeSingleStringVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE, "");
        TestSupport.startMain();
        TestSupport.waitFor(() -> "2.0".equals(TestSupport.prefs().readSingleStrVar(CheckVersion.TAG_APP_LATEST_VER)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // a second start the same day checks nothing
        TestSupport.startMain();
        TestSupport.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the next day: 2.0 is above the installed 1.0
        TestSupport.prefs().writeSingleStringVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE, "2000-01-01");
        TestSupport.startMain();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(update).getTitle().toString().endsWith("2.0"));
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2.0", TestSupport.prefs().readSingleStrVar(CheckVersion.TAG_APP_SKIP_VER));

        // a skipped version is not offered again
        ShadowAlertDialog.reset();
        TestSupport.prefs().writeSingleStringVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE, "2000-01-01");
        TestSupport.startMain();
        TestSupport.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(DateTimeUtil.getTodayString(),
                TestSupport.prefs().readSingleStrVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE));

        // versions compare by number: 1.10 is above an installed 1.9
        shadowOf(TestSupport.app().getPackageManager())
                .getInternalMutablePackageInfo(TestSupport.app().getPackageName()).versionName = "1.9";
        TestSupport.prefs().writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, "1.10");
        TestSupport.prefs().writeSingleStringVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE, "2000-01-01");
        TestSupport.startMain();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().endsWith("1.10"));
    }

    @Test
    public void bannerIsHiddenForPremiumAndValidPowerAndShownOnceItExpired() {
        TestSupport.prefs().writeSingleBoolVar(IsPremiumSetup.TAG_IS_PREMIUM, true);
        assertEquals(View.GONE, bannerVisibility());

        TestSupport.prefs().writeSingleBoolVar(IsPremiumSetup.TAG_IS_PREMIUM, false);
        Calendar later = DateTimeUtil.getNow();
        later.add(Calendar.DATE, 1);
        TestSupport.prefs().writeCalendarVar(RewardAd.TAG_SUB_DATE, later);
        assertEquals(View.GONE, bannerVisibility());
        assertTrue(RewardAd.isPowerVersionValid(TestSupport.app()));

        Calendar earlier = DateTimeUtil.getNow();
        earlier.add(Calendar.DATE, -1);
        TestSupport.prefs().writeCalendarVar(RewardAd.TAG_SUB_DATE, earlier);
        assertEquals(View.VISIBLE, bannerVisibility());
        assertFalse(RewardAd.isPowerVersionValid(TestSupport.app()));
    }

    private static int bannerVisibility() {
        return TestSupport.startMain().get().findViewById(R.id.ad_view).getVisibility();
    }
}
