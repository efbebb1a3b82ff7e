/*
 * Shows a near-full-screen exit confirmation dialog over an activity, with a banner ad and a
 * watch-video prompt that are hidden depending on connectivity and on the user's stored power or
 * premium status. The constructor only records the activity and the online flag. onCreate runs
 * when the Dialog framework first shows the dialog: it sizes the window, makes this object the
 * listener for all three buttons and decides what is visible. onClick then ends the app, closes
 * the dialog, or opens ActivityUpgrade with a request for a new video.
 */
package com.evnemex.util.AlertDialogCustom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evnemex.fbdata.ap.TA.ad.RewardAd;
import com.evnemex.taiwanalert.ActivityUpgrade;
import com.evnemex.taiwanalert.R;
import com.evnemex.util.iab.IsPremiumSetup;

public class CustomDialogClose extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button yes, no;
    private Button btnWatchVideo;
    private TextView tvWatchVideo;

    public AdView adView = null;
    public AdRequest adRequest = null;
    private Boolean isOnline;


    public CustomDialogClose(Activity a,Boolean mIsOnline) {
        super(a);
        this.c = a;
        isOnline=mIsOnline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_close);

        // 以display-metrics 的方式, 使視窗符合螢幕長寬的比例
        double width, height;

        // Width takes every screen pixel and height 70% of it, so a 1080 x 1920 screen gives a
        // 1080 x 1344 window once the int casts truncate.
        width = c.getResources().getDisplayMetrics().widthPixels * 1.0;

        height = c.getResources().getDisplayMetrics().heightPixels * 0.7;

        getWindow().setLayout((int) width, (int) height);
        yes = findViewById(R.id.BtnYes);
        no = findViewById(R.id.BtnNo);
        // 新增監聽-他指的是上面的
        yes.setOnClickListener(this);

        no.setOnClickListener(this);

        tvWatchVideo = findViewById(R.id.TvMsgWatchVideo);
        btnWatchVideo=findViewById(R.id.BtnWatchVideo);
        btnWatchVideo.setOnClickListener(this);

        // To set rounded corners
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById(R.id.LlFull).setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.curve_shap));

        }


        adView = findViewById(R.id.ad_view);
        // Mobile Ads is initialised with the app's native ad id string before the banner request
        // is built and loaded.
        MobileAds.initialize(c, c.getString(R.string.native_ad_id));
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        if (adView != null)
            adView.loadAd(adRequest);

        //如果不是連網的話,不顯示VideoId的訊息
        if (!isOnline){
            tvWatchVideo.setVisibility(View.GONE);
            btnWatchVideo.setVisibility(View.GONE);
        }
        // 監測power用戶:
        // 若是power用戶, 且power版本未過期,不秀出廣告

        if (RewardAd.checkIsPowerVerionValid(c)) {
            adView.setVisibility(View.GONE);
            tvWatchVideo.setVisibility(View.GONE);
        }
        //若是Premium用戶,不顯示廣告
        else if (IsPremiumSetup.getIsPreminumSetup(c)){
            adView.setVisibility(View.GONE);
            tvWatchVideo.setVisibility(View.GONE);
            btnWatchVideo.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {

        // The BtnWatchVideo case runs on into default, and every path except BtnYes reaches the
        // dismiss() after the switch, because System.exit ends the process first.
        switch (v.getId()) {
            case R.id.BtnYes:

                // On API 16 and above, finishAffinity closes this activity and those below it in
                // its task; older versions can only finish this one activity before the process
                // exits.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    c.finishAffinity();
                } else {
                    c.finish();
                }

                System.exit(0); // 表示正常退出 ,1 是非正常退出
                break;
            case R.id.BtnNo:
                dismiss();
                break;
            case R.id.BtnWatchVideo:
                Intent intent = new Intent(this.getContext(), ActivityUpgrade.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsRequestNewVideo", true);
                intent.putExtras(bundle);
                c.startActivity(intent);

            default:
                break;
        }
        dismiss();
    }

}
