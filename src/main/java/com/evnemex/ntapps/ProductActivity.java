/*
 * Shows seventeen image buttons and seventeen share buttons, paired by the two-letter suffix in
 * their ids. A tap on an image button goes through ibClickLnr, which maps the view id to a link_*
 * string and hands it, with this activity, to OpenGooglePlayStore.openGooglePlayStore. A tap on a
 * share button goes through the activity's own onClick, which maps the id to a title_* and link_*
 * pair and opens a system chooser for a plain-text ACTION_SEND intent. onCreate must run findViews
 * before setListeners, because setListeners attaches listeners to the fields that findViews fills.
 */
package com.evnemex.ntapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ProductActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * One field per image button, filled by findViews; the suffix ties each field to its R.id.Ib*
     * id and its link_* string.
     */
    ImageButton ibTa, ibTi, ibTf, ibTr, ibSu, ibTt, ibMo, ibAh, ibUv, ibSf, ibFi, ibSm, ibBt, ibMu, ibCt, ibAt, ibQr;

    /**
     * One listener shared by all seventeen image buttons (see setListeners); it tells them apart
     * only by view id.
     */
    View.OnClickListener ibClickLnr  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Stays empty if the id matches no branch, and that empty value is still passed on
            // below.
            String strLink= "";
            int id = v.getId();
            // Each branch pairs one R.id.Ib* id with the link_* resource of the same suffix; for
            // example, a tap on IbMo resolves link_mo. Adding an app means adding a branch here
            // and in onClick, plus lines in findViews and setListeners.
            if (id == R.id.IbTa) {
                strLink=getString(R.string.link_ta);
            } else if (id == R.id.IbTi) {
                strLink=getString(R.string.link_ti);
            } else if (id == R.id.IbTf) {
                strLink=getString(R.string.link_tf);
            } else if (id == R.id.IbTr) {
                strLink=getString(R.string.link_tr);
            } else if (id == R.id.IbSu) {
                strLink=getString(R.string.link_su);
            } else if (id == R.id.IbTt) {
                strLink=getString(R.string.link_tt);
            } else if (id == R.id.IbMo) {
                strLink=getString(R.string.link_mo);
            } else if (id == R.id.IbAh) {
                strLink=getString(R.string.link_ah);
            } else if (id == R.id.IbUv) {
                strLink=getString(R.string.link_uv);
            } else if (id == R.id.IbSf) {
                strLink=getString(R.string.link_sf);
            } else if (id == R.id.IbFi) {
                strLink=getString(R.string.link_fi);
            } else if (id == R.id.IbSm) {
                strLink=getString(R.string.link_sm);
            } else if (id == R.id.IbBt) {
                strLink=getString(R.string.link_bt);
            } else if (id == R.id.IbMu) {
                strLink=getString(R.string.link_mu);
            } else if (id == R.id.IbCt) {
                strLink=getString(R.string.link_ct);
            } else if (id == R.id.IbAt) {
                strLink=getString(R.string.link_at);
            } else if (id == R.id.IbQr) {
                strLink=getString(R.string.link_qr);
            }

            // Only the link is passed; the title resources are used by the share path alone.
            OpenGooglePlayStore.openGooglePlayStore(ProductActivity.this, strLink);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar's bar only after setSupportActionBar has run, so
        // these calls must stay in this order for ab to be usable.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);     //設定返回鍵在左則toolbar

        // findViews fills the ImageButton fields that setListeners then dereferences; swapping the
        // two calls would throw NullPointerException.
        findViews();
        setListeners();
        initValues();
    }

    /**
     * Keeps the image buttons in fields but registers the share buttons directly without holding
     * them, each with this activity as its listener.
     */
    public void findViews(){
        ibTa=this.findViewById(R.id.IbTa);
        ibTi=this.findViewById(R.id.IbTi);
        ibTf=this.findViewById(R.id.IbTf);
        ibTr=this.findViewById(R.id.IbTr);
        ibSu=this.findViewById(R.id.IbSu);
        ibTt=this.findViewById(R.id.IbTt);
        ibMo=this.findViewById(R.id.IbMo);
        ibAh=this.findViewById(R.id.IbAh);
        ibUv=this.findViewById(R.id.IbUv);
        ibSf=this.findViewById(R.id.IbSf);
        ibFi=this.findViewById(R.id.IbFi);
        ibSm=this.findViewById(R.id.IbSm);
        ibBt=this.findViewById(R.id.IbBt);
        ibMu=this.findViewById(R.id.IbMu);
        ibCt=this.findViewById(R.id.IbCt);
        ibAt=this.findViewById(R.id.IbAt);
        ibQr=this.findViewById(R.id.IbQr);

        findViewById(R.id.BtnRssItemShareTa).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTi).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTf).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTr).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareSu).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareMo).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareAh).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareUv).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareSf).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareFi).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareSm).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareBt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareMu).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareCt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareAt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareQr).setOnClickListener(this);
    }

    /**
     * Must run after findViews. Every image button gets the same anonymous listener, not this
     * activity, so image taps never reach onClick below.
     */
    public void setListeners(){
        ibTa.setOnClickListener(ibClickLnr);
        ibTi.setOnClickListener(ibClickLnr);
        ibTf.setOnClickListener(ibClickLnr);
        ibTr.setOnClickListener(ibClickLnr);
        ibSu.setOnClickListener(ibClickLnr);
        ibTt.setOnClickListener(ibClickLnr);
        ibMo.setOnClickListener(ibClickLnr);
        ibAh.setOnClickListener(ibClickLnr);
        ibUv.setOnClickListener(ibClickLnr);
        ibSf.setOnClickListener(ibClickLnr);
        ibFi.setOnClickListener(ibClickLnr);
        ibSm.setOnClickListener(ibClickLnr);
        ibBt.setOnClickListener(ibClickLnr);
        ibMu.setOnClickListener(ibClickLnr);
        ibCt.setOnClickListener(ibClickLnr);
        ibAt.setOnClickListener(ibClickLnr);
        ibQr.setOnClickListener(ibClickLnr);
    }

    /**
     * Handles the share buttons registered in findViews. Each branch also accepts the matching Ib*
     * id, so either id of a pair yields the same title and link; for example, BtnRssItemShareQr
     * gives title_qr and link_qr.
     */
    @Override
    public void onClick(View v) {
        // Both stay empty for an unmatched id, and the intent is still built with them.
        String title="", strLink="";

        int id = v.getId();
        if (id == R.id.IbTa || id == R.id.BtnRssItemShareTa) {
            title=getString(R.string.title_ta);
            strLink=getString(R.string.link_ta);
        } else if (id == R.id.IbTi || id == R.id.BtnRssItemShareTi) {
            title=getString(R.string.title_ti);
            strLink=getString(R.string.link_ti);
        } else if (id == R.id.IbTf || id == R.id.BtnRssItemShareTf) {
            title=getString(R.string.title_tf);
            strLink=getString(R.string.link_tf);
        } else if (id == R.id.IbTr || id == R.id.BtnRssItemShareTr) {
            title=getString(R.string.title_tr);
            strLink=getString(R.string.link_tr);
        } else if (id == R.id.IbSu || id == R.id.BtnRssItemShareSu) {
            title=getString(R.string.title_su);
            strLink=getString(R.string.link_su);
        } else if (id == R.id.IbTt || id == R.id.BtnRssItemShareTt) {
            title=getString(R.string.title_tt);
            strLink=getString(R.string.link_tt);
        } else if (id == R.id.IbMo || id == R.id.BtnRssItemShareMo) {
            title=getString(R.string.title_mo);
            strLink=getString(R.string.link_mo);
        } else if (id == R.id.IbAh || id == R.id.BtnRssItemShareAh) {
            title=getString(R.string.title_ah);
            strLink=getString(R.string.link_ah);
        } else if (id == R.id.IbUv || id == R.id.BtnRssItemShareUv) {
            title=getString(R.string.title_uv);
            strLink=getString(R.string.link_uv);
        } else if (id == R.id.IbSf || id == R.id.BtnRssItemShareSf) {
            title=getString(R.string.title_sf);
            strLink=getString(R.string.link_sf);
        } else if (id == R.id.IbFi || id == R.id.BtnRssItemShareFi) {
            title=getString(R.string.title_fi);
            strLink=getString(R.string.link_fi);
        } else if (id == R.id.IbSm || id == R.id.BtnRssItemShareSm) {
            title=getString(R.string.title_sm);
            strLink=getString(R.string.link_sm);
        } else if (id == R.id.IbBt || id == R.id.BtnRssItemShareBt) {
            title=getString(R.string.title_bt);
            strLink=getString(R.string.link_bt);
        } else if (id == R.id.IbMu || id == R.id.BtnRssItemShareMu) {
            title=getString(R.string.title_mu);
            strLink=getString(R.string.link_mu);
        } else if (id == R.id.IbCt || id == R.id.BtnRssItemShareCt) {
            title=getString(R.string.title_ct);
            strLink=getString(R.string.link_ct);
        } else if (id == R.id.IbAt || id == R.id.BtnRssItemShareAt) {
            title=getString(R.string.title_at);
            strLink=getString(R.string.link_at);
        } else if (id == R.id.IbQr || id == R.id.BtnRssItemShareQr) {
            title=getString(R.string.title_qr);
            strLink=getString(R.string.link_qr);
        }

        // ACTION_SEND with type text/plain lets any installed app that accepts shared text receive
        // the message.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "告訴你一個好用的APP-" + title);
        // The text appends strLink as the id query value of a Google Play details URL, so each
        // link_* value serves as the id part of that URL.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "分享好用APP-" + title + ",由此下載 https://play.google.com/store/apps/details?id=" + strLink);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // createChooser shows the app picker on every share, titled with this activity's title.
        startActivity(Intent.createChooser(shareIntent, getTitle()));
    }

    public void initValues(){

    }
}
