/*
 * Shows a near-full-screen help dialog carrying a caller-supplied message, with a banner ad and a
 * watch-video prompt whose visibility depends on connectivity and on the stored power or premium
 * status. The constructor only keeps the activity, the message and the online flag. onCreate runs
 * when the dialog is first shown: it sizes the window, puts the message in TvMessage, starts the
 * ad load and hides views. onClick either closes the dialog, or opens ActivityUpgrade with a
 * new-video request and then closes it.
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

public class CustomDialogHelp extends Dialog implements
        android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button ok;
    private Button btnWatchVideo;
    private TextView tvWatchVideo;
    TextView tvMsg;
    /**
     * Replaced by the constructor's msg before onCreate copies it into the view, so later changes
     * to this field do not reach the screen.
     */
    String strMsg = "";
    public AdView adView = null;
    public AdRequest adRequest = null;
    private Boolean isOnline;

    public CustomDialogHelp(Activity a, Boolean mIsOnline, String msg) {
        super(a);
        this.c = a;
        strMsg = msg;
        isOnline = mIsOnline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog_help);

        // 以display-metrics 的方式, 使視窗符合螢幕長寬的比例
        double width, height;

        width = c.getResources().getDisplayMetrics().widthPixels * 1.0;

        // The window gets the full screen width and 70% of its height: 720 x 1280 pixels gives a
        // 720 x 896 window.
        height = c.getResources().getDisplayMetrics().heightPixels * 0.7;

        getWindow().setLayout((int) width, (int) height);
        ok = findViewById(R.id.BtnOk);

        // 新增監聽-他指的是上面的
        ok.setOnClickListener(this);

        tvWatchVideo = findViewById(R.id.TvMsgWatchVideo);
        btnWatchVideo = findViewById(R.id.BtnWatchVideo);
        btnWatchVideo.setOnClickListener(this);

        // To set rounded corners
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById(R.id.LlFull).setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.curve_shap));

        }

        //Setting the message
        tvMsg = findViewById(R.id.TvMessage);
        tvMsg.setText(strMsg);


        adView = findViewById(R.id.ad_view);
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
        // BtnWatchVideo falls through into default, so both buttons end at the dismiss() below the
        // switch.
        switch (v.getId()) {
            case R.id.BtnOk:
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
