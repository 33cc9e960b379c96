package app.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSpot {
	public String placementId;
	public List<NetworkInfo> networks = new ArrayList<>();
	/**
	 * Interstitial, Rewarded, Unknown or the raw ad_type value
	 */
	public String adType;
	/**
	 * Becomes false as soon as any network has a status message, or when the network list is
	 * missing or malformed. A spot with an empty network list stays true.
	 */
	public boolean ready = true;
	
	public AdSpot(JSONObject jsonObject) {
		placementId = jsonObject.optString("pos_id");
		adType = jsonObject.optString("ad_type");
		if (TextUtils.equals(adType, "itl")) {
			adType = "Interstitial";
		}
		if (TextUtils.equals(adType, "rwd")) {
			adType = "Rewarded";
		}
		if (TextUtils.isEmpty(adType)) {
			adType = "Unknown";
		}
		try {
			JSONArray jsonArray = jsonObject.getJSONArray("network_config");
			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject networkJSON = jsonArray.getJSONObject(i);
				NetworkInfo networkInfo = new NetworkInfo(networkJSON);
				// The spot's format replaces the one each network parsed, unless the spot's is
				// "Unknown".
				if (!TextUtils.equals(adType, "Unknown")) {
					networkInfo.setAdType(adType);
				}
				networkInfo.setPlacementId(placementId);
				networks.add(networkInfo);
				if (!TextUtils.isEmpty(networkInfo.getStatusMessage())) {
					ready = false;
				}
			}
		} catch (Exception e) {
			ready = false;
		}
	}
}
