// Stand-in for the ad SDK (not served by any registry): every answer comes from a JSON settings
// file at the path in the system property "san.config", by default stubs/san-config.json.
package com.brivatix.ads;

import android.content.Context;

import com.brivatix.ads.base.IAdListener;
import com.brivatix.ads.core.SANAd;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestSuiteHelper {
    private static JSONObject config;

    /** Reads the settings file again. */
    public static void init() {
        String path = System.getProperty("san.config", "stubs/san-config.json");
        try {
            config = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the settings file " + path, e);
        }
    }

    private static JSONObject config() {
        if (config == null) {
            init();
        }
        return config;
    }

    private static JSONObject network(String name) {
        JSONObject networks = config().optJSONObject("networks");
        JSONObject network = networks == null ? null : networks.optJSONObject(name);
        return network == null ? new JSONObject() : network;
    }

    public static String getLayerConfig() {
        return config().optString("layers");
    }

    public static String getSDKVersion() {
        return config().optString("sdk_version");
    }

    public static boolean supportMediation() {
        return config().optBoolean("mediation");
    }

    public static String getAdapterVersion(String name) {
        return network(name).optString("adapter_version", null);
    }

    public static String getAdNetworkKey(String name) {
        return network(name).optString("key", null);
    }

    public static String getAdNetworkKey(Context context, String name) {
        return getAdNetworkKey(name);
    }

    public static boolean getIsSupport(String name) {
        return network(name).optBoolean("supported");
    }

    /** Fills for the SDK names listed under "fill"; any other load fails with no fill. */
    public static void loadAd(Context context, String sdk, String spotId, String identity, AdFormat adFormat,
            AdSize adSize, IAdListener.AdLoadListener listener) {
        JSONArray fill = config().optJSONArray("fill");
        for (int i = 0; fill != null && i < fill.length(); i++) {
            if (sdk.equals(fill.optString(i))) {
                listener.onAdLoaded(new SANAd());
                return;
            }
        }
        listener.onAdLoadError(new AdError(204, "No fill: " + sdk + " " + adFormat + (adSize == null ? "" : " " + adSize)
                + " at " + spotId + "/" + identity));
    }
}
