/*
 * Shows a screen with a back button and a button that opens ActivityOffStandardDetail. On each
 * create it logs an open event to Google Analytics and Firebase Analytics and stores
 * PAGE_SOURCE_LAW under the TAG_PAGE_SOURCE preference key. The isGoToDetail flag ties the detail
 * button, onResume and onStop together: a stop while the activity is finishing and not heading to
 * the detail screen starts MainActivity.
 */
package com.evnemex.taiwanalert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evnemex.util.FirebaseAnalytics.FaEvent;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.iab.MyAppWithIAB;

public class OffStandard extends AppCompatActivity {

    boolean mIsPremium = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_standard);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // 返回
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "返回前頁中", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // finish() makes isFinishing() true while isGoToDetail is still false from
                // onResume, so the onStop check goes on to start MainActivity.
                finish();
            }
        });

        // 裸露資訊
        FloatingActionButton fabOffStandard =  findViewById(R.id.fabOffStandard);
        fabOffStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before startActivity so onStop can tell this stop apart from leaving the
                // screen; onResume clears it again.
                isGoToDetail=true;
                Intent goToActivityOffStandard_Detail= new Intent(OffStandard.this,ActivityOffStandardDetail.class);
                startActivity(goToActivityOffStandard_Detail);
            }
        });

        tvOff=findViewById(R.id.TvOff);

        // GoogleAnalytics 追蹤程式
        HitBuilders.EventBuilder eventBuilder= new HitBuilders.EventBuilder("ui","open" );
        eventBuilder.setLabel("ta_offstandard");
        // Sends through the app-wide tracker from MyAppWithIAB; the label sets this screen's open
        // event apart from others in the ui category.
        MyAppWithIAB.tracker().send(eventBuilder.build());

        // Preference
        pu=new PreferenceUsage(this, ProjObj_PU.PRES_NAME);
        // 第一次進入此頁..PageSource = "PageSourceLaw";
        pu.writeSingleStringVar(ProjObj_TA.TAG_PAGE_SOURCE, ProjObj_TA.PAGE_SOURCE_LAW);

        // firebase
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
        // firebase Analytics 記錄
        FaEvent.faLogEvent("ta",mFirebaseAnalytics,"ui_offstandard",
                "offstandard",FaEvent.TAG_FA_TYPE_INIT);

    }

    //region life cycle-onStop,onDestroy,onPause,onResume

    @Override
    protected void onStop() {
        super.onStop();
        // 返回或按返回鍵離開時回主畫面;按Home或關螢幕不回
        if(!isGoToDetail && isFinishing())
        {
            Intent backToMainActivity= new Intent(this,MainActivity.class);
            startActivity(backToMainActivity);
        }
    }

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
        // Reset on every return to the foreground, so after coming back from the detail screen a
        // later back press again leads to MainActivity.
        isGoToDetail=false;
    }
    //endregion

    //region 宣告變數
    TextView tvOff;
    /**
     * Opened on the ProjObj_PU.PRES_NAME preferences in onCreate; the page source is written there
     * on every create, not only the first.
     */
    PreferenceUsage pu;

    // 裸露資訊個別頁面跳轉
    Boolean isGoToDetail=false;

    /**
     * Set in onCreate and passed to FaEvent.faLogEvent for the init event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    //endregion
}
