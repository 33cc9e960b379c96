/*
 * Detail screen for one ad spot. It reads the placement id and ad format from the launching
 * intent's extras and finds the first spot in LayerRepository with that placement id. That spot's
 * networks go to a vertical list through DetailAdapter, with the id and the upper-cased format
 * shown above the list.
 */
package com.brivatix.ads.testsuite;

import app.ui.adapter.DetailAdapter;
import app.layer.data.LayerRepository;
import app.data.model.AdSpot;
import app.data.model.NetworkInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * spot detail activity
 */
public class SpotDetailActivity extends AppCompatActivity {

    public static int spotIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sant_activity_detail);
        setTitle("Ad Unit Details");

        // The launching intent must carry extras, and both keys must hold strings for these casts.
        final String placementId =
            (String) getIntent().getExtras().get("placement_id");
        final String adFormat =
            (String) getIntent().getExtras().get("ad_format");

        List<AdSpot> layers = LayerRepository.getLayers();
        // This stays null when no spot matches, and the null is then passed to the adapter.
        List<NetworkInfo> networks = null;

        if (!layers.isEmpty()) {
            for (AdSpot layer : layers) {
                // TextUtils.equals counts two nulls as equal, so a missing placement id matches a
                // spot whose id is also null. Only the first match is used.
                if (!TextUtils.equals(placementId, layer.placementId)) {
                    continue;
                }
                networks = layer.networks;
                break;
            }
        }

        TextView placementIdView = findViewById(R.id.tv_spot_id);
        placementIdView.setText(placementId);

        TextView adFormatView = findViewById(R.id.tv_ad_format);
        // adFormat must not be null here, since toUpperCase is called on it directly.
        adFormatView.setText(adFormat.toUpperCase());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new DetailAdapter(this, networks));

        Log.d("SpotDetailActivity", "#onCreate");
    }
}
