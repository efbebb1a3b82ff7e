/*
 * Watches the SubCount and SubDate nodes of one user's Firebase record and copies each value into
 * shared preferences as a string, where RewardAd's getters read it. The constructor registers both
 * listeners. Java runs field initializers before the constructor body, so the listener fields are
 * already set when they are added. Each listener fires with the current value and again on every
 * change, using the stored context.
 */
package com.evnemex.fbdata.ap.TA.ad;

import android.content.Context;
import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class UserInfo {

    String TAG = "LOG_FBA";
    Context ctx;

    public UserInfo(Context ctx, String userKey){
        this.ctx = ctx;
        String link = RewardAd.FB_URL_AP_SF_REWARD_USER +
                "/" +UserInfoData.getTransferUserId(userKey);
        Log.i(TAG, "URL:"+link);
        // The Firebase Android client needs its context set before references are created.
        Firebase.setAndroidContext(this.ctx);
        Firebase f = new Firebase(link);
        Firebase childSubCount = f.child(RewardAd.TAG_SUB_COUNT);
        Firebase childSubDate = f.child(RewardAd.TAG_SUB_DATE);
        childSubCount.addValueEventListener(FB_CHILD_SubCountLnr);
        childSubDate.addValueEventListener(FB_CHILD_SubDateLnr);
    }


    public boolean checkUserExist(){
        boolean boolReturn = false;

        return boolReturn;
    }


    /**
     *
     SubscribeListener
     *
     */
    ValueEventListener FB_CHILD_SubCountLnr = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // String.valueOf turns a missing node into "null", which getSubCount reads as 0; a
            // numeric value becomes its decimal digits.
            String strKey = String.valueOf(snapshot.getValue());
            Log.i(TAG, "SubCount Write in:"+strKey);
            PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
            pu.writeSingleStringVar(RewardAd.TAG_SUB_COUNT, strKey);
        }

        @Override
        public void onCancelled(FirebaseError error) {

        }
    };


    ValueEventListener FB_CHILD_SubDateLnr = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // A missing date node is cached as the string "null", the same way as for SubCount.
            String strKey = String.valueOf(snapshot.getValue());
            Log.i(TAG, "SubDate:"+strKey);

            PreferenceUsage pu = new PreferenceUsage(ctx, ProjObj_PU.PRES_NAME);
            pu.writeSingleStringVar(RewardAd.TAG_SUB_DATE, strKey);

        }

        @Override
        public void onCancelled(FirebaseError error) {

        }
    };
}
