/*
 * Shows an RSS list for one feed category and lets the user switch between that category's mixed
 * feed and three single-source feeds. onCreate reads the feed link, image flag and raw resource id
 * from the launching intent. It maps the link to a category index and type tag, sets the toolbar
 * title, and shows an RssFragment for that link. initValue turns the index back into the
 * category's mixed link and stores it in the strServiceLink field. Every button listener, the
 * reload menu item and clickNews switch on that field to pick the matching link and raw resource,
 * mark the chosen button with padding and call addRssFragment. Analytics events are sent when the
 * screen opens and on button, help and reload taps.
 */
package com.evnemex.taiwanalert;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnemex.util.AlertDialogCommon;
import com.evnemex.util.FirebaseAnalytics.FaEvent;
import com.evnemex.util.IntentForResult;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.ScreenUtil;
import com.evnemex.util.iab.MyAppWithIAB;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.rss.RssFragment;

public class ActivityRss extends AppCompatActivity {

    /**
     * Assigned near the end of onCreate and read by every FaEvent.faLogEvent call in the menu
     * handler, the button listeners and clickNews, all of which run only after onCreate has
     * returned.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    PreferenceUsage pu = null;

    /**
     * Category index from 0 to 6, set only by the link match in onCreate and read only by
     * initValue; it stays 0 when the intent's link matches none of the seven mixed links.
     */
    Integer iType = 0;
    /**
     * Category tag built into analytics event names, e.g. an All tap logs "btn_rss_" + strType +
     * "_all"; the stop tag remains when no link matches.
     */
    String strType = ProjObj_TA.TAG_INFO_TYPE_STOP;

    /**
     * The four source buttons, found in findView and wired in setListener; whichever feed is
     * shown, its button carries int30DpAsPx padding on every side and the other three carry none.
     */
    ImageButton btnAll = null;
    ImageButton btnU = null;
    ImageButton btnE = null;
    ImageButton btnCts = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The service link extra is required: getStringExtra returns null when it is absent, and
        // the first equals call below would then throw a NullPointerException. Both int extras
        // fall back to 0.
        Intent intent = getIntent();
        String strServiceLink = intent.getStringExtra(ProjObj_Rss.TAG_SERVICE_LINK);
        int iIsImage = intent.getIntExtra(ProjObj_Rss.TAG_IS_IMAGE, 0);
        int iXmlResId = intent.getIntExtra(ProjObj_Rss.TAG_XML_RES_ID, 0);
        Log.i(TAG, "strServiceLink:" + strServiceLink);
        // Seven exact string matches set iType, strType and the toolbar title together. A link
        // matching none of them leaves iType 0, strType at the stop tag and the title unchanged,
        // so the buttons then act as for URL_STOP_MIX while the first fragment still shows the
        // unmatched link.
        if (strServiceLink.equals(ProjObj_Rss.URL_STOP_MIX)) {
            iType = 0;
            strType = ProjObj_TA.TAG_INFO_TYPE_STOP;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_stop));
        } else if (strServiceLink.equals(ProjObj_Rss.URL_EQ_MIX)) {
            iType = 1;
            strType = ProjObj_TA.TAG_INFO_TYPE_EQ;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_eq));
        } else if (strServiceLink.equals(ProjObj_Rss.URL_TYPHOON_MIX)) {
            iType = 2;
            strType = ProjObj_TA.TAG_INFO_TYPE_TYPHOON;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_typhoon));
        } else if (strServiceLink.equals(ProjObj_Rss.URL_TSU_MIX)) {
            iType = 3;
            strType = ProjObj_TA.TAG_INFO_TYPE_TSU;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_tsu));
        } else if (strServiceLink.equals(ProjObj_Rss.URL_MUDSLIDE_MIX)) {
            iType = 4;
            strType = ProjObj_TA.TAG_INFO_TYPE_MUDSLIDE;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_mudslide));
        } else if (strServiceLink.equals(ProjObj_Rss.URL_TRAFFIC_MIX)) {
            iType = 5;
            strType = ProjObj_TA.TAG_INFO_TYPE_TRAFFIC;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_traffic));
        } else if (strServiceLink.equals(ProjObj_Rss.URL_VIRUS_MIX)) {
            iType = 6;
            strType = ProjObj_TA.TAG_INFO_TYPE_VIRUS;
            getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_rss_virus));
        }

        // Order matters: countConstant fills int30DpAsPx before any listener pads a button,
        // findView must precede setListener or the setOnClickListener calls hit null fields, and
        // initValue must follow the iType match because the listeners switch on the field it sets.
        countConstant();
        findView();
        setListener();

        initValue();
        // The first fragment uses the intent's own link, flag and resource id rather than a raw
        // resource chosen here. No padding is changed, so the buttons keep their layout padding
        // until the first tap.
        addRssFragment(strServiceLink, iIsImage, iXmlResId);

        //Log 追蹤
        MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                .setCategory("ui").setAction("open")
                .setLabel("ta_rss_detail")
                .build());

        //preference
        pu = new PreferenceUsage(this, ProjObj_PU.PRES_NAME);


        //firebase
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The event name is "ui_rss_" plus the category tag, so each of the seven categories is
        // counted under its own name, logged with the init type.
        FaEvent.faLogEvent("ta", mFirebaseAnalytics, "ui_rss_" + strType, "rss", FaEvent.TAG_FA_TYPE_INIT);
    }





    /**
     * The pause, resume and destroy overrides only defer to the superclass; the buttons, fragRss
     * and strServiceLink are neither saved nor cleared here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rss, menu);
        // Returning true lets the items inflated from menu_rss appear on the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Close builds a confirmation dialog with OK and No labels and hands
        // AlertDialog_AppCloseWithIntent the intent from IntentForResult.getFinisAllIntent; no
        // analytics event is logged for it.
        if (id == R.id.action_close) {
            AlertDialogCommon alert = new AlertDialogCommon( ActivityRss.this,
                    getString(R.string.action_close),
                    getString(R.string.confirm_close),
                    getString(android.R.string.ok),
                    getString(android.R.string.no)
            );

            alert.AlertDialog_AppCloseWithIntent(IntentForResult.getFinisAllIntent());
        } else if (id == R.id.action_help) {

            // Help shows the help_news_list text under help_title through AlertDialog_ShowOk,
            // after logging btn_rss_help with the init type.
            Resources res = getResources();
            String str = res.getString(R.string.help_others);
            String str_news = res.getString(R.string.help_news_list);

            //Log 追蹤 firebase
            FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_help", "rss", FaEvent.TAG_FA_TYPE_INIT);

            AlertDialogCommon alert = new AlertDialogCommon( ActivityRss.this,
                    res.getString(R.string.help_title),
                    str_news,
                    getString(android.R.string.ok),
                    getString(android.R.string.no)
            );
            alert.AlertDialog_ShowOk();
        } else if (id == R.id.action_reload) {
            //Log 追蹤 firebase
            FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_reload", "rss", FaEvent.TAG_FA_TYPE_INIT);
            // Reload takes the same path as the All button: clickNews rebuilds the current
            // category's mixed feed and moves the padding mark to btnAll.
            clickNews(FaEvent.TAG_FA_TYPE_BUTTON);
        }

        // None of the handled items returns true here; every selection, handled or not, still
        // reaches the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pixel equivalents of fixed dp sizes, filled once by countConstant through ScreenUtil.dpToPx;
     * int30DpAsPx is the padding that marks the selected source button.
     */
    int int3DpAsPx;
    int int5DpAsPx;
    int int6DpAsPx;
    int int8DpAsPx;
    int int10DpAsPx;
    int int12DpAsPx;
    int int30DpAsPx;
    int int50DpAsPx;
    int int60DpAsPx;
    int int70DpAsPx;

    /**
     * Must run before any click can arrive, since every listener and clickNews read int30DpAsPx;
     * until then all these fields hold 0.
     */
    private void countConstant() {
        int3DpAsPx = ScreenUtil.dpToPx(this, 3);
        int5DpAsPx = ScreenUtil.dpToPx(this, 5);
        int6DpAsPx = ScreenUtil.dpToPx(this, 6);
        int8DpAsPx = ScreenUtil.dpToPx(this, 8);
        int10DpAsPx = ScreenUtil.dpToPx(this, 10);
        int12DpAsPx = ScreenUtil.dpToPx(this, 12);
        int30DpAsPx = ScreenUtil.dpToPx(this, 30);
        int50DpAsPx = ScreenUtil.dpToPx(this, 50);
        int60DpAsPx = ScreenUtil.dpToPx(this, 60);
        int70DpAsPx = ScreenUtil.dpToPx(this, 70);
    }

    /**
     * Called after setContentView; findViewById returns null for an id missing from activity_rss,
     * and setListener would then throw on that field.
     */
    public void findView() {
        btnAll= findViewById(R.id.BtnRssAll);
        btnU = findViewById(R.id.BtnRssU);
        btnE = findViewById(R.id.BtnRssE);
        btnCts = findViewById(R.id.BtnRssCTS);
    }

    public void setListener() {
        btnAll.setOnClickListener(btnAllLnr);
        btnU.setOnClickListener(btnULnr);
        btnE.setOnClickListener(btnELnr);
        btnCts.setOnClickListener(btnCtsLnr);
    }

    /**
     * The category's mixed link, used as the switch key by all three source listeners and
     * clickNews. Unlike the local of the same name in onCreate, it always holds one of the seven
     * MIX constants once initValue has run. Java rejects duplicate case labels, so those seven
     * constants are distinct and each key hits exactly one case.
     */
    String strServiceLink = "";
    String strServiceLinkE = "";
    String strServiceLinkU = "";
    String strServiceLinkCTS = "";
    /**
     * Maps the category index back to its mixed link, and every value iType can take has a case.
     * Example: an intent carrying URL_EQ_MIX sets iType to 1 in onCreate, and this switch then
     * stores URL_EQ_MIX.
     */
    public void initValue() {
        switch (iType) {
            case 0:
                strServiceLink = ProjObj_Rss.URL_STOP_MIX;
                break;
            case 1:
                strServiceLink = ProjObj_Rss.URL_EQ_MIX;
                break;
            case 2:
                strServiceLink = ProjObj_Rss.URL_TYPHOON_MIX;
                break;
            case 3:
                strServiceLink = ProjObj_Rss.URL_TSU_MIX;
                break;
            case 4:
                strServiceLink = ProjObj_Rss.URL_MUDSLIDE_MIX;
                break;
            case 5:
                strServiceLink = ProjObj_Rss.URL_TRAFFIC_MIX;
                break;
            case 6:
                strServiceLink = ProjObj_Rss.URL_VIRUS_MIX;
                break;
        }
    }

    /**
     * The fragment last placed in fragment_container by addRssFragment; it is null until the first
     * call.
     */
    RssFragment fragRss = null;
    /**
     * Log tag used in onCreate; as an instance field it is initialised before onCreate runs,
     * although it is declared further down.
     */
    String TAG = "LOG_TA";
    /**
     * Replaces whatever fragment_container holds, a fragment restored after rotation included,
     * with a new RssFragment. The new fragment carries the feed link, image flag and raw resource
     * id as arguments.
     */
    private void addRssFragment(String strServiceLink, int iIsImage, int iXmlResId) {
        // 在 Activity 中透過 FragmentManager 來管理 Fragment

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Arguments attached with setArguments stay with the fragment instance, and the framework
        // restores them when it recreates that fragment.
        Bundle bundle = new Bundle();
        bundle.putString(ProjObj_Rss.TAG_SERVICE_LINK, strServiceLink);
        bundle.putInt(ProjObj_Rss.TAG_IS_IMAGE, iIsImage);
        bundle.putInt(ProjObj_Rss.TAG_XML_RES_ID, iXmlResId);
        // The latest-title value is the link prefixed with "LatestTitle", so each feed link gets
        // its own value: a link L yields "LatestTitle" + L, and the mixed and single-source links
        // of one category give different values.
        bundle.putString(ProjObj_Rss.TAG_LATEST_TITLE, "LatestTitle" + strServiceLink);
        // On the first call fragRss is null and nothing is removed. Afterwards the previous
        // fragment is removed before the new one takes the same container.
        if (fragRss != null) {
            fragmentTransaction.remove(fragRss);
        }
        fragRss = new RssFragment();
        fragRss.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_container, fragRss);
        // commit() schedules the transaction instead of running it at once, so the new fragment
        // appears after the current handler returns; committing after the activity has saved its
        // state throws IllegalStateException.
        fragmentTransaction.commit();
    }


    /**
     * All: logs the category's "_all" event, then clickNews reloads the mixed feed and marks
     * btnAll, as the reload menu item does.
     */
    View.OnClickListener btnAllLnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Log 追蹤 firebase
            FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_" + strType + "_all", "rss", FaEvent.TAG_FA_TYPE_BUTTON);
            clickNews(FaEvent.TAG_FA_TYPE_BUTTON);
        }
    };

    /**
     * Shows the current category's btnU feed. Each case pads only btnU and passes that category's
     * _U link, its _U_ISIMAGE flag and its raw resource ending in _u, so all three must change
     * together when a category is added.
     */
    View.OnClickListener btnULnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Log 追蹤 firebase
            FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_" + strType + "_udn", "rss", FaEvent.TAG_FA_TYPE_BUTTON);

            // Every possible key is one of the seven MIX constants and each has a case, so a tap
            // always replaces the fragment; case order differs from onCreate, which a string
            // switch does not care about.
            switch (strServiceLink) {
                case ProjObj_Rss.URL_STOP_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_STOP_U, ProjObj_Rss.URL_STOP_U_ISIMAGE, R.raw.stop_u);
                    break;

                case ProjObj_Rss.URL_EQ_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_EQ_U, ProjObj_Rss.URL_EQ_U_ISIMAGE, R.raw.eq_u);
                    break;
                case ProjObj_Rss.URL_TYPHOON_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_TYPHOON_U, ProjObj_Rss.URL_TYPHOON_U_ISIMAGE, R.raw.typhoon_u);
                    break;
                case ProjObj_Rss.URL_TRAFFIC_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_TRAFFIC_U, ProjObj_Rss.URL_TRAFFIC_U_ISIMAGE, R.raw.traffic_u);
                    break;
                case ProjObj_Rss.URL_VIRUS_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_VIRUS_U, ProjObj_Rss.URL_VIRUS_U_ISIMAGE, R.raw.virus_u);
                    break;
                case ProjObj_Rss.URL_TSU_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_TSU_U, ProjObj_Rss.URL_TSU_U_ISIMAGE, R.raw.tsu_u);
                    break;
                case ProjObj_Rss.URL_MUDSLIDE_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_MUDSLIDE_U, ProjObj_Rss.URL_MUDSLIDE_U_ISIMAGE, R.raw.mudslide_u);
                    break;
            }
        }
    };

    /**
     * Shows the current category's btnE feed, with the same structure as the btnU listener: only
     * btnE is padded, and the _E link, _E_ISIMAGE flag and raw resource ending in _e are passed.
     */
    View.OnClickListener btnELnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Log 追蹤 firebase
            FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_" + strType + "_et", "rss", FaEvent.TAG_FA_TYPE_BUTTON);

            switch (strServiceLink) {
                case ProjObj_Rss.URL_STOP_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_STOP_E, ProjObj_Rss.URL_STOP_E_ISIMAGE, R.raw.stop_e);
                    break;
                case ProjObj_Rss.URL_EQ_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_EQ_E, ProjObj_Rss.URL_EQ_E_ISIMAGE, R.raw.eq_e);
                    break;
                case ProjObj_Rss.URL_TYPHOON_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_TYPHOON_E, ProjObj_Rss.URL_TYPHOON_E_ISIMAGE, R.raw.typhoon_e);
                    break;
                // ETtoday has no tsunami feed: this category shows its udn feed, as All does.
                case ProjObj_Rss.URL_TSU_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_TSU_E, ProjObj_Rss.URL_TSU_E_ISIMAGE, R.raw.tsu_e);
                    break;
                case ProjObj_Rss.URL_MUDSLIDE_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_MUDSLIDE_E, ProjObj_Rss.URL_MUDSLIDE_E_ISIMAGE, R.raw.mudslide_e);
                    break;
                case ProjObj_Rss.URL_TRAFFIC_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_TRAFFIC_E, ProjObj_Rss.URL_TRAFFIC_E_ISIMAGE, R.raw.traffic_e);
                    break;
                case ProjObj_Rss.URL_VIRUS_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    btnCts.setPadding(0, 0, 0, 0);
                    addRssFragment(ProjObj_Rss.URL_VIRUS_E, ProjObj_Rss.URL_VIRUS_E_ISIMAGE, R.raw.virus_e);
                    break;
            }
        }
    };

    /**
     * Shows the current category's btnCts feed, marking only btnCts and passing the _CTS link,
     * _CTS_ISIMAGE flag and raw resource ending in _cts.
     */
    View.OnClickListener btnCtsLnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //Log 追蹤 firebase
            FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_" + strType + "_cts", "rss", FaEvent.TAG_FA_TYPE_BUTTON);

            // Writes the switch key next to URL_STOP_MIX under the separate LOG_AP tag; the stop
            // case logs once more after its fragment is queued.
            Log.i("LOG_AP","strServiceLink:" + strServiceLink + ",URL_STOP_MIX:" + ProjObj_Rss.URL_STOP_MIX);
            switch (strServiceLink) {
                case ProjObj_Rss.URL_STOP_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_STOP_CTS, ProjObj_Rss.URL_STOP_CTS_ISIMAGE, R.raw.stop_cts);
                    Log.i("LOG_AP","add cts ");
                    break;

                case ProjObj_Rss.URL_EQ_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_EQ_CTS, ProjObj_Rss.URL_EQ_CTS_ISIMAGE, R.raw.eq_cts);
                    break;
                case ProjObj_Rss.URL_TYPHOON_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_TYPHOON_CTS, ProjObj_Rss.URL_TYPHOON_CTS_ISIMAGE, R.raw.typhoon_cts);
                    break;
                case ProjObj_Rss.URL_TRAFFIC_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_TRAFFIC_CTS, ProjObj_Rss.URL_TRAFFIC_CTS_ISIMAGE, R.raw.traffic_cts);
                    break;
                case ProjObj_Rss.URL_VIRUS_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_VIRUS_CTS, ProjObj_Rss.URL_VIRUS_CTS_ISIMAGE, R.raw.virus_cts);
                    break;
                case ProjObj_Rss.URL_TSU_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_TSU_CTS, ProjObj_Rss.URL_TSU_CTS_ISIMAGE, R.raw.tsu_cts);
                    break;
                case ProjObj_Rss.URL_MUDSLIDE_MIX:
                    btnAll.setPadding(0, 0, 0, 0);
                    btnU.setPadding(0, 0, 0, 0);
                    btnE.setPadding(0, 0, 0, 0);
                    btnCts.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    addRssFragment(ProjObj_Rss.URL_MUDSLIDE_CTS, ProjObj_Rss.URL_MUDSLIDE_CTS_ISIMAGE, R.raw.mudslide_cts);
                    break;
            }
        }
    };

    /**
     * Shows the mixed feed of the current category and marks btnAll; the All button and the reload
     * menu item share it. It passes the category's plain _ISIMAGE flag and the raw resource ending
     * in _a.
     */
    private void clickNews(String strSource) {
        switch (strServiceLink) {
            case ProjObj_Rss.URL_STOP_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_STOP_MIX, ProjObj_Rss.URL_STOP_ISIMAGE, R.raw.stop_a);
                break;
            case ProjObj_Rss.URL_EQ_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_EQ_MIX, ProjObj_Rss.URL_EQ_ISIMAGE, R.raw.eq_a);
                break;
            case ProjObj_Rss.URL_TYPHOON_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_TYPHOON_MIX, ProjObj_Rss.URL_TYPHOON_ISIMAGE, R.raw.typhoon_a);
                break;
            case ProjObj_Rss.URL_TRAFFIC_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_TRAFFIC_MIX, ProjObj_Rss.URL_TRAFFIC_ISIMAGE, R.raw.traffic_a);
                break;
            case ProjObj_Rss.URL_VIRUS_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_VIRUS_MIX, ProjObj_Rss.URL_VIRUS_ISIMAGE, R.raw.virus_a);
                break;
            case ProjObj_Rss.URL_TSU_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_TSU_MIX, ProjObj_Rss.URL_TSU_ISIMAGE, R.raw.tsu_a);
                break;
            case ProjObj_Rss.URL_MUDSLIDE_MIX:
                btnAll.setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                btnU.setPadding(0, 0, 0, 0);
                btnE.setPadding(0, 0, 0, 0);
                btnCts.setPadding(0, 0, 0, 0);
                addRssFragment(ProjObj_Rss.URL_MUDSLIDE_MIX, ProjObj_Rss.URL_MUDSLIDE_ISIMAGE, R.raw.mudslide_a);
                break;
        }
        //Log 追蹤 firebase
        String strOption = "";
        // Only TAG_FA_TYPE_INIT passes through unchanged; any other strSource, including the
        // button type both callers pass, is logged as TAG_FA_TYPE_BUTTON. strSource must be
        // non-null, since equals is called on it.
        if (strSource.equals(FaEvent.TAG_FA_TYPE_INIT)) {
            strOption = FaEvent.TAG_FA_TYPE_INIT;
        } else {
            strOption = FaEvent.TAG_FA_TYPE_BUTTON;
        }
        // Both callers send this same btn_rss_reload name, so here an All tap and a menu reload
        // are recorded under one event name, after each caller's own event.
        FaEvent.faLogEvent("ta", mFirebaseAnalytics, "btn_rss_reload", "rss", strOption);
    }

}
