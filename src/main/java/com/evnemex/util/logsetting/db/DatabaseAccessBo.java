/*
 * Links log storage to a list screen: each public operation opens the shared DatabaseAccess
 * connection, does one insert or read, then closes it. updateListView reads every log event newest
 * first and binds them to lvLog through LogEventAdapter, which fills one row layout per event.
 */
package com.evnemex.util.logsetting.db;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.logsetting.model.LogEvent;

import java.util.List;

public class DatabaseAccessBo {

    public DatabaseAccess databaseAccess;
    /**
     * Holds the list from the last updateListView; the adapter reads its rows from this field.
     */
    List<LogEvent> logEvents;
    Activity actSource;
    ListView lvLog = null;
    Context ctxSource;

    public DatabaseAccessBo(Activity actSource) {
        this.actSource = actSource;
        databaseAccess = DatabaseAccess.getInstance(actSource);
    }

    /**
     * The only constructor that sets lvLog, which updateListView needs.
     */
    public DatabaseAccessBo(Activity actSource, ListView lvLog) {
        this.actSource = actSource;
        this.lvLog = lvLog;
        databaseAccess = DatabaseAccess.getInstance(actSource);
    }

    /**
     * Leaves actSource and lvLog null, yet the adapter inflates rows through actSource, so an
     * instance built this way serves insertLogEvent.
     */
    public DatabaseAccessBo(Context ctxSource) {
        this.ctxSource = ctxSource;
        databaseAccess = DatabaseAccess.getInstance(ctxSource);
    }

    public void insertLogEvent(String logType, String logContent) {

        // Every instance shares the singleton's connection, which is opened and closed around each
        // single write.
        databaseAccess.open();

        LogEvent logEvent = new LogEvent();
        logEvent.setlog_type(logType);
        logEvent.setlog_content(logContent);

        databaseAccess.insertLogEvent(logEvent);

        databaseAccess.close();
    }

    /**
     * Updates the list view with the log events in the database.
     */
    public void updateListView() {

        logEvents = getLogEvents();

        // A new adapter is set on each call, so the list shows the fresh read in place of the old
        // rows.
        LogEventAdapter adapter = new LogEventAdapter(actSource, logEvents);

        lvLog.setAdapter(adapter);
    }

    private List<LogEvent> getLogEvents() {

        databaseAccess.open();
        List<LogEvent> logEvents = databaseAccess.getLogEvents();
        databaseAccess.close();

        return logEvents;
    }


    //Attaching items to simple list views
    private class LogEventAdapter extends ArrayAdapter<LogEvent> {

        public LogEventAdapter(Context context, List<LogEvent> logEvents) {
            // Resource id 0 is passed because getView builds each row itself.
            super(context, 0, logEvents);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View logEventView = convertView;
            // Reuses a recycled row when the list supplies one and inflates list_item_layout only
            // otherwise.
            if (logEventView == null) {
                logEventView = actSource.getLayoutInflater().inflate(R.layout.list_item_layout, parent, false);
            }

            TextView tvType = logEventView.findViewById(R.id.TvLogType);
            TextView tvContent = logEventView.findViewById(R.id.TvLogContent);

            //Get the data item for this position
            LogEvent logEvent = logEvents.get(position);

            tvType.setText(logEvent.getlog_type() + " " + logEvent.getlog_time());
            tvContent.setText(logEvent.getlog_content());

            //Return the completed view to render on screen
            return logEventView;
        }
    }
}
