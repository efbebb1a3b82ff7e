/*
 * Builds the settings screen from preference headers, with one fragment of notification switches
 * and one of logging switches. Headers and content are shown side by side on extra-large screens.
 * All six switches get swIsReceiveLnr, which on each toggle sets the summary, copies the value
 * into the static isEnable, mirrors the three notification keys into a separately named
 * preferences file through writeSetting, and logs an event. The first summaries come from
 * getSwitchSummaryString, which reads the value the framework keeps in the default shared
 * preferences.
 */
package com.evnemex.util.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NavUtils;

import com.evnemex.taiwanalert.MainActivity;
import com.evnemex.taiwanalert.R;
import com.evnemex.util.LogUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.fcm.FcmInitializer;
import com.evnemex.util.logsetting.ProjObj_LogSetting;

import java.util.List;

//**** 此Activity支援為舊的PreferenceActivity 之 設定 ****//

public class SettingsActivity extends AppCompatPreferenceActivity {

    /**
     * Every switch in either fragment sets this, so it reflects whichever switch was toggled last,
     * not any one setting. It starts as true.
     */
    public static boolean isEnable = true;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        setTheme(R.style.SpTheme);
        super.onPostCreate(savedInstanceState);
    }

    /**
     * This masks the screen-size bits of the configuration and treats XLARGE or any larger size as
     * a tablet, which turns on the multi-pane layout in onIsMultiPane.
     */
    private static boolean isXLargeTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * This reads the stored value as a boolean, defaulting to false, and passes it to the generic
     * listener, so the summary becomes the text "true" or "false".
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
        // Trigger the listener immediately with the preference's current value.

        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext())
                        .getBoolean(preference.getKey(),
                                false));

    }
    /**
     * Later changes go to swIsReceiveLnr, but the first summary is set through the generic
     * listener using the text from getSwitchSummaryString. So the wording before the first toggle
     * differs from the sw_true and sw_false strings shown afterwards.
     */
    private static void bindPreferenceSummaryToValueBoolean(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(swIsReceiveLnr);
        // Trigger the listener immediately with the preference's current value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,getSwitchSummaryString(preference,false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i("LOG_TA", "SettingsActivity Stoped!!");
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * For the home button, up-navigation to the parent happens only when the superclass does not
     * handle it, and true is returned either way.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (!super.onMenuItemSelected(featureId, item)) {
                NavUtils.navigateUpFromSameTask(this);
            }
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }



    @Override
    public boolean onIsMultiPane() {
        return isXLargeTablet(this);
    }

    @Override
    public void onBuildHeaders(List<PreferenceActivity.Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }



    /**
     * PreferenceActivity loads only those header fragments whose class name passes this check, so
     * a new settings fragment must be added here or it will not open.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return PreferenceFragment.class.getName().equals(fragmentName)
                || NotificationPreferenceFragment.class.getName().equals(fragmentName)
                || LogSettingPreferenceFragment.class.getName().equals(fragmentName);
    }



    public static class NotificationPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_notification);
            // This lets onOptionsItemSelected below receive the home button press.
            setHasOptionsMenu(true);

            bindPreferenceSummaryToValueBoolean(findPreference(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ));
            bindPreferenceSummaryToValueBoolean(findPreference(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ_SMALL));
            bindPreferenceSummaryToValueBoolean(findPreference(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_TYPHOON));

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // Home in this fragment starts MainActivity instead of going back to the header
                // list.
                startActivity(new Intent(getActivity(), MainActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * A ListPreference shows the label of the entry that matches the value, or no summary when
     * findIndexOfValue gives -1. Every other preference shows value.toString(). Returning true
     * lets the framework store the new value.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            String stringValue = value.toString();
            Log.i("LOG_TA", "Setting Changed!!");

            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(stringValue);

                preference.setSummary(
                        index >= 0 ? listPreference.getEntries()[index] : null);
            } else {
                Log.i("LOG_TA", "Setting Changed,type else!!");
                // For all other preferences, set the summary to the value's
                // simple string representation.
                preference.setSummary(stringValue);
            }

            return true;
        }
    };

    private static Preference.OnPreferenceChangeListener swIsReceiveLnr = new Preference.OnPreferenceChangeListener() {

        @Override
        public boolean onPreferenceChange(Preference preference, Object o) {
            Log.i("LOG_TA", "Swich Lnr Clicked");
            Resources res = preference.getContext().getResources();
            // The new value is cast to Boolean and unboxed by the if test below.
            Boolean boolValue = (Boolean)o;
            Log.i("LOG_TA", "boolValue:" + o.toString());
            if (boolValue){
                preference.setSummary(R.string.sw_true);
                isEnable = true;
                writeSetting(preference.getContext(), preference.getKey(),  true);
                LogUtil.writeLogEvent(preference.getContext(), res.getString(R.string.TAG_LOG_TYPE_MSG),res.getString(R.string.TAG_LOG_MSG_CNT_SETTING_OPEN_NOTI));
            }else{
                preference.setSummary(R.string.sw_false);
                isEnable = false;
                writeSetting(preference.getContext(), preference.getKey(),  false);
                LogUtil.writeLogEvent(preference.getContext(), res.getString(R.string.TAG_LOG_TYPE_MSG),res.getString(R.string.TAG_LOG_MSG_CNT_SETTING_CLOSE_NOTI));
            }
            // Returning true also lets the framework store the value in the default shared
            // preferences, which getSwitchSummaryString reads. writeSetting only adds a copy in
            // the named file.
            return true;
        }

    };

    public static class LogSettingPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_logsetting);
            setHasOptionsMenu(true);

            // These keys fall to the default branch of writeSetting, so toggling them updates
            // isEnable and logs an event but writes nothing to the named file.
            bindPreferenceSummaryToValueBoolean(findPreference(ProjObj_LogSetting.KeyLogInstall));
            bindPreferenceSummaryToValueBoolean(findPreference(ProjObj_LogSetting.KeyLogSettingChange));
            bindPreferenceSummaryToValueBoolean(findPreference(ProjObj_LogSetting.KeyLogMessage));

        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // Home here reopens SettingsActivity, which shows the headers again.
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * The value is copied into the ProjObj_PU.PRES_NAME file only for the three notification keys.
     * Other keys are ignored, and the log line is written in every case.
     */
    public static void writeSetting(Context context, String key, boolean value){
        PreferenceUsage mPu = new PreferenceUsage(context, ProjObj_PU.PRES_NAME);

        switch(key) {
            case FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ:
                mPu.writeSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ, value);
                break;
            case FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ_SMALL:
                mPu.writeSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_EQ_SMALL, value);
                break;
            case FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_TYPHOON:
                mPu.writeSingleBoolVar(FcmInitializer.TAG_IS_RECEIVE_NOTIFICATION_TYPHOON, value);
                break;
            default:
                break;
        }
        Log.i("LOG_TA","FCM stage change to 1");
    }

    /**
     * This reads the stored switch value, taking true when it is missing, unlike the false default
     * in bindPreferenceSummaryToValue. It can invert the value before choosing the receive or
     * do-not-receive text. For example, a stored false with isReversing true gives the receive
     * text.
     */
    public static String getSwitchSummaryString(Preference preference, boolean isReversing){
        Log.i("LOG_SA","function called:" + String.valueOf(isReversing));


        String retString = "";
        boolean isReceive = PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getBoolean(preference.getKey(),true);

        if(isReversing){
            isReceive = !isReceive;
        }


        if( isReceive ){
            retString = "目前設定:接收";
        }else{
            retString = "目前設定:不接收";
        }

        return retString;
    }

}
