/*
 * Describes one ad network from a placement's config. The constructor reads identity, name and
 * ad_type, turns the type into a label, and looks up the adapter version, app key and support flag
 * through TestSuiteHelper. It then builds the status message from those three values. Later
 * setAdType or setPlacementId calls leave that message unchanged.
 */
package app.data.model;

import android.text.TextUtils;

import com.brivatix.ads.TestSuiteHelper;

import org.json.JSONObject;

public class NetworkInfo {
	public String identity;
	public String name;
	
	public String placementId;
	/**
	 * AdFormat
	 */
	public String adType;
	public String statusMessage;
	
	public String adapterVersion;
	public String adKey;
	public boolean supported;
	
	public NetworkInfo(JSONObject jsonObject) {
		identity = jsonObject.optString("identity");
		name = jsonObject.optString("name");
		String adFormat = jsonObject.optString("ad_type");
		// rwd is tested before itl, so a value holding both becomes Rewarded; empty or unmatched
		// values such as banner_728x90 fall through to Native.
		if (adFormat.contains("rwd")) {
			adType = "Rewarded";
		} else if (adFormat.contains("itl")) {
			adType = "Interstitial";
		} else if (adFormat.contains("320x50")) {
			adType = "Banner-320x50";
		} else if (adFormat.contains("300x250")) {
			adType = "Banner-300x250";
		} else {
			adType = "Native";
		}
		if (TextUtils.equals(name, "adshonor") || TextUtils.equals(name, "san")) {
			name = "SAN";
		}
		adapterVersion = TestSuiteHelper.getAdapterVersion(name);
		adKey = TestSuiteHelper.getAdNetworkKey(name);
		supported = TestSuiteHelper.getIsSupport(name);
		// Must run after the three lookups above, since it reads their results.
		statusMessage = buildStatusMessage();
	}
	
	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}
	
	public void setAdType(String adType) {
		this.adType = adType;
	}
	
	public String getStatusMessage() {
		return statusMessage;
	}
	
	/**
	 * An empty result means every check passed; each failed check appends its text, so a missing
	 * version plus no support gives "Not find sdk;Init Failed;".
	 */
	public final String buildStatusMessage() {
		String errorMessage = "";
		if (TextUtils.isEmpty(adapterVersion)) {
			errorMessage += "Not find sdk;";
		}
		if (TextUtils.isEmpty(adKey)) {
			errorMessage += "Not find App Key;";
		}
		if (!supported) {
			errorMessage += "Init Failed;";
		}
		return errorMessage;
	}
}
