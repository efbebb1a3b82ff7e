/*
 * Shows one feed's items in a ListView. On every resume it starts RssService with the feed URL and
 * parsing options read from its arguments, and a local broadcast receiver, registered from onStart
 * to onStop, fills the list from the ACTION_RSS_PARSED result that carries the same URL. The
 * arguments must be set before the fragment runs, since both startService and the receiver read
 * them. A null item list shows a toast and leaves the current adapter in place.
 */
package com.evnemex.util.rss;

import static com.evnemex.util.rss.ProjObj_Rss.ACTION_RSS_PARSED;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_INT_IV_ICON;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_IS_IMAGE;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_LATEST_TITLE;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_SERVICE_LINK;
import static com.evnemex.util.rss.ProjObj_Rss.TAG_XML_RES_ID;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnemex.taiwanalert.R;

import java.util.List;

public class RssFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ListView listView;
    private int isImage;
    private String strLatestTitleName;
    private int intXmlResId;
    private int intIvIcon;
    private Drawable ivIcon;
    String strUrl;
    private ProgressBar progressBar;

    /**
     * Accepts the ACTION_RSS_PARSED broadcasts of this fragment's feed URL only, so each fragment
     * shows the last list received for its own feed.
     */
    private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast whose URL extra is missing or names another feed returns here, leaving
            // this fragment's list and progress bar untouched.
            if (!getArguments().getString(TAG_SERVICE_LINK, "").equals(intent.getStringExtra(TAG_SERVICE_LINK))) {
                return;
            }
            // The progress bar is hidden even when the result is null.
            progressBar.setVisibility(View.GONE);
            // The list arrives as a serializable extra under RssService.ITEMS, and this cast is
            // unchecked.
            List<RssItem> items = (List<RssItem>) intent.getSerializableExtra(RssService.ITEMS);
            //在listViewReload裡才被setAdapter
            listViewReload(items);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_layout, container, false);
        progressBar = v.findViewById(R.id.progressBar);
        listView = v.findViewById(R.id.listView);
        // Row taps come here, while taps on the title, icon and share button are handled by
        // RssAdapter's own listeners.
        listView.setOnItemClickListener(this);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, returning to the fragment fetches and parses the feed
        // again.
        startService();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RssItem mRssItem = (RssItem) parent.getAdapter().getItem(position);
        String url = mRssItem.getLink();
        Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(ACTION_RSS_PARSED);
        // Results broadcast while the fragment is stopped are missed; the fetch started by the
        // next onResume supplies a fresh list.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(resultReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(resultReceiver);
    }

    /**
     * Reloads all settings from the arguments on each call; the fallback icon loaded here is what
     * listViewReload passes to the adapter.
     */
    public void startService() {
        Bundle bundle = getArguments();
        strUrl=bundle.getString(TAG_SERVICE_LINK);
        // Missing arguments fall back to mode 0, icon R.drawable.ic72, XML id 0 and an empty
        // latest-title key.
        isImage=bundle.getInt(TAG_IS_IMAGE,0);
        strLatestTitleName=bundle.getString(TAG_LATEST_TITLE,"");
        intIvIcon=bundle.getInt(TAG_INT_IV_ICON,R.drawable.ic72);
        ivIcon = this.getResources().getDrawable(intIvIcon);
        intXmlResId=bundle.getInt(TAG_XML_RES_ID,0);

        // Construct our Intent specifying the Service
        Intent i = new Intent(getActivity(), RssService.class);
        // Add extras to the bundle
        i.putExtra(TAG_SERVICE_LINK, strUrl);
        // Only URL, mode, XML id and latest-title key go to the service; the icon stays in this
        // fragment.
        i.putExtra(TAG_IS_IMAGE, isImage);
        i.putExtra(TAG_XML_RES_ID, intXmlResId);
        i.putExtra(TAG_LATEST_TITLE, strLatestTitleName);
        // Start the service
        getActivity().startService(i);
    }

    private void listViewReload(List<RssItem> items) {
        //get items, reassign adapter
        if (items != null) {
            // A new adapter is built for each result, so the list always shows the latest
            // broadcast's items.
            RssAdapter adapter = new RssAdapter(getActivity(), items, ivIcon);
            listView.setAdapter(adapter);
        }else{
            // A null list means no usable result arrived; the user gets a toast and the previous
            // rows stay on screen.
            Log.i(Constants.TAG,"listViewReload Error");
            Toast.makeText(getActivity(), "An error occurred while downloading the rss feed.", Toast.LENGTH_LONG).show();

        }
    }
}
