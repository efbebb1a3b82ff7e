/*
 * Shows a message dialog with the text given to the constructor, sized to full screen width and
 * 70% of screen height. It has an Ok button and a Watch video offer. The watch-video text, its
 * button and a banner ad are visible only when the caller reports being online and CheckIsShowad
 * allows ads. Ok only closes the dialog, and Watch video opens NtAdActivity asking for a new video
 * before closing.
 */
package com.evnemex.ntad.NtAdAlertDialogCustom;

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
import com.evnemex.ntad.NtAdActivity;
import com.evnemex.ntad.NtAdGoogleAd.CheckIsShowad;
import com.evnemex.ntad.R;

public class CustomDialogHelp extends Dialog implements android.view.View.OnClickListener {

    public Activity c;
    public Dialog d;
    public Button ok;
    String strMsg = "";
    TextView tvMsg;
    //-----------Ad-------------
    public AdView adView = null;
    public AdRequest adRequest = null;
    private TextView tvWatchVideo;
    private Button btnWatchVideo;
    private Boolean isOnline;

    public CustomDialogHelp(Activity activity, Boolean isOnline, String strMsg) {
        super(activity);
        this.c = activity;
        this.strMsg = strMsg;
        this.isOnline = isOnline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ntad_custom_dialog_help);

        int width = (int) (c.getResources().getDisplayMetrics().widthPixels * 1);
        // On a 1080 x 1920 screen the window is 1080 x 1344, since 1920 * 0.7 = 1344.
        int height = (int) (c.getResources().getDisplayMetrics().heightPixels * 0.7);

        getWindow().setLayout(width, height);

        ok = findViewById(R.id.BtnOk);
        ok.setOnClickListener(this);

        tvWatchVideo = findViewById(R.id.TvMsgWatchVideo);
        btnWatchVideo = findViewById(R.id.BtnWatchVideo);
        btnWatchVideo.setOnClickListener(this);

        //Curve Shape
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Older Android versions skip this and keep whatever background the layout sets.
            findViewById(R.id.LlFull).setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ntad_curve_shap));
        }

        tvMsg = findViewById(R.id.TvMessage);

        // strMsg defaults to an empty string, but the constructor replaces it with the caller's
        // value, which is shown as given.
        tvMsg.setText(strMsg);

        //Ad part

        adView = (AdView) findViewById(R.id.ad_view);
        // The SDK is initialized before the banner request below is loaded.
        MobileAds.initialize(c, c.getString(R.string.native_ad_id));

        // Create an ad request; the test device gets test ads.
        adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // Start loading the ad in the background.
        if (adView != null) adView.loadAd(adRequest);

        // The banner request above is made before this check, so it loads even when the ad view
        // ends up hidden.
        if(isOnline) { //cant access online if not have connection
            if(CheckIsShowad.checkIsShowAd(c)){
                tvWatchVideo.setVisibility(View.VISIBLE);
                btnWatchVideo.setVisibility(View.VISIBLE);
                btnWatchVideo. setVisibility(View.VISIBLE);
                adView.setVisibility(View.VISIBLE);
            }else{
                tvWatchVideo.setVisibility(View.GONE);
                btnWatchVideo.setVisibility(View.GONE);
                btnWatchVideo. setVisibility(View.GONE);
                adView.setVisibility(View.GONE);
            }
        }else { // is in offline mode
            tvWatchVideo.setVisibility(View.GONE);
            btnWatchVideo.setVisibility(View.GONE);
            btnWatchVideo. setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.BtnOk) {
            dismiss();
        } else if (viewId == R.id.BtnWatchVideo) {
            Intent newAct  = new Intent(getContext(), NtAdActivity.class) ;

            // Pass parameters to the ad activity
            Bundle bundleParas = new Bundle();
            // NtAdActivity reads this flag from its extras as a request for a new video.
            bundleParas.putBoolean("IsRequestNewVideo",  true);
            newAct.putExtras(bundleParas);
            c.startActivity(newAct);
        }
        // Runs after every branch, so the dialog closes on both Ok and Watch video.
        dismiss();
    }
}
