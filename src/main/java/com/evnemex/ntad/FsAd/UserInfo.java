/*
 * Copies a user's SubCount and SubDate from Firebase into local preferences. The constructor
 * attaches one ValueEventListener to each of those children of the user's reward node. Firebase
 * calls onDataChange with the current value and again whenever it changes, and each call
 * overwrites the matching preference with the value's string form. The held Context is what the
 * callbacks use to reach preferences.
 */
package com.evnemex.ntad.FsAd;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.evnemex.ntprf.PrfUsg;

public class UserInfo {
    Context ctx = null;

    public UserInfo(Context ctx, String strUserName) {
        this.ctx = ctx;
        String url_sfRewardA_User = RewardAd.FB_URL_AP_SF_REWARD_USER + "/" + UserInfoData.getTransferUserId(strUserName);
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference(url_sfRewardA_User);
        // The listener fields are initialized before the constructor body runs, so both are
        // non-null by the time they are attached here.
        myRef.child(RewardAd.TAG_SUB_COUNT).addValueEventListener(FB_CHILD_SubCountLnr);
        myRef.child(RewardAd.TAG_SUB_DATE).addValueEventListener(FB_CHILD_SubDateLnr);

    }

    //Listner
    ValueEventListener FB_CHILD_SubCountLnr = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // A missing node yields null, which String.valueOf turns into the text "null";
            // getSubCount later reads that as 0.
            String strValue  = String.valueOf(dataSnapshot.getValue());
            new PrfUsg(ctx).writeSingleStringVar(RewardAd.TAG_SUB_COUNT, strValue );
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };


    ValueEventListener FB_CHILD_SubDateLnr = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            String strValue  = String.valueOf(dataSnapshot.getValue());
            new PrfUsg(ctx).writeSingleStringVar(RewardAd.TAG_SUB_DATE, strValue );
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {

        }
    };

    public boolean checkUserExist() {
        boolean boolReturn = false;

        return boolReturn;
    }
}
