package com.brivatix.ads.testsuite;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class SANTestSuite {

    /**
     * startup test suite
     *
     * @param context get from context
     */
    public static void launch(@NonNull final Context context) {
        final Intent home = new Intent(context, HomeActivity.class);
        // Adds no FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
        context.startActivity(home);
    }
}
