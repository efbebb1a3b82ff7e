/*
 * Lets the user watch rewarded videos and turns each completed one into one more day of the
 * ad-free power period. onCreate points GoogleAdReward's shared button and rewarded ad at this
 * screen, then starts loading a video; when one loads, it plays at once only if the starter asked
 * for it. onRewarded extends the expiry from the later of now and the current expiry, records the
 * new count under the account key and refreshes the status text, which onResume also rebuilds from
 * the stored count and date.
 */
package com.evnemex.taiwanalert;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.evnemex.fbdata.ap.TA.ad.RewardAd;
import com.evnemex.ntad.NtAdReward.GoogleAdReward;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.GooglePlayAccount.GooglePlayAccount;

import java.util.Calendar;

/**
 * 升級: 觀看影片, 每看完一次延長一天無廣告(power)期間
 */
public class ActivityUpgrade extends AppCompatActivity implements RewardedVideoAdListener {

    GoogleAdReward googleAdReward;
    TextView tvPowerStatus;
    // 由關閉/說明視窗進入: 影片載入後直接播放
    boolean isRequestNewVideo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvPowerStatus = findViewById(R.id.TvPowerStatus);
        // A missing extra means false: the video is loaded but waits for the button.
        isRequestNewVideo = getIntent().getBooleanExtra("IsRequestNewVideo", false);

        GoogleAdReward.showVideoButton = findViewById(R.id.BtnWatchVideo);
        googleAdReward = new GoogleAdReward(this);
        GoogleAdReward.rewardedVideoAd.setRewardedVideoAdListener(this);
        googleAdReward.showVideoButtonInit();
        googleAdReward.loadRewardedVideoAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPowerStatus(RewardAd.getSubCount(this), RewardAd.getSubDate(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (isRequestNewVideo) {
            // Cleared before playing so a later load on this screen does not start another video
            // unasked.
            isRequestNewVideo = false;
            googleAdReward.showRewardedVideo();
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        String userKey = GooglePlayAccount.getAccountBeforeAt(this);
        int subCount = RewardAd.getSubCount(this) + 1;
        // 由現在與目前期限較晚者起算, 延長一天
        Calendar subDate = RewardAd.getSubDate(this);
        // Example: an expiry of yesterday restarts from now and becomes now plus one day; an
        // expiry three days ahead becomes four days ahead, so no earned day is lost.
        if (!DateTimeUtil.isCalendDateLargetThanNow(subDate)) {
            subDate = DateTimeUtil.getNow();
        }
        subDate.add(Calendar.DATE, 1);

        RewardAd.updateSubCount(userKey, subCount);
        RewardAd.updateSubDate(userKey, subDate);
        RewardAd.addSubRecord(userKey, subCount);
        showPowerStatus(subCount, subDate);
    }

    private void showPowerStatus(int subCount, Calendar subDate) {
        if (DateTimeUtil.isCalendDateLargetThanNow(subDate)) {
            tvPowerStatus.setText(getString(R.string.upgrade_status, subCount,
                    DateTimeUtil.getCalendarString(subDate)));
        } else {
            tvPowerStatus.setText(R.string.upgrade_status_none);
        }
    }
}
