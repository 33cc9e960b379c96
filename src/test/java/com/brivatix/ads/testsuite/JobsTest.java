/*
 * Drives the suite end to end under Robolectric: a plain host Activity calls SANTestSuite.launch,
 * the intent it starts builds HomeActivity, a clicked home row's intent builds SpotDetailActivity,
 * and a network row's load button runs a load. Robolectric only records started intents, so each
 * step reads getNextStartedActivity, builds the next activity by hand and idles the main looper so
 * that posted work runs. The settings file and LayerRepository's static list are shared across
 * tests, so setUp clears the list and rewrites LAYERS before each one.
 */
package com.brivatix.ads.testsuite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Settings;
import app.layer.data.LayerRepository;
import app.ui.adapter.DetailAdapter;
import app.ui.adapter.HomeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** One test for each thing a user does with the suite, run from SANTestSuite.launch as a host app runs it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * There are three spots: s1 is interstitial with a ready admob network and a san network; s2
     * is rewarded with only facebook, which fails; s3 has an empty type, so its two networks keep
     * their own banner sizes.
     */
    static final String LAYERS = "["
        + "{\"pos_id\": \"s1\", \"ad_type\": \"itl\", \"network_config\": ["
        + "{\"name\": \"admob\", \"identity\": \"a1\", \"ad_type\": \"rwd\"}, {\"name\": \"san\", \"identity\": \"n1\"}]},"
        + "{\"pos_id\": \"s2\", \"ad_type\": \"rwd\", \"network_config\": [{\"name\": \"facebook\", \"identity\": \"f2\"}]},"
        + "{\"pos_id\": \"s3\", \"ad_type\": \"\", \"network_config\": ["
        + "{\"name\": \"adshonor\", \"identity\": \"n3\", \"ad_type\": \"b_320x50\"},"
        + "{\"name\": \"vungle\", \"identity\": \"v3\", \"ad_type\": \"b_300x250\"}]}]";

    @Before
    public void setUp() throws Exception {
        // Without clearing, the list parsed in an earlier test would be reused and LAYERS ignored.
        LayerRepository.layers.clear();
        Settings.use(LAYERS);
    }

    private static Intent launch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SANTestSuite.launch(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch()).setup().get();
        shadowOf(getMainLooper()).idle();
        return home;
    }

    /**
     * RecyclerView binds holders only for rows that are laid out, so the row is scrolled into view
     * and the looper idled before the lookup; otherwise the holder would be null.
     */
    private static RecyclerView.ViewHolder row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean red(TextView view) {
        return view.getBackground() instanceof ColorDrawable
            && ((ColorDrawable) view.getBackground()).getColor() == Color.RED;
    }

    private static SpotDetailActivity detail(int position) {
        HomeActivity home = home();
        row(home, position).itemView.performClick();
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class,
            shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        return detail;
    }

    /**
     * The message is read twice: right after the click it must already say Loading…, and the
     * outcome appears only after the looper runs the posted result.
     */
    private static String load(SpotDetailActivity detail, int position) {
        DetailAdapter.DetailViewHolder row = (DetailAdapter.DetailViewHolder) row(detail, position);
        row.loadButton.performClick();
        assertEquals("Loading…", row.messageTextView.getText().toString());
        shadowOf(getMainLooper()).idle();
        return row.messageTextView.getText().toString();
    }

    @Test
    public void launchStartsHome() {
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheSdkSummaryReadAtOpen() throws Exception {
        // Only the file changes here, and setUp's load still holds 9.1 with mediation on, so the
        // 9.2 and NO below pass only if opening home reads the settings again.
        Settings.write("9.2", false, LAYERS);
        HomeActivity home = home();
        assertEquals("SAN-SDK Test Suite", home.getTitle().toString());
        assertEquals("SDK Version: 9.2", text(home, R.id.tv_sdk_version));
        // san-key is the key of the SAN entry in the Settings network table.
        assertEquals("SAN App Key: san-key", text(home, R.id.tv_sdk_key));
        assertEquals("Support Mediation: NO", text(home, R.id.tv_support_mediation));
    }

    @Test
    public void homeListsTheSpots() {
        HomeActivity home = home();
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        HomeAdapter.HomeViewHolder ready = (HomeAdapter.HomeViewHolder) row(home, 0);
        assertEquals("s1", ready.placementIdTextView.getText().toString());
        assertEquals("INTERSTITIAL", ready.formatTextView.getText().toString());
        assertEquals("Networks: 2", ready.layerSizeTextView.getText().toString());
        // s1 is ready because admob and the renamed SAN both have a version, a key and support;
        // the null background means there is no red highlight.
        assertEquals("Ready", ready.errorTextView.getText().toString());
        assertNull(ready.errorTextView.getBackground());
        HomeAdapter.HomeViewHolder failed = (HomeAdapter.HomeViewHolder) row(home, 1);
        assertEquals("REWARDED", failed.formatTextView.getText().toString());
        // s2's only network, facebook, has no key and is unsupported, which fails the whole spot.
        assertEquals("Failed: check the networks", failed.errorTextView.getText().toString());
        assertTrue(red(failed.errorTextView));
    }

    @Test
    public void tappingARowOpensItsSpot() {
        HomeActivity home = home();
        row(home, 1).itemView.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SpotDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s2", intent.getStringExtra("placement_id"));
        // The extra carries the spot's mixed-case name, and the detail screen shows it in
        // capitals.
        assertEquals("Rewarded", intent.getStringExtra("ad_format"));
        SpotDetailActivity detail = Robolectric.buildActivity(SpotDetailActivity.class, intent).setup().get();
        assertEquals("Ad Unit Details", detail.getTitle().toString());
        assertEquals("s2", text(detail, R.id.tv_spot_id));
        assertEquals("REWARDED", text(detail, R.id.tv_ad_format));
    }

    @Test
    public void detailListsTheNetworks() {
        SpotDetailActivity detail = detail(1);
        DetailAdapter.DetailViewHolder failed = (DetailAdapter.DetailViewHolder) row(detail, 0);
        assertEquals("FACEBOOK", failed.networkTextView.getText().toString());
        assertEquals("ID: f2", failed.spotIdTextView.getText().toString());
        assertEquals("6.16", failed.versionTextView.getText().toString());
        // Facebook has an adapter version, so its version cell is not red; the missing key and the
        // unsupported flag are red.
        assertNull(failed.versionTextView.getBackground());
        assertEquals("No App Key", failed.keyTextView.getText().toString());
        assertTrue(red(failed.keyTextView));
        assertEquals("Initialization failed", failed.messageTextView.getText().toString());
        assertTrue(red(failed.messageTextView));
        assertFalse(failed.loadButton.isEnabled());

        // detail(0) opens a fresh home screen and then the first spot, whose first network is
        // admob.
        DetailAdapter.DetailViewHolder ready = (DetailAdapter.DetailViewHolder) row(detail(0), 0);
        assertEquals("ADMOB", ready.networkTextView.getText().toString());
        assertEquals("Key: admob-key", ready.keyTextView.getText().toString());
        assertEquals("Normal operation", ready.messageTextView.getText().toString());
        assertNull(ready.messageTextView.getBackground());
        assertTrue(ready.loadButton.isEnabled());
    }

    @Test
    public void loadShowsSuccessOrTheError() {
        SpotDetailActivity detail = detail(0);
        // The admob row fills because AdMob is the only name under fill. The san row asks as Mads,
        // with the spot's INTERSTITIAL and no size, and shows TestSuiteHelper's 204 message after
        // "Load failed".
        assertEquals("Ad loaded", load(detail, 0));
        assertEquals("Load failed: 204, No fill: Mads INTERSTITIAL at s1/n1", load(detail, 1));
    }

    @Test
    public void loadMapsNetworkFormatAndSize() {
        SpotDetailActivity detail = detail(2);
        // s3 is Unknown, so each network keeps its own type. b_320x50 loads as format BANNER with
        // size BANNER, and b_300x250 as BANNER with MEDIUM_RECTANGLE. adshonor loads as Mads and
        // vungle as Vungle.
        assertEquals("Load failed: 204, No fill: Mads BANNER BANNER at s3/n3", load(detail, 0));
        assertEquals("Load failed: 204, No fill: Vungle BANNER MEDIUM_RECTANGLE at s3/v3", load(detail, 1));
    }
}
