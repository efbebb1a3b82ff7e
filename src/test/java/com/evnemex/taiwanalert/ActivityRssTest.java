/*
 * Robolectric tests for the news screen and its link to the main screen. Each category is opened
 * with its all-sources feed, then each source button is tapped, and assertShows checks that the
 * newest RssFragment carries that source's feed link and bundled XML and that only the tapped
 * button is padded as selected. Other tests check that switching and recreating keep one fragment,
 * that the help item shows the news-list text, and that back or an empty result leaves
 * MainActivity open while a confirmed close passed back as a result finishes it.
 */
package com.evnemex.taiwanalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evnemex.ntad.NtAdIntentForResult;
import com.evnemex.util.IntentForResult;
import com.evnemex.util.ScreenUtil;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.rss.RssFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityRssTest {

    /** Per category: its title and, for the sources All, udn, ETtoday and CTS, the feed and the bundled copy. */
    private static final Object[][] CATEGORIES = {
            {R.string.title_activity_rss_stop, new String[]{ProjObj_Rss.URL_STOP_MIX, ProjObj_Rss.URL_STOP_U, ProjObj_Rss.URL_STOP_E, ProjObj_Rss.URL_STOP_CTS},
                    new int[]{R.raw.stop_a, R.raw.stop_u, R.raw.stop_e, R.raw.stop_cts}},
            {R.string.title_activity_rss_eq, new String[]{ProjObj_Rss.URL_EQ_MIX, ProjObj_Rss.URL_EQ_U, ProjObj_Rss.URL_EQ_E, ProjObj_Rss.URL_EQ_CTS},
                    new int[]{R.raw.eq_a, R.raw.eq_u, R.raw.eq_e, R.raw.eq_cts}},
            {R.string.title_activity_rss_typhoon, new String[]{ProjObj_Rss.URL_TYPHOON_MIX, ProjObj_Rss.URL_TYPHOON_U, ProjObj_Rss.URL_TYPHOON_E, ProjObj_Rss.URL_TYPHOON_CTS},
                    new int[]{R.raw.typhoon_a, R.raw.typhoon_u, R.raw.typhoon_e, R.raw.typhoon_cts}},
            {R.string.title_activity_rss_tsu, new String[]{ProjObj_Rss.URL_TSU_MIX, ProjObj_Rss.URL_TSU_U, ProjObj_Rss.URL_TSU_E, ProjObj_Rss.URL_TSU_CTS},
                    new int[]{R.raw.tsu_a, R.raw.tsu_u, R.raw.tsu_e, R.raw.tsu_cts}},
            {R.string.title_activity_rss_mudslide, new String[]{ProjObj_Rss.URL_MUDSLIDE_MIX, ProjObj_Rss.URL_MUDSLIDE_U, ProjObj_Rss.URL_MUDSLIDE_E, ProjObj_Rss.URL_MUDSLIDE_CTS},
                    new int[]{R.raw.mudslide_a, R.raw.mudslide_u, R.raw.mudslide_e, R.raw.mudslide_cts}},
            {R.string.title_activity_rss_traffic, new String[]{ProjObj_Rss.URL_TRAFFIC_MIX, ProjObj_Rss.URL_TRAFFIC_U, ProjObj_Rss.URL_TRAFFIC_E, ProjObj_Rss.URL_TRAFFIC_CTS},
                    new int[]{R.raw.traffic_a, R.raw.traffic_u, R.raw.traffic_e, R.raw.traffic_cts}},
            {R.string.title_activity_rss_virus, new String[]{ProjObj_Rss.URL_VIRUS_MIX, ProjObj_Rss.URL_VIRUS_U, ProjObj_Rss.URL_VIRUS_E, ProjObj_Rss.URL_VIRUS_CTS},
                    new int[]{R.raw.virus_a, R.raw.virus_u, R.raw.virus_e, R.raw.virus_cts}},
    };
    /**
     * Source buttons in the same order as each category's link and raw arrays, so one index picks
     * a button, feed and file.
     */
    private static final int[] BUTTONS = {R.id.BtnRssAll, R.id.BtnRssU, R.id.BtnRssE, R.id.BtnRssCTS};

    @Before
    public void setUp() {
        TestSupport.pastFirstRun();
    }

    @Test
    public void eachCategoryHasItsTitleAndEachSourceButtonItsFeed() {
        for (Object[] category : CATEGORIES) {
            String[] links = (String[]) category[1];
            int[] raws = (int[]) category[2];
            // Started the way MainActivity starts it, with the category's first, all-sources feed.
            ActivityRss rss = Robolectric.buildActivity(ActivityRss.class, newsIntent(links[0], raws[0])).setup().get();
            assertEquals(rss.getString((Integer) category[0]), rss.getSupportActionBar().getTitle().toString());

            // Sources 1 to 3 are tapped first and All last, so returning to All is checked after
            // it has been left rather than just kept.
            for (int source : new int[]{1, 2, 3, 0}) {
                rss.findViewById(BUTTONS[source]).performClick();
                assertShows(rss, source, links[source], raws[source]);
            }
            // Reload after picking source 2 must come back to the all-sources feed, not stay on
            // source 2.
            rss.findViewById(BUTTONS[2]).performClick();
            shadowOf(rss).clickMenuItem(R.id.action_reload);
            assertShows(rss, 0, links[0], raws[0]);
        }
    }

    @Test
    public void sourceTapsAndRotationLeaveOneFeedFragment() {
        ActivityController<ActivityRss> controller = Robolectric.buildActivity(ActivityRss.class,
                newsIntent(ProjObj_Rss.URL_EQ_MIX, R.raw.eq_a)).setup();
        // The fragment shown at start; after a source tap it must be removed, not kept under the
        // new one.
        Fragment first = controller.get().getSupportFragmentManager().getFragments().get(0);
        controller.get().findViewById(R.id.BtnRssCTS).performClick();
        // Lets the pending fragment transaction run before checking.
        ShadowLooper.idleMainLooper();
        assertNull(first.getHost());

        // Recreation restores fragments from saved state; exactly one must remain, so onCreate
        // must not add a second.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void menuHelpExplainsTheNewsList() {
        ActivityRss rss = Robolectric.buildActivity(ActivityRss.class,
                newsIntent(ProjObj_Rss.URL_EQ_MIX, R.raw.eq_a)).setup().get();
        shadowOf(rss).clickMenuItem(R.id.action_help);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(rss.getString(R.string.help_news_list),
                ((TextView) help.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void closeFromTheNewsScreenFinishesItAndTheMainScreen() {
        MainActivity main = TestSupport.startMain().get();
        ExpandableListView menu = main.findViewById(R.id.navList);
        // With group 1 expanded, flat position 0 is group 0, 1 is group 1's header and 2 its child
        // 0, the earthquake news.
        menu.expandGroup(1);
        menu.performItemClick(null, 2, 0);
        // The news screen must be started for a result with the child request code, which is what
        // lets it close the main screen later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(IntentForResult.TAG_ACTIVITY_CHILD_NUMBER, request.requestCode);
        assertEquals(ProjObj_Rss.URL_EQ_MIX, request.intent.getStringExtra("TagServiceLink"));

        // back from the news screen: no result, the main screen stays
        ActivityRss left = Robolectric.buildActivity(ActivityRss.class, request.intent).setup().get();
        left.onBackPressed();
        // Hands the back result, whatever code and data it has, to MainActivity as the system
        // would.
        shadowOf(main).receiveResult(request.intent, shadowOf(left).getResultCode(), shadowOf(left).getResultIntent());
        assertFalse(main.isFinishing());
        // nor does a result without extras
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        // Calling NtAdIntentForResult's finish check directly with an empty intent, under both of
        // its request codes, must not finish the screen either.
        NtAdIntentForResult.checkIsFinishAll(main, new Intent(), NtAdIntentForResult.TAG_ACTIVITY_CHILD_NUMBER);
        NtAdIntentForResult.checkIsFinishAll((Activity) main, new Intent(), NtAdIntentForResult.TAG_ACTIVITY_CHILD_NUMBER_RESTART);
        assertFalse(main.isFinishing());

        ActivityRss rss = Robolectric.buildActivity(ActivityRss.class, request.intent).setup().get();
        // Close from the overflow menu asks for confirmation; the positive button finishes with
        // RESULT_OK.
        shadowOf(rss).clickMenuItem(R.id.action_close);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(rss.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rss).getResultCode());

        // That result, given back to MainActivity, finishes it too.
        shadowOf(main).receiveResult(request.intent, shadowOf(rss).getResultCode(), shadowOf(rss).getResultIntent());
        assertTrue(main.isFinishing());
    }

    static Intent newsIntent(String link, int rawId) {
        // Mirrors the three extras MainActivity puts on the news intent, with IsImage fixed at 1.
        return new Intent(TestSupport.app(), ActivityRss.class)
                .putExtra("TagServiceLink", link)
                .putExtra("IsImage", 1)
                .putExtra("XmlResId", rawId);
    }

    private static void assertShows(ActivityRss rss, int source, String link, int rawId) {
        // Idles first so the fragment swap queued by the tap has committed.
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = rss.getSupportFragmentManager().getFragments();
        // The last fragment in the manager is taken as the one on screen.
        Bundle args = ((RssFragment) fragments.get(fragments.size() - 1)).getArguments();
        assertEquals(link, args.getString("TagServiceLink"));
        assertEquals(rawId, args.getInt("XmlResId"));
        // Example: for source 2, button 2 must have a left padding of 30 dp in pixels and buttons
        // 0, 1 and 3 none.
        int selected = ScreenUtil.dpToPx(rss, 30);
        for (int b = 0; b < BUTTONS.length; b++) {
            ImageButton button = rss.findViewById(BUTTONS[b]);
            assertEquals(b == source ? selected : 0, button.getPaddingLeft());
        }
    }
}
