/*
 * Opens the suite the way a host app would and prints the home title, the three SDK summary lines
 * and one line per spot giving its id, format, network count and status. It asserts nothing, so it
 * fails only on an exception. It neither writes settings nor clears LayerRepository, so it shows
 * whatever settings TestSuiteHelper reads and any list already cached earlier in the same run.
 */
package com.brivatix.ads.testsuite;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host app's part, under Robolectric: opens the suite from a plain Activity and prints the
 * home screen. Run it with `mvn -q test -Dtest=LaunchExample` (add -Dsan.config=FILE for another
 * settings file).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SANTestSuite.launch(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        shadowOf(getMainLooper()).idle();

        System.out.println(home.getTitle());
        for (int id : new int[] {R.id.tv_sdk_version, R.id.tv_sdk_key, R.id.tv_support_mediation}) {
            System.out.println(((TextView) home.findViewById(id)).getText());
        }
        RecyclerView list = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and the looper idled first, since only rows that are
            // laid out have a holder.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            HomeAdapter.HomeViewHolder row = (HomeAdapter.HomeViewHolder) list.findViewHolderForAdapterPosition(i);
            System.out.println("- " + row.placementIdTextView.getText() + " | " + row.formatTextView.getText()
                + " | " + row.layerSizeTextView.getText() + " | " + row.errorTextView.getText());
        }
    }
}
