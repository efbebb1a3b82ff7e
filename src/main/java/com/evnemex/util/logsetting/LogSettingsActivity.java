/*
 * Builds a settings screen of boolean switches kept in the default shared preferences, with
 * headers from pref_headers and switches from pref_logsetting loaded by
 * LogSettingPreferenceFragment. Three switches share one static change listener, which sets each
 * switch's summary to an on or off label worked out from the stored boolean. Headers and content
 * sit side by side only on extra-large screens.
 */
package com.evnemex.util.logsetting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.setting.AppCompatPreferenceActivity;

import java.util.List;

public class LogSettingsActivity extends AppCompatPreferenceActivity {

    public static String strCounty = "";

    public static boolean isOnCreateFinish = false;
    public static boolean isInitSwitchAutoGis = true;
    public static boolean isInitSwitchNoti = true;

    /**
     * Masks out the screen-size bits of screenLayout and compares them with the XLARGE constant,
     * so large and smaller sizes give false.
     */
    private static boolean isXLargeTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Shared by every bound preference; the summary comes from getSwitchSummaryStringOnChange
     * rather than from the incoming value, and returning true lets the change be saved.
     */
    private static Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {

            String stringValue = value.toString();

            preference.setSummary(getSwitchSummaryStringOnChange(preference));

            return true;
        }
    };


    /**
     * Attaches the shared listener, then calls it once with the stored string, or an empty one if
     * absent, so the summary is filled before any change.
     */
    private static void bindPreferenceSummaryToValue(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);

        // Trigger the listener immediately with the preference's
        // current value.
        sBindPreferenceSummaryToValueListener.onPreferenceChange(preference,
                PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getString(preference.getKey(), ""));
    }

    /**
     * Only attaches the listener; the summary is not refreshed up front, so it changes only after
     * the user flips the switch.
     */
    private static void bindPreferenceSummaryToValueBoolean(Preference preference) {
        // Set the listener to watch for value changes.
        preference.setOnPreferenceChangeListener(sBindPreferenceSummaryToValueListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Show the Up button in the action bar.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onIsMultiPane() {
        return isXLargeTablet(this);
    }

    @Override
    public void onBuildHeaders(List<PreferenceActivity.Header> target) {
        loadHeadersFromResource(R.xml.pref_headers, target);
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Only these two fragment class names may be loaded from the headers; any other name gives
        // false and the framework will not instantiate it.
        return PreferenceFragment.class.getName().equals(fragmentName)
                || LogSettingPreferenceFragment.class.getName().equals(fragmentName)
                ;
    }

    public static class LogSettingPreferenceFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_logsetting);
            setHasOptionsMenu(true);

            // These three keys are the only ones getSwitchSummaryString* label; any other key
            // would get an empty summary.
            bindPreferenceSummaryToValueBoolean(findPreference(ProjObj_LogSetting.KeyLogInstall));
            bindPreferenceSummaryToValueBoolean(findPreference(ProjObj_LogSetting.KeyLogSettingChange));
            bindPreferenceSummaryToValueBoolean(findPreference(ProjObj_LogSetting.KeyLogMessage));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // The Up button opens LogSettingsActivity again and counts as handled; other items
                // go to the default handling.
                startActivity(new Intent(getActivity(), LogSettingsActivity.class));
                return true;
            }
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Runs inside onPreferenceChange, which is called before the new value is written, so
     * getBoolean still returns the old value and the label is inverted to describe the new state:
     * an old true yields "關閉". An absent key counts as true, and keys outside the three give an
     * empty string.
     */
    public static String getSwitchSummaryStringOnChange(Preference preference) {

        String strRet = "";

        Resources res = preference.getContext().getResources();
        String preKey = preference.getKey();
        boolean boolValue;

        switch (preKey) {
            case ProjObj_LogSetting.KeyLogInstall:
            case ProjObj_LogSetting.KeyLogSettingChange:
            case ProjObj_LogSetting.KeyLogMessage:
                boolValue = PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getBoolean(preference.getKey(), true);
                Log.i("LOG_UV", "KeyUvNoti onChange,pre value:" + String.valueOf(boolValue));
                //UI顯示與設置內容關閉啟動相反
                strRet = boolValue ? "關閉" : "啟動";
                break;
        }

        return strRet;
    }

    /**
     * Reads the value already stored, so labels are not inverted here: true, or an absent key,
     * gives "啟動". Matched keys also set isInitSwitchNoti; other keys return an empty string and
     * leave the flag alone.
     */
    public static String getSwitchSummaryStringInit(Preference preference) {

        String strRet = "";

        Resources res = preference.getContext().getResources();
        String preKey = preference.getKey();
        boolean boolValue;

        switch (preKey) {
            case ProjObj_LogSetting.KeyLogInstall:
            case ProjObj_LogSetting.KeyLogSettingChange:
            case ProjObj_LogSetting.KeyLogMessage:
                boolValue = PreferenceManager
                        .getDefaultSharedPreferences(preference.getContext())
                        .getBoolean(preference.getKey(), true);
                Log.i("LOG_UV", "KeyUvNoti Init,pre value:" + String.valueOf(boolValue));
                strRet = boolValue ? "啟動" : "關閉";
                isInitSwitchNoti = true;
                break;
        }

        return strRet;
    }
}
