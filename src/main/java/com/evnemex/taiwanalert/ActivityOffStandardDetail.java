/*
 * Shows a fixed detail layout under a toolbar with an up arrow; onSupportNavigateUp finishes the
 * activity and returns true to mark the up press as handled, so the screen below it comes back.
 */
package com.evnemex.taiwanalert;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * 裸露資訊-詳細說明
 */
public class ActivityOffStandardDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_standard_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
