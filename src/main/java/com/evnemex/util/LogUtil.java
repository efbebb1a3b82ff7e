/*
 * Routes log entries to DatabaseAccessBo, creating a new instance on each call. LogInit records a
 * system start event only while the IsFirstLogOnCreate preference is unset or true, then stores
 * false, so later calls add nothing. writeLogEvent passes on a caller-given type and content, and
 * updateListView hands DatabaseAccessBo a ListView to refresh.
 */
package com.evnemex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.ListView;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.logsetting.db.DatabaseAccessBo;

public class LogUtil {

    public static String TAG_IS_FIRST_LOG_ONCREATE = "IsFirstLogOnCreate";

    public static void LogInit(Activity mActivity, PreferenceUsage mPRef) {
        DatabaseAccessBo dbBo = new DatabaseAccessBo(mActivity);
        Resources res = mActivity.getResources();
        // The default of true makes the very first run count as first before the flag has ever
        // been stored.
        Boolean isFirst = mPRef.readSingleBoolVar(TAG_IS_FIRST_LOG_ONCREATE, true);
        if (isFirst) {
            dbBo.insertLogEvent(res.getString(R.string.TAG_LOG_TYPE_SYS),
                    res.getString(R.string.TAG_LOG_SYS_CNT_START));
            mPRef.writeSingleBoolVar(TAG_IS_FIRST_LOG_ONCREATE, false);
        }
    }

    public static void writeLogEvent(Activity source, String type, String content) {
        DatabaseAccessBo dbOp = new DatabaseAccessBo(source);
        dbOp.insertLogEvent(type, content);
    }

    public static void writeLogEvent(Context source, String type, String content) {
        DatabaseAccessBo dbOp = new DatabaseAccessBo(source);
        dbOp.insertLogEvent(type, content);
    }

    public static void updateListView(Activity mActivity, ListView lvLog) {
        DatabaseAccessBo dbBo = new DatabaseAccessBo(mActivity, lvLog);
        dbBo.updateListView();
    }
}
