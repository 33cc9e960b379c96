/*
 * Parses the layer config JSON array from TestSuiteHelper into AdSpot objects on first use and
 * keeps them in a shared static list, which every later call returns as is.
 */
package app.layer.data;

import app.data.model.AdSpot;

import android.util.Log;

import com.brivatix.ads.TestSuiteHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LayerRepository {
    public static List<AdSpot> layers = new ArrayList<>();

    /**
     * init the data
     */
    public static List<AdSpot> getLayers() {
        // Parsing runs only while the list is empty, so an empty or failed config is fetched and
        // parsed again on the next call.
        if (layers.isEmpty()) {
            final String layerConfig = TestSuiteHelper.getLayerConfig();
            try {
                final JSONArray array = new JSONArray(layerConfig);
                for (int i = 0; i < array.length(); i++) {
                    final JSONObject json = array.getJSONObject(i);
                    final AdSpot spot = new AdSpot(json);
                    layers.add(spot);
                }
            } catch (Exception e) {
                Log.w("DataHelper", "mLayerList:" + e);
            }
            Log.d("DataHelper", "mLayerList:" + layers.size());
        }
        return layers;
    }
}
