/*
 * String constants naming stored preference entries; changing a value means data saved under the
 * old string is no longer found.
 */
package com.evnemex.util.logsetting;

public class ProjObj_SettingActivity {
    public static final String KeyGisSettingAutoCounty = "giscounty_county";
    public static final String KeyGisSettingSelfCounty = "giscounty_county";

    public static final String KeyGisAuto = "giscounty_auto";

    public static final String TAG_LAST_REG_COUNTY = "last_reg_county";

    public  static  final String KeyUvNotification = "enable_uv_notification";
}
