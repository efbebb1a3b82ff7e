/*
 * Runs the main screen: a drawer menu of seven categories plus a contact group, a WebView for
 * official pages, and a banner ad. onCreate sends a first run, marked by an empty page-source
 * preference, to OffStandard and stops; otherwise it builds the menu and WebView, creates UserInfo
 * and runs the daily version check. onResume consumes the page source once: a notification source
 * loads its page, a screen with nothing loaded opens the drawer, and the source is then
 * overwritten. Menu taps either start ActivityRss for a result or load a page, and a child's
 * result can finish this screen through IntentForResult.
 */
package com.evnemex.taiwanalert;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.evnemex.fbdata.ap.TA.ad.RewardAd;
import com.evnemex.fbdata.ap.TA.ad.UserInfo;
import com.evnemex.ntapps.ProductActivity;
import com.evnemex.util.AlertDialogCustom.CustomDialogClose;
import com.evnemex.util.AlertDialogCustom.CustomDialogHelp;
import com.evnemex.util.GoogleAd.GoogleAd;
import com.evnemex.util.GooglePlayAccount.GooglePlayAccount;
import com.evnemex.util.IntentForResult;
import com.evnemex.util.MenuExpantion.CustomExpandableListAdapter;
import com.evnemex.util.MenuExpantion.MenuExpansionFunction;
import com.evnemex.util.MenuExpantion.MenuExpansionObjVar;
import com.evnemex.util.MenuExpantion.ProjObj_MenuExpantion;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.VersionCheckDaily.VersionCheckDaily;
import com.evnemex.util.iab.ProjObj_IAB;
import com.evnemex.util.logsetting.LogActivity;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.setting.SettingsActivity;

import java.util.Arrays;

/**
 * 主畫面: 左側選單(各類別新聞、官方網頁、設定與說明), 網頁顯示區與橫幅廣告
 */
public class MainActivity extends AppCompatActivity {

    // 選單 0-6 各類別: 新聞(第一項)
    static final String[] RSS_LINKS = {ProjObj_Rss.URL_STOP_MIX, ProjObj_Rss.URL_EQ_MIX,
            ProjObj_Rss.URL_TYPHOON_MIX, ProjObj_Rss.URL_TSU_MIX, ProjObj_Rss.URL_MUDSLIDE_MIX,
            ProjObj_Rss.URL_TRAFFIC_MIX, ProjObj_Rss.URL_VIRUS_MIX};
    /**
     * Parallel to RSS_LINKS and RSS_RAW: all three are indexed by menu group 0-6, so a new
     * category needs an entry in each, a PAGE_LINKS row, and GROUP_CONTACT moved up by one.
     */
    static final int[] RSS_IS_IMAGE = {ProjObj_Rss.URL_STOP_ISIMAGE, ProjObj_Rss.URL_EQ_ISIMAGE,
            ProjObj_Rss.URL_TYPHOON_ISIMAGE, ProjObj_Rss.URL_TSU_ISIMAGE, ProjObj_Rss.URL_MUDSLIDE_ISIMAGE,
            ProjObj_Rss.URL_TRAFFIC_ISIMAGE, ProjObj_Rss.URL_VIRUS_ISIMAGE};
    static final int[] RSS_RAW = {R.raw.stop_a, R.raw.eq_a, R.raw.typhoon_a, R.raw.tsu_a,
            R.raw.mudslide_a, R.raw.traffic_a, R.raw.virus_a};
    // 選單 0-6 各類別: 官方網頁(第二項起)
    static final String[][] PAGE_LINKS = {
            {ProjObj_TA.URL_CLASS_STOP_LIST},
            {ProjObj_TA.URL_EQ_CENTER, ProjObj_TA.URL_EQ_CWB_COLOR},
            {ProjObj_TA.URL_TYPHOON_ALERT, ProjObj_TA.URL_TYPHOON_MAP},
            {ProjObj_TA.URL_TSU_NOW, ProjObj_TA.URL_TSU_HISTORY},
            {ProjObj_TA.URL_MUDSLIDE_PAGE},
            {ProjObj_TA.URL_TRAFFIC_MAP},
            {ProjObj_TA.URL_VIRUS_INFO}};
    /**
     * First group past the categories; groups below it index the arrays above, so it must equal
     * their length, seven.
     */
    static final int GROUP_CONTACT = 7;

    MenuExpansionObjVar menuObjVar = new MenuExpansionObjVar();
    MenuExpansionFunction menuFunction;
    WebView webView;
    GoogleAd googleAd;
    PreferenceUsage pu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pu = new PreferenceUsage(this, ProjObj_PU.PRES_NAME);
        // 第一次進入: 先顯示裸露資訊
        if (pu.readSingleStrVar(ProjObj_TA.TAG_PAGE_SOURCE).length() == 0) {
            // The first-run screen replaces this one; returning right after finish() skips setting
            // up views that are never shown.
            startActivity(new Intent(this, OffStandard.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // 選單
        menuObjVar.mDrawerLayout = findViewById(R.id.drawer_layout);
        menuObjVar.mExpandableListView = findViewById(R.id.navList);
        menuObjVar.mActivityTitle = getTitle().toString();
        menuObjVar.mExpandableListData = ProjObj_MenuExpantion.getData(this);
        menuObjVar.mExpandableListTitle = Arrays.asList(getResources().getStringArray(R.array.list_main));
        menuObjVar.mExpandableListAdapter = new CustomExpandableListAdapter(this,
                menuObjVar.mExpandableListTitle, menuObjVar.mExpandableListData);
        menuObjVar.mExpandableListView.setAdapter(menuObjVar.mExpandableListAdapter);
        menuFunction = new MenuExpansionFunction(this, menuObjVar);
        menuObjVar.mExpandableListView.setOnGroupExpandListener(menuFunction.meGroupExpandLnr);
        menuObjVar.mExpandableListView.setOnGroupCollapseListener(menuFunction.meGroupCollapseLnr);
        // Child clicks go to this activity's listener, while group expand and collapse stay with
        // MenuExpansionFunction.
        menuObjVar.mExpandableListView.setOnChildClickListener(menuChildClickLnr);
        menuFunction.initItems();
        menuFunction.setupDrawer();

        // 網頁
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new SSLTolerentWebViewClient(this));

        googleAd = new GoogleAd(this, findViewById(R.id.ad_view));
        // 觀看影片的紀錄寫回 preference
        new UserInfo(this, GooglePlayAccount.getAccountBeforeAt(this));
        new VersionCheckDaily(this, ProjObj_IAB.AppDomain).VersionCheckDaily();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and any restored state, so the toolbar's drawer icon matches whether
        // the drawer is open.
        menuObjVar.mDrawerToggle.syncState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 由通知點擊進入: 開啟對應網頁
        String strPageSource = pu.readSingleStrVar(ProjObj_TA.TAG_PAGE_SOURCE);
        // Notification taps arrive with the page source set to a notification value: the general
        // one loads the earthquake center page, the typhoon one the typhoon alert page.
        if (strPageSource.equals(ProjObj_TA.PAGE_SOURCE_NOTIFICATION)) {
            webView.loadUrl(ProjObj_TA.URL_EQ_CENTER);
        } else if (strPageSource.equals(ProjObj_TA.PAGE_SOURCE_NOTIFICATION_TYPHOON)) {
            webView.loadUrl(ProjObj_TA.URL_TYPHOON_ALERT);
        } else if (webView.getUrl() == null) {
            menuObjVar.mDrawerLayout.openDrawer(GravityCompat.START);
        }
        // Overwriting the source makes the notification branch run once per notification, and
        // being non-empty it also keeps later starts off the first-run path.
        pu.writeSingleStringVar(ProjObj_TA.TAG_PAGE_SOURCE, ProjObj_TA.PAGE_SOURCE_LAW);

        RewardAd.updateIsPowerVersionValide(this);
        googleAd.GoogleAdOnResumeProcess();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Lets the drawer toggle handle the home button first; true means the toggle consumed the
        // tap.
        if (menuObjVar.mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from children started with a request code, such as the news screen, may ask this
        // screen to finish too; the news screen's close action does.
        IntentForResult.checkIsFinishAll(this, data, requestCode);
    }

    @Override
    public void onBackPressed() {
        if (menuObjVar.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            menuObjVar.mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The exit dialog gets the connection state, which decides whether it offers a video.
            new CustomDialogClose(this, isOnline()).show();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    ExpandableListView.OnChildClickListener menuChildClickLnr = new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            // Groups 0-6 are categories: child 0 opens that category's news, later children its
            // official pages.
            if (groupPosition < GROUP_CONTACT) {
                if (childPosition == 0) {
                    // 新聞
                    Intent intent = new Intent(MainActivity.this, ActivityRss.class);
                    intent.putExtra(ProjObj_Rss.TAG_SERVICE_LINK, RSS_LINKS[groupPosition]);
                    intent.putExtra(ProjObj_Rss.TAG_IS_IMAGE, RSS_IS_IMAGE[groupPosition]);
                    intent.putExtra(ProjObj_Rss.TAG_XML_RES_ID, RSS_RAW[groupPosition]);
                    // Started for a result with TAG_ACTIVITY_CHILD_NUMBER so onActivityResult can
                    // finish this screen when the news screen closes the app.
                    startActivityForResult(intent, IntentForResult.TAG_ACTIVITY_CHILD_NUMBER);
                } else {
                    // Child 1 maps to column 0, so a category's menu must not list more children
                    // than its PAGE_LINKS row length plus one. Example: group 1, child 2 loads
                    // PAGE_LINKS[1][1], URL_EQ_CWB_COLOR.
                    webView.loadUrl(PAGE_LINKS[groupPosition][childPosition - 1]);
                }
            } else {
                // Contact group: children 0-5 open settings, log, products, help, version info and
                // the store page; other positions do nothing but close the drawer.
                switch (childPosition) {
                    case 0:
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(MainActivity.this, LogActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(MainActivity.this, ProductActivity.class));
                        break;
                    case 3:
                        new CustomDialogHelp(MainActivity.this, isOnline(), getString(R.string.help_others)).show();
                        break;
                    case 4:
                        webView.loadUrl(ProjObj_TA.URL_VERSION_INFO);
                        break;
                    case 5:
                        webView.loadUrl(ProjObj_TA.URL_GOOGLEPLAY_TA);
                        break;
                }
            }
            // Every child tap, handled or ignored, closes the drawer and reports the click as
            // consumed.
            menuObjVar.mDrawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
    };
}
