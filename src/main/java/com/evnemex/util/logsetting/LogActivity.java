/*
 * Shows a screen holding one list view: creation opens the preference store named by
 * ProjObj_PU.PRES_NAME and passes it to LogUtil.LogInit, and every resume hands the list view to
 * LogUtil.updateListView, not only the first start.
 */
package com.evnemex.util.logsetting;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.LogUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class LogActivity extends AppCompatActivity {

    PreferenceUsage pu = null;
    ListView lvLog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.log_activity_main);

        lvLog = findViewById(R.id.LvLog);

        pu = new PreferenceUsage(this, ProjObj_PU.PRES_NAME);
        LogUtil.LogInit(this, pu);
    }

    @Override
    protected void onResume() {
        super.onResume();

        LogUtil.updateListView(this, lvLog);
    }
}
