/*
 * Lets a child activity tell the activity that started it to finish, or to relaunch the app,
 * through the result Intent. The child builds the result with getFinisAllIntent and passes it to
 * setResult. The parent, in its result callback, calls checkIsFinishAll with the request code it
 * used. Request code 1 pairs with the finish extra and makes the parent call finish. Request code
 * 11 pairs with the restart extra and makes the parent start the package's launch activity with
 * FLAG_ACTIVITY_CLEAR_TOP. Each method has an Activity and an AppCompatActivity overload with the
 * same body.
 */
package com.evnemex.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IntentForResult {

    public static String TAG_IS_FINISH_ALL = "IsFinishAll";
    public static String TAG_IS_FINISH_ALL_TRUE = "IsFinishAllTrue";
    public static String TAG_IS_FINISH_ALL_RESTART = "IsFinishAllRestart";
    /**
     * Holds the same text as TAG_IS_FINISH_ALL_TRUE, so the finish and restart signals are told
     * apart only by their keys.
     */
    public static String TAG_IS_FINISH_ALL_RESTART_TRUE = "IsFinishAllTrue";
    /**
     * These must stay compile-time constants because checkIsFinishAll uses them as switch case
     * labels.
     */
    public final static int TAG_ACTIVITY_CHILD_NUMBER = 1;
    public final static int TAG_ACTIVITY_CHILD_NUMBER_RESTART = 11;


    public static Intent getFinisAllIntent() {
        Intent intentResult = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        intentResult.putExtras(bundle);
        return intentResult;
    }

    /**
     * With isRestart false this matches the no-argument version. With true, the result is the
     * package's launch Intent carrying CLEAR_TOP plus the restart extra in place of the finish
     * extra.
     */
    public static Intent getFinisAllIntent(Activity source, Boolean isRestart) {
        Intent intentResult = new Intent();
        Bundle bundle = new Bundle();
        if (!isRestart) {
            bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        } else {
            intentResult = source.getBaseContext().getPackageManager().getLaunchIntentForPackage(source.getBaseContext().getPackageName());
            intentResult.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putString(TAG_IS_FINISH_ALL_RESTART, TAG_IS_FINISH_ALL_RESTART_TRUE);
        }
        intentResult.putExtras(bundle);
        return intentResult;
    }

    public static Intent getFinisAllIntent(AppCompatActivity source, Boolean isRestart) {
        Intent intentResult = new Intent();
        Bundle bundle = new Bundle();
        if (!isRestart) {
            bundle.putString(TAG_IS_FINISH_ALL, TAG_IS_FINISH_ALL_TRUE);
        } else {
            intentResult = source.getBaseContext().getPackageManager().getLaunchIntentForPackage(source.getBaseContext().getPackageName());
            intentResult.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            bundle.putString(TAG_IS_FINISH_ALL_RESTART, TAG_IS_FINISH_ALL_RESTART_TRUE);
        }
        intentResult.putExtras(bundle);
        return intentResult;
    }

    /**
     * A null result or one without extras is ignored, and a missing key reads as "", so neither
     * case acts. Any other request code does nothing.
     */
    public static void checkIsFinishAll(AppCompatActivity source, Intent data, int requestCode) {
        if (data != null && data.getExtras() != null) {
            switch (requestCode) {

                case TAG_ACTIVITY_CHILD_NUMBER:
                    String isFinish = data.getExtras().getString(TAG_IS_FINISH_ALL, "");
                    if (isFinish.equals(TAG_IS_FINISH_ALL_TRUE)) {
                        source.finish();
                    }
                    break;
                case TAG_ACTIVITY_CHILD_NUMBER_RESTART:
                    String isRestart = data.getExtras().getString(TAG_IS_FINISH_ALL_RESTART, "");
                    if (isRestart.equals(TAG_IS_FINISH_ALL_RESTART_TRUE)) {
                        // Builds a fresh launch Intent instead of reusing the one in data. Only
                        // the extra read from data decides whether to restart.
                        Intent intent = source.getPackageManager().getLaunchIntentForPackage(source.getBaseContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        source.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Makes the same checks as the AppCompatActivity overload, which Java picks instead of this
     * one whenever the argument's static type is AppCompatActivity.
     */
    public static void checkIsFinishAll(Activity source, Intent data, int requestCode) {
        if (data != null && data.getExtras() != null) {
            switch (requestCode) {

                case TAG_ACTIVITY_CHILD_NUMBER:
                    String isFinish = data.getExtras().getString(TAG_IS_FINISH_ALL, "");
                    if (isFinish.equals(TAG_IS_FINISH_ALL_TRUE)) {
                        source.finish();
                    }
                    break;
                case TAG_ACTIVITY_CHILD_NUMBER_RESTART:
                    String isRestart = data.getExtras().getString(TAG_IS_FINISH_ALL_RESTART, "");
                    if (isRestart.equals(TAG_IS_FINISH_ALL_RESTART_TRUE)) {
                        Intent intent = source.getPackageManager().getLaunchIntentForPackage(source.getBaseContext().getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        source.startActivity(intent);
                    }
                    break;
            }
        }
    }

}
