/*
 * Binds a list of RssItem to rows showing the title and an icon, loading the item's image URL
 * through ImageLoadTask when present and using a shared fallback drawable otherwise. Tapping the
 * icon or title opens the item's link with ACTION_VIEW, and the row's button shares title and link
 * through a chooser. Rows are recycled, with their child views cached in a ViewHolder kept as the
 * view tag.
 */
package com.evnemex.util.rss;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.taiwanalert.R;
import com.evnemex.util.ImageLoadTask;

import java.util.List;

public class RssAdapter extends BaseAdapter {

    private final List<RssItem> items;
    private final Context context;
    private final Drawable ivIcon;
    private final Button btnRssDetailShare = null;

    public RssAdapter(Context context, List<RssItem> items, Drawable ivIcon) {
        // The caller's list is stored by reference, not copied.
        this.items = items;
        this.context = context;
        this.ivIcon = ivIcon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Captured as finals so the click listeners below use this row's values.
        final String strTitle = items.get(position).getTitle();
        final String strLink = items.get(position).getLink();

        RssAdapter.ViewHolder holder = null;
        // Inflation and view lookups happen only for new rows; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.rss_item, null);
            holder = new RssAdapter.ViewHolder();
            holder.itemTitle = convertView.findViewById(R.id.itemTitle);
            holder.ivIcon = convertView.findViewById(R.id.IvIcon);
            holder.btnRssDetail = convertView.findViewById(R.id.BtnRssItemShare);
            convertView.setTag(holder);
        } else {
            holder = (RssAdapter.ViewHolder) convertView.getTag();
        }

        holder.itemTitle.setText(strTitle);
        // Reset on every bind because a recycled row keeps whatever state its previous item left.
        holder.ivIcon.setVisibility(View.VISIBLE);

        String link_image = items.get(position).getImage();
        boolean isRoundCorner = true;
        if (link_image != null) {
            // A new ImageLoadTask starts on every bind, with the round-corner flag always true.
            new ImageLoadTask(link_image, holder.ivIcon,isRoundCorner).execute();
        } else {
            // Items from mode 0, or mode 2 items without an enclosure, have a null image and get
            // the fallback icon.
            holder.ivIcon.setImageDrawable(ivIcon);
        }

        // Listeners are replaced on every bind so a recycled row opens its current item's link,
        // not an earlier one.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RssAdapter.this.ImgAndTxtClick(strLink);
            }
        });


        holder.itemTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                RssAdapter.this.ImgAndTxtClick(strLink);
            }
        });


        holder.btnRssDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, strTitle);
                sendIntent.putExtra(Intent.EXTRA_TEXT, strTitle+" "+strLink);
                // NEW_TASK lets the chooser start from a context that is not an Activity.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RssAdapter.this.context.startActivity(Intent.createChooser(sendIntent, strTitle));
            }
        });

        return convertView;

    }


    private void ImgAndTxtClick(String Link) {
        // startActivity throws ActivityNotFoundException when no installed app handles the parsed
        // URI.
        Uri uri = Uri.parse(Link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * Caches the three child views so binding a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView itemTitle;
        ImageView ivIcon;
        Button btnRssDetail;
    }


}
