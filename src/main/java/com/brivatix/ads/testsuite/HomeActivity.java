/*
 * Home screen of the test suite: it calls TestSuiteHelper.init(), loads the ad spots from
 * LayerRepository, and shows the SDK version, the app key for the "SAN" network and whether
 * mediation is supported. The spots fill a vertical RecyclerView through HomeAdapter. Init runs
 * before the repository is read, and the repository reads its config from the same helper.
 */
package com.brivatix.ads.testsuite;

import app.ui.adapter.HomeAdapter;
import app.layer.data.LayerRepository;
import app.data.model.AdSpot;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ads.TestSuiteHelper;

import java.util.List;

public class HomeActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sant_activity_home);
        setTitle("SAN-SDK Test Suite");

        // This runs on every creation of the activity, before any helper value below is read.
        TestSuiteHelper.init();

        // After the first successful load this is the repository's own static list, and that same
        // list goes to the adapter.
        final List<AdSpot> spots = LayerRepository.getLayers();

        TextView sdkVersion = findViewById(R.id.tv_sdk_version);
        sdkVersion.setText(getString(R.string.sant_sdk_version, TestSuiteHelper.getSDKVersion()));
        TextView sdkKey = findViewById(R.id.tv_sdk_key);
        sdkKey.setText(
            getString(R.string.sant_app_key, TestSuiteHelper.getAdNetworkKey(this, "SAN")));
        TextView supportMediation = findViewById(R.id.tv_support_mediation);
        // Mediation support is shown as the literal text YES or NO.
        supportMediation.setText(getString(R.string.sant_support_mediation,
            (TestSuiteHelper.supportMediation() ? "YES" : "NO")));

        //init recycler view
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new HomeAdapter(this, spots));

        Log.d("HomeActivity", "#onCreate");
    }
}
