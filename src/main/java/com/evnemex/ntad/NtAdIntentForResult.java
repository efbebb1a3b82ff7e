/*
 * Builds the result Intents a child activity returns so that its caller either closes or
 * relaunches the app, and reads them back in the caller's onActivityResult. A finish result is an
 * empty Intent with a marker extra. A restart result is the package's launch Intent with CLEAR_TOP
 * and a marker under a separate key. checkIsFinishAll pairs each request code with one key, so the
 * caller must start the child with the matching code for the marker to be acted on.
 */
package com.evnemex.ntad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NtAdIntentForResult {

    // 在onActivityResult 必須在跳回來Activity 加入 checkIsFinishAll
    // Intent 要傳遞 IsFinishAll 帶入 TAG_ACTIVITY_CHILD_NUMBER 或 TAG_ACTIVITY_CHILD_NUMBER_RESTART
    // getFinisAllIntent() -> 把activity ALL finish();
    // getFinisAllIntent(activity,false) -> 把activity ALL finish();
    // getFinisAllIntent(activity,true) -> 重新啟動 app

    public static String TAG_IS_FINISH_ALL = "IsFinishAll", TAG_IS_FINISH_ALL_TRUE = "IsFinishAllTrue";
    public static final int TAG_ACTIVITY_CHILD_NUMBER = 1;
    public static String TAG_IS_FINISH_ALL_RESTART = "IsFinishAllRestart", TAG_IS_FINISH_ALL_RESTART_TRUE = "IsFinishAllTrue";
    public static final int TAG_ACTIVITY_CHILD_NUMBER_RESTART = 11;

    /**
     * Same result as the overloads with reStart false: a bare Intent carrying only the finish
     * marker.
     */
    public static Intent getFinisAllIntent() {
        Intent intent = new Intent();
        // 把視窗都finish
        Bundle bundle = new Bundle();
        bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        intent.putExtras(bundle);

        return intent;
    }

    public static Intent getFinisAllIntent(Activity activity, Boolean reStart) {
        Intent intent = new Intent();
        // 把視窗都finish
        Bundle bundle = new Bundle();

        // Without restart, the Intent stays empty and only the finish marker is set, so it is
        // meant for setResult rather than for starting anything.
        if (!reStart) {
            bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        } else {
            // Replaces the empty Intent with the launch Intent for NtAdObj.AppDomain, so the
            // result can also be started directly; CLEAR_TOP drops activities stacked above the
            // launch activity if it is already in the task.
            intent = activity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(NtAdObj.AppDomain);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putString(TAG_IS_FINISH_ALL_RESTART, TAG_IS_FINISH_ALL_RESTART_TRUE);
        }
        // Extras are attached after the branch, so whichever Intent was chosen carries its marker.
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Same logic as the Activity overload; for an AppCompatActivity argument, Java picks this more
     * specific overload.
     */
    public static Intent getFinisAllIntent(AppCompatActivity activity, Boolean reStart) {
        Intent intent = new Intent();
        // 把視窗都finish
        Bundle bundle = new Bundle();

        if (!reStart) {
            bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        } else {
            intent = activity.getBaseContext().getPackageManager()
                    .getLaunchIntentForPackage(NtAdObj.AppDomain);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putString(TAG_IS_FINISH_ALL_RESTART, TAG_IS_FINISH_ALL_RESTART_TRUE);
        }
        intent.putExtras(bundle);

        return intent;
    }

    /**
     * Does nothing on null data, data without extras or an unknown request code. A missing extra
     * falls back to "" and triggers no action.
     */
    public static void checkIsFinishAll(AppCompatActivity cActivity, Intent data, int requestCode) {
        if (data != null && data.getExtras() != null) {
            // The request code decides which key is read. For example, a result carrying only the
            // finish marker under code 11 reads the restart key, gets "" and does nothing.
            switch (requestCode) {
                case NtAdIntentForResult.TAG_ACTIVITY_CHILD_NUMBER:

                    String _IsFinishAll = data.getExtras().getString(NtAdIntentForResult.TAG_IS_FINISH_ALL, "");
                    if (_IsFinishAll.equals(NtAdIntentForResult.TAG_IS_FINISH_ALL_TRUE)) {
                        cActivity.finish();
                    }
                    break;
                case NtAdIntentForResult.TAG_ACTIVITY_CHILD_NUMBER_RESTART:
                    String _IsFinishAllRestart = data.getExtras().getString(NtAdIntentForResult.TAG_IS_FINISH_ALL_RESTART, "");
                    if (_IsFinishAllRestart.equals(NtAdIntentForResult.TAG_IS_FINISH_ALL_RESTART_TRUE)) {
                        // The launch Intent is rebuilt here rather than taken from data, so the
                        // restart works even when the child returned a bare Intent with the
                        // restart marker.
                        Intent gotoActivity = cActivity
                                .getPackageManager()
                                .getLaunchIntentForPackage(NtAdObj.AppDomain);
                        gotoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        cActivity.startActivity(gotoActivity);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Mirrors the AppCompatActivity version for a plain Activity, with the same code-to-key
     * pairing and no-op cases.
     */
    public static void checkIsFinishAll(Activity cActivity, Intent data, int requestCode) {
        if (data != null && data.getExtras() != null) {
            switch (requestCode) {
                case NtAdIntentForResult.TAG_ACTIVITY_CHILD_NUMBER:
                    String _IsFinishAll = data.getExtras().getString(NtAdIntentForResult.TAG_IS_FINISH_ALL, "");
                    if (_IsFinishAll.equals(NtAdIntentForResult.TAG_IS_FINISH_ALL_TRUE)) {
                        // Only the receiving activity finishes here; activities below it are
                        // closed only if they also receive and check a finish result.
                        cActivity.finish();
                    }
                    break;
                case NtAdIntentForResult.TAG_ACTIVITY_CHILD_NUMBER_RESTART:
                    String _IsFinishAllRestart = data.getExtras().getString(NtAdIntentForResult.TAG_IS_FINISH_ALL_RESTART, "");
                    if (_IsFinishAllRestart.equals(NtAdIntentForResult.TAG_IS_FINISH_ALL_RESTART_TRUE)) {
                        Intent gotoActivity = cActivity.getPackageManager()
                                .getLaunchIntentForPackage(NtAdObj.AppDomain);
                        gotoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        cActivity.startActivity(gotoActivity);
                    }
                    break;
                default:
                    break;
            }
        }
    }


}
