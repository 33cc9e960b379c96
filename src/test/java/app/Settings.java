/*
 * Builds a settings file for TestSuiteHelper from a fixed network table plus the given SDK
 * version, mediation flag and layer JSON, and points the san.config property at it. use() also
 * reloads TestSuiteHelper, while write() alone leaves the loaded settings in place until something
 * calls init().
 */
package app;

import com.brivatix.ads.TestSuiteHelper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Writes the ad SDK stand-in's settings file for a test, points san.config at it and reads it. */
public final class Settings {
    /**
     * SAN, admob and vungle are supported and have keys; facebook is unsupported and has no key,
     * which gives the tests their failing cases.
     */
    private static final String NETWORKS = "{"
        + "\"SAN\": {\"adapter_version\": \"4.2\", \"key\": \"san-key\", \"supported\": true},"
        + "\"admob\": {\"adapter_version\": \"22.6\", \"key\": \"admob-key\", \"supported\": true},"
        + "\"vungle\": {\"adapter_version\": \"7.1\", \"key\": \"vungle-key\", \"supported\": true},"
        + "\"facebook\": {\"adapter_version\": \"6.16\", \"supported\": false}}";

    /** Writes the file alone: only the next TestSuiteHelper.init() reads it. */
    public static void write(String sdkVersion, boolean mediation, String layers) throws Exception {
        File file = File.createTempFile("san-config", ".json");
        file.deleteOnExit();
        // Only AdMob is listed under fill, so every other load ends in the no-fill error.
        String json = "{\"sdk_version\": \"" + sdkVersion + "\", \"mediation\": " + mediation + ", \"fill\": [\"AdMob\"],"
            + " \"networks\": " + NETWORKS + ", \"layers\": " + layers + "}";
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("san.config", file.getPath());
    }

    public static void use(String layers) throws Exception {
        write("9.1", true, layers);
        TestSuiteHelper.init();
    }
}
