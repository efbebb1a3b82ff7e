/*
 * String keys for the log settings; three of them are the switch keys bound in
 * LogSettingsActivity.
 */
package com.evnemex.util.logsetting;

public class ProjObj_LogSetting {

    public static final String KeyLogOpenApp = "KeyLogOpenApp";
    public static final String KeyLogInstall = "KeyLogInstall";
    public static final String KeyLogSettingChange = "KeyLogSettingChange";
    public static final String KeyLogMessage = "KeyLogMessage";
    public static final String KeyLogEdit = "KeyLogEdit";
}
