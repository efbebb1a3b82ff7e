/*
 * Sits between screens and DatabaseAccess: each call opens the shared connection, does one insert
 * or one full read, and closes it again. updateListView reloads all log rows newest first and
 * binds them to the ListView through an inner adapter. That adapter shows type and time on one
 * line and content on another. Only the Activity-taking constructors support listing, since the
 * adapter inflates rows with the Activity's layout inflater and needs lvLog.
 */
package com.evnemex.util.db;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.model.LogEvent;

import java.util.List;

public class DatabaseAccessBo {
    Activity actSource;
    Context ctxSource;
    public DatabaseAccess databaseAccess;

    List<LogEvent> logEvents;

    ListView lvLog = null;

    public DatabaseAccessBo(@NonNull Activity actSource) {
        this.actSource = actSource;
        this.databaseAccess = DatabaseAccess.getInstance(actSource);
    }

    public DatabaseAccessBo(@NonNull Activity actSource, ListView lvLog) {
        this.actSource = actSource;
        this.lvLog = lvLog;
        this.databaseAccess = DatabaseAccess.getInstance(actSource);
    }


    /**
     * Built this way, actSource and lvLog stay null, so only insertLogEvent works from this
     * object.
     */
    public DatabaseAccessBo(Context ctxSource) {
        this.ctxSource = ctxSource;
        this.databaseAccess = DatabaseAccess.getInstance(ctxSource);
    }

    /**
     * 加一個 insert
     */
    public void insertLogEvent(String log_type, String log_content) {
        databaseAccess.open();
        LogEvent e = new LogEvent();
        e.setlog_type(log_type);
        e.setlog_content(log_content);
        databaseAccess.insertLogEvent(e);
        databaseAccess.close();

    }

    //***********給 listView 呼叫************
    //呼叫 Adapter
    public void updateListView() {
        logEvents = getLogEvents();
        LogEventAdapter adapter = new LogEventAdapter(actSource, logEvents);
        // Each refresh builds a new adapter over a freshly read list instead of updating the
        // previous one.
        lvLog.setAdapter(adapter);
    }

    private List<LogEvent> getLogEvents() {
        databaseAccess.open();
        List<LogEvent> logEvents = databaseAccess.getLogEvents();
        databaseAccess.close();
        return logEvents;
    }

    private class LogEventAdapter extends ArrayAdapter<LogEvent> {
        public LogEventAdapter(Context context, List<LogEvent> logEvents) {
            super(context, 0, logEvents);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            if (convertView == null) {
                // A recycled row view is reused as is; only a missing one is inflated, without
                // attaching it to the parent.
                convertView = actSource.getLayoutInflater().inflate(R.layout.list_item_layout, parent, false);
            }

            TextView tvType = convertView.findViewById(R.id.TvLogType);
            TextView tvContent = convertView.findViewById(R.id.TvLogContent);

            // Reads the outer logEvents field, which updateListView set to the same list it handed
            // to this adapter, so positions match.
            LogEvent e = logEvents.get(position);
            tvType.setText(e.getlog_type() + " " + e.getlog_time());
            tvContent.setText(e.getlog_content());

            return convertView;
        }
    }

}
