/*
 * Shows a dialog at full screen width and 70% of screen height, with Yes, No and Watch video
 * buttons and a banner ad. The watch-video text, its button and the banner are visible only when
 * the caller reports being online and CheckIsShowad allows ads. Yes either requests an
 * interstitial through GoogleInterstitialAdClose when ads are allowed, or finishes the activities
 * and ends the process. No only closes the dialog, and Watch video opens NtAdActivity asking for a
 * new video.
 */
package com.evnemex.ntad.NtAdAlertDialogCustom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.evnemex.ntad.NtAdGoogleAd.GoogleInterstitialAdClose;
import com.evnemex.ntad.R;

public class CustomDialogClose extends Dialog implements android.view.View.OnClickListener{

    public Activity c;
    public Dialog d;
    public Button yes, no;
    public AdView adView = null;
    public AdRequest adRequest = null;
    private TextView tvWatchVideo;
    private Button btnWatchVideo;
    private Boolean isOnline;

    public CustomDialogClose(Activity activity, Boolean isOnline) {
        super(activity);
        this.c = activity;
        this.isOnline = isOnline;

        String pkgName = activity.getPackageName();
        Log.i("LOG_AP", "pkg name:" + pkgName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.ntad_custom_dialog_close);

        // On a 1080 x 1920 screen this gives a 1080 x 1344 window, since 1920 * 0.7 = 1344.
        int width = (int)(c.getResources().getDisplayMetrics().widthPixels*1);
        int height = (int)(c.getResources().getDisplayMetrics().heightPixels*0.7);

        getWindow().setLayout(width, height);

        yes = findViewById(R.id.BtnYes);
        no = findViewById( R.id.BtnNo);
        yes.setOnClickListener(this);
        no.setOnClickListener(this);

        tvWatchVideo = findViewById(R.id.TvMsgWatchVideo);
        btnWatchVideo = findViewById(R.id.BtnWatchVideo);
        btnWatchVideo.setOnClickListener(this);

        //Curve Shape
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Older Android versions skip this and keep whatever background the layout sets.
            findViewById(R.id.LlFull).setBackground(ContextCompat.getDrawable(getContext(),R.drawable.ntad_curve_shap));
        }

        //Admob Ad part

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
        if (viewId == R.id.BtnYes) {
            if(isOnline) {//cant access online if not have connection
                if(CheckIsShowad.checkIsShowAd(c)){
                    // Here exit is left to the interstitial flow; this branch neither finishes the
                    // activity nor ends the process itself.
                    GoogleInterstitialAdClose insAd = new   GoogleInterstitialAdClose(c);
                    insAd.requestNewInterstitial();
                }else{
                    // finishAffinity, available from API 16, closes this activity and the ones
                    // below it in its task; older versions finish only this one, and System.exit
                    // then ends the process either way.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        c.finishAffinity();
                    }else{
                        c.finish();
                    }
                    System.exit(0);
                }
            }else { //offline
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    c.finishAffinity();
                }else{
                    c.finish();
                }
                System.exit(0);
            }
        } else if (viewId == R.id.BtnNo) {
            dismiss();
        } else if (viewId == R.id.BtnWatchVideo) {
            // NtAdActivity receives IsRequestNewVideo=true in its extras.
            Intent newAct  = new Intent(getContext(), NtAdActivity.class) ;

            // Pass parameters to the ad activity
            Bundle bundleParas = new Bundle();
            bundleParas.putBoolean("IsRequestNewVideo",  true);
            newAct.putExtras(bundleParas);
            c.startActivity(newAct);
        }
        // Runs after every branch, so the dialog closes whichever button was pressed.
        dismiss();
    }
}
