/*
 * Checks, through small JSON fixtures, how AdSpot and NetworkInfo turn settings into display names
 * and readiness, and when LayerRepository parses the layer list. Each test writes its settings
 * with Settings.use, which makes TestSuiteHelper reload them, so a NetworkInfo's version, key and
 * support come from that file's fixed network table. The repository's list is static and outlives
 * a test, so setUp clears it before anything is parsed.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.data.model.AdSpot;
import app.data.model.NetworkInfo;
import app.layer.data.LayerRepository;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of AdSpot, NetworkInfo and LayerRepository that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    static final String ADMOB = "{\"name\": \"admob\", \"identity\": \"a\", \"ad_type\": \"rwd\"}";
    static final String FACEBOOK = "{\"name\": \"facebook\", \"identity\": \"f\"}";

    /**
     * Clearing comes first because a non-empty cached list is returned as it is, so without this
     * the spots of an earlier test would leak in.
     */
    @Before
    public void setUp() throws Exception {
        LayerRepository.layers.clear();
        Settings.use("[]");
    }

    /**
     * The arguments are spliced in as raw JSON text, so networkConfig may be any JSON value, which
     * the malformed-config test relies on.
     */
    private static AdSpot spot(String adType, String networkConfig) throws Exception {
        return new AdSpot(new JSONObject("{\"pos_id\": \"p\", \"ad_type\": \"" + adType + "\", \"network_config\": "
            + networkConfig + "}"));
    }

    private static NetworkInfo network(String name, String adType) throws Exception {
        return new NetworkInfo(new JSONObject().put("name", name).put("ad_type", adType));
    }

    @Test
    public void spotFormatNames() throws Exception {
        assertEquals("Interstitial", spot("itl", "[]").adType);
        assertEquals("Rewarded", spot("rwd", "[]").adType);
        assertEquals("Unknown", spot("", "[]").adType);
        assertEquals("banner", spot("banner", "[]").adType);
    }

    @Test
    public void spotTypeReplacesItsNetworksUnlessUnknown() throws Exception {
        // The spot's itl turns the admob network's own rwd into Interstitial, while a spot whose
        // type is Unknown leaves the network at Rewarded.
        assertEquals("Interstitial", spot("itl", "[" + ADMOB + "]").networks.get(0).adType);
        assertEquals("Rewarded", spot("", "[" + ADMOB + "]").networks.get(0).adType);
    }

    @Test
    public void spotReadyUntilANetworkHasAStatusMessage() throws Exception {
        assertTrue(spot("itl", "[]").ready);
        assertTrue(spot("itl", "[" + ADMOB + "]").ready);
        // Facebook has no key and is not supported, so one failing network makes the spot not
        // ready even with a ready admob after it.
        assertFalse(spot("itl", "[" + FACEBOOK + ", " + ADMOB + "]").ready);
    }

    @Test
    public void spotWithMalformedNetworkConfigHasNoNetworks() throws Exception {
        assertTrue(spot("itl", "\"admob\"").networks.isEmpty());
    }

    /**
     * Each case shows the order of the checks: itl_rwd gives Rewarded, so rwd is tested before
     * itl; 300x250_320x50 gives the 320x50 banner; no match falls back to Native.
     */
    @Test
    public void networkFormatBySubstringInOrder() throws Exception {
        assertEquals("Rewarded", network("x", "itl_rwd").adType);
        assertEquals("Interstitial", network("x", "itl_320x50").adType);
        assertEquals("Banner-320x50", network("x", "300x250_320x50").adType);
        assertEquals("Banner-300x250", network("x", "b_300x250").adType);
        assertEquals("Native", network("x", "").adType);
    }

    @Test
    public void networkAliasesBecomeSan() throws Exception {
        for (String alias : new String[] {"adshonor", "san"}) {
            NetworkInfo san = network(alias, "");
            assertEquals("SAN", san.name);
            // The settings hold 4.2 only under the key SAN, so this version shows that the lookup
            // uses the renamed name.
            assertEquals("4.2", san.adapterVersion);
        }
    }

    @Test
    public void networkStatusMessageParts() throws Exception {
        // An unlisted name has no settings entry, so all three parts appear; facebook differs only
        // by having an entry with an adapter version and loses the sdk part; admob, with version,
        // key and support, gives an empty message.
        assertEquals("Not find sdk;Not find App Key;Init Failed;", network("unlisted", "").getStatusMessage());
        assertEquals("Not find App Key;Init Failed;", network("facebook", "").getStatusMessage());
        assertEquals("", network("admob", "").getStatusMessage());
    }

    @Test
    public void repositoryParsesOnce() throws Exception {
        Settings.use("[{\"pos_id\": \"one\"}]");
        assertEquals(1, LayerRepository.getLayers().size());
        Settings.use("[{\"pos_id\": \"one\"}, {\"pos_id\": \"two\"}]");
        // The same object and still one spot: once the list is non-empty it is not parsed again,
        // even though the settings changed.
        assertSame(LayerRepository.layers, LayerRepository.getLayers());
        assertEquals(1, LayerRepository.getLayers().size());
    }

    @Test
    public void repositoryParsesAgainWhileEmpty() throws Exception {
        // The settings from setUp held no spots, and an empty list is parsed anew on the next
        // call.
        assertTrue(LayerRepository.getLayers().isEmpty());
        Settings.use("[{\"pos_id\": \"one\"}]");
        assertEquals("one", LayerRepository.getLayers().get(0).placementId);
    }

    @Test
    public void repositoryKeepsTheSpotsParsedBeforeAnError() throws Exception {
        Settings.use("[{\"pos_id\": \"one\"}, 5, {\"pos_id\": \"three\"}]");
        // The bare 5 is not a spot object, so parsing stops there, keeping one and dropping three;
        // that non-empty result is then cached.
        assertEquals(1, LayerRepository.getLayers().size());
        Settings.use("[{\"pos_id\": \"one\"}, {\"pos_id\": \"two\"}]");
        assertEquals(1, LayerRepository.getLayers().size());
    }
}
