/*
 * Robolectric tests for the main screen's exit and help dialogs, the upgrade screen's rewards, and
 * the product screen's store links. The exit dialog is always reached through closeDialog, which
 * first shuts the drawer a fresh start opens and then presses back once more. Its ad, watch-video
 * message and watch-video button are checked for a free user online, a user in a power period, a
 * premium user and a user offline. The reward test runs two rewards on ActivityUpgrade and polls
 * until the stored count, the date and the remote record appear.
 */
package com.evnemex.taiwanalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.evnemex.fbdata.ap.TA.ad.RewardAd;
import com.evnemex.ntad.NtAdReward.GoogleAdReward;
import com.evnemex.ntapps.ProductActivity;
import com.evnemex.util.AlertDialogCustom.CustomDialogClose;
import com.evnemex.util.AlertDialogCustom.CustomDialogHelp;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.iab.IsPremiumSetup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DialogsUpgradeProductTest {

    @Before
    public void setUp() {
        TestSupport.pastFirstRun();
    }

    @Test
    public void backKeyClosesTheDrawerThenAsksToExitAndOffersTheVideo() {
        MainActivity main = TestSupport.startMain().get();
        // A free user online is offered the video in the message; No only dismisses the dialog.
        Dialog close = closeDialog(main);
        assertTrue(close.isShowing());
        assertEquals(View.VISIBLE, close.findViewById(R.id.TvMsgWatchVideo).getVisibility());
        close.findViewById(R.id.BtnNo).performClick();
        assertFalse(close.isShowing());

        // Watch video must open ActivityUpgrade asking for a new video, which it then plays as
        // soon as one loads.
        closeDialog(main).findViewById(R.id.BtnWatchVideo).performClick();
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUpgrade.class.getName(), upgrade.getComponent().getClassName());
        assertTrue(upgrade.getBooleanExtra("IsRequestNewVideo", false));
    }

    @Test
    public void exitDialogHidesTheAdForPowerAndPremiumAndTheVideoOffline() {
        MainActivity main = TestSupport.startMain().get();
        // An expiry one day ahead puts the user in a power period: the ad and the video message
        // go, while the button stays so more days can be earned.
        Calendar later = DateTimeUtil.getNow();
        later.add(Calendar.DATE, 1);
        TestSupport.prefs().writeCalendarVar(RewardAd.TAG_SUB_DATE, later);
        Dialog power = closeDialog(main);
        assertEquals(View.GONE, power.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.GONE, power.findViewById(R.id.TvMsgWatchVideo).getVisibility());
        assertEquals(View.VISIBLE, power.findViewById(R.id.BtnWatchVideo).getVisibility());
        power.dismiss();

        // An empty stored date ends the power period; premium then hides both the ad and the video
        // button.
        TestSupport.prefs().writeSingleStringVar(RewardAd.TAG_SUB_DATE, "");
        TestSupport.prefs().writeSingleBoolVar(IsPremiumSetup.TAG_IS_PREMIUM, true);
        Dialog premium = closeDialog(main);
        assertEquals(View.GONE, premium.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.GONE, premium.findViewById(R.id.BtnWatchVideo).getVisibility());
        premium.dismiss();

        TestSupport.prefs().writeSingleBoolVar(IsPremiumSetup.TAG_IS_PREMIUM, false);
        // No active network makes MainActivity report offline: the ad shows, but neither the video
        // message nor the button.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog offline = closeDialog(main);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ad_view).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.TvMsgWatchVideo).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.BtnWatchVideo).getVisibility());
    }

    @Test
    public void helpChildShowsTheHelpText() {
        MainActivity main = TestSupport.startMain().get();
        ExpandableListView menu = main.findViewById(R.id.navList);
        menu.expandGroup(MainActivity.GROUP_CONTACT);
        // With only the contact group expanded, its header sits at flat position 7 after the seven
        // category headers, so 7 + 1 + 3 = 11 is its child 3, help.
        menu.performItemClick(null, MainActivity.GROUP_CONTACT + 1 + 3, 0);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof CustomDialogHelp);
        assertEquals(main.getString(R.string.help_others),
                ((TextView) help.findViewById(R.id.TvMessage)).getText().toString());
        help.findViewById(R.id.BtnOk).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void rewardExtendsThePowerPeriodByADayEachTime() throws Exception {
        // An account on the device gives GooglePlayAccount a key to store the rewards under.
        shadowOf(AccountManager.get(TestSupport.app())).addAccount(new Account("John.Doe@gmail.com", "com.google"));
        MainActivity main = TestSupport.startMain().get();
        closeDialog(main).findViewById(R.id.BtnWatchVideo).performClick();
        ActivityUpgrade upgrade = Robolectric.buildActivity(ActivityUpgrade.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The upgrade screen has taken over GoogleAdReward's shared button.
        assertSame(upgrade.findViewById(R.id.BtnWatchVideo), GoogleAdReward.showVideoButton);
        // A tap alone, with no video watched, must grant nothing: count 0 and no power period.
        GoogleAdReward.showVideoButton.performClick();
        assertEquals(0, RewardAd.getSubCount(main));
        assertFalse(RewardAd.checkIsPowerVerionValid(main));

        // With no period running, the first reward should give about now plus one day; the 60
        // second slack covers the time between the two getNow calls.
        Calendar tomorrow = DateTimeUtil.getNow();
        tomorrow.add(Calendar.DATE, 1);
        upgrade.onRewarded(null);
        // Stored values may lag the call, so the test polls for them.
        TestSupport.waitFor(() -> RewardAd.getSubCount(main) == 1 && RewardAd.getSubDate(main) != null);
        Calendar first = RewardAd.getSubDate(main);
        assertTrue(Math.abs(first.getTimeInMillis() - tomorrow.getTimeInMillis()) < 60_000);
        assertTrue(RewardAd.checkIsPowerVerionValid(main));
        assertEquals(upgrade.getString(R.string.upgrade_status, 1, DateTimeUtil.getCalendarString(first)),
                ((TextView) upgrade.findViewById(R.id.TvPowerStatus)).getText().toString());

        // The second reward starts from the first expiry, still in the future, so the date moves
        // exactly one more day; dates are compared as formatted strings.
        upgrade.onRewarded(null);
        TestSupport.waitFor(() -> RewardAd.getSubCount(main) == 2);
        first.add(Calendar.DATE, 1);
        assertEquals(DateTimeUtil.getCalendarString(first), DateTimeUtil.getCalendarString(RewardAd.getSubDate(main)));
        assertEquals(upgrade.getString(R.string.upgrade_status, 2, DateTimeUtil.getCalendarString(first)),
                ((TextView) upgrade.findViewById(R.id.TvPowerStatus)).getText().toString());

        // the reward database holds the record under the account's key
        AtomicReference<Object> record = new AtomicReference<>();
        // Reads record 2, the new count, from the reward store under the key the test expects for
        // the added account.
        new Firebase(RewardAd.FB_URL_AP_SF_REWARD_USER + "/johnDOTdoe/" + RewardAd.TAG_SUB_RECORD + "/2")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        record.set(snapshot.getValue());
                    }

                    @Override
                    public void onCancelled(FirebaseError error) {
                    }
                });
        // Any value at that path proves the record was written.
        TestSupport.waitFor(() -> record.get() != null);
    }

    @Test
    public void productOpensItsStorePageAndShares() {
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class).setup().get();
        // Robolectric starts any intent by default, so the first try, the market URI, goes
        // through.
        products.findViewById(R.id.IbTi).performClick();
        assertEquals("market://details?id=com.evnemex.ti", shadowOf(products).getNextStartedActivity().getDataString());

        products.findViewById(R.id.BtnRssItemShareTi).performClick();
        // Sharing goes through a chooser; the send intent sits inside it as EXTRA_INTENT.
        Intent send = shadowOf(products).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享好用APP-APP-TI,由此下載 https://play.google.com/store/apps/details?id=com.evnemex.ti",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // no store app on the device: the web page
        String web = "https://play.google.com/store/apps/details?id=com.evnemex.ti";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only the https page resolves, and with activity checks on, starting the market URI
        // throws ActivityNotFoundException, so OpenGooglePlayStore falls back to the web page.
        shadowOf(products.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(TestSupport.app()).checkActivities(true);
        products.findViewById(R.id.IbTi).performClick();
        assertEquals(web, shadowOf(products).getNextStartedActivity().getDataString());
    }

    /** The back key, after the drawer that a start opens has slid shut: the exit dialog. */
    private static Dialog closeDialog(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // MainActivity.onResume opens the drawer when no page is loaded, so the first back press
        // only closes it.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            main.onBackPressed();
            View screen = main.getWindow().getDecorView();
            Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
            // Advances the looper in 16 ms frames and draws each one, up to 100 frames, so the
            // drawer's closing slide can finish.
            for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                screen.draw(canvas);
            }
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Closing the drawer must not have shown a dialog.
            assertNull(ShadowDialog.getLatestDialog());
        }
        main.onBackPressed();
        Dialog close = ShadowDialog.getLatestDialog();
        assertTrue(close instanceof CustomDialogClose);
        // Reset so the next call sees no dialog left from this one.
        ShadowDialog.reset();
        return close;
    }
}
