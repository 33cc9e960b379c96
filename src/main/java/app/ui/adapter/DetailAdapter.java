/*
 * Shows one row per NetworkInfo in the given list, with its name, identity, adapter version, app
 * key and a status line, and marks missing items in red. bindNetwork decides whether the mock
 * request button can be used and attaches a click handler. onMockLoadClick turns the network's
 * name and adType into the SDK name, AdFormat and AdSize that TestSuiteHelper.loadAd expects. It
 * then writes the load outcome back into the same row's message view. This class only reads the
 * list it is given.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ads.AdError;
import com.brivatix.ads.AdFormat;
import com.brivatix.ads.AdSize;
import com.brivatix.ads.TestSuiteHelper;
import com.brivatix.ads.base.IAdListener;
import com.brivatix.ads.core.SANAd;
import com.brivatix.ads.testsuite.R;

import app.data.model.NetworkInfo;

import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	
	public final List<NetworkInfo> networks;
	public final Context context;
	
	public DetailAdapter(Context context, List<NetworkInfo> networks) {
		this.networks = networks;
		this.context = context;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.sant_item_detail, parent, false);
		return new DetailViewHolder(rootView);
	}
	
	@Override
	public int getItemCount() {
		return networks.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Log.d("DetailListAdapter", "#onBindViewHolder ItemList:" + holder + ", position" + position);
		// The cast holds because onCreateViewHolder only creates DetailViewHolder instances.
		bindNetwork(position, (DetailViewHolder) holder);
	}
	
	public static class DetailViewHolder extends RecyclerView.ViewHolder {
		public TextView networkTextView;
		public TextView versionTextView;
		public TextView spotIdTextView;
		public TextView keyTextView;
		public TextView messageTextView;
		public Button loadButton;
		
		public DetailViewHolder(View itemView) {
			super(itemView);
			networkTextView = itemView.findViewById(R.id.tv_network);
			versionTextView = itemView.findViewById(R.id.tv_adapter_version);
			spotIdTextView = itemView.findViewById(R.id.tv_spot_id);
			keyTextView = itemView.findViewById(R.id.tv_network_key);
			messageTextView = itemView.findViewById(R.id.tv_message);
			loadButton = itemView.findViewById(R.id.btn_load_ad);
		}
	}
	
	public final void bindNetwork(int position, DetailViewHolder holder) {
		NetworkInfo networkInfo = networks.get(position);
		// NetworkInfo has already rewritten a name of adshonor or san to SAN, so such rows show
		// SAN.
		holder.networkTextView.setText(networkInfo.name.toUpperCase());
		holder.spotIdTextView.setText(context.getString(R.string.sant_id, networkInfo.identity));
		String adapterVersion = networkInfo.adapterVersion;
		// Rows are recycled, so each branch sets the background as well as the text; otherwise a
		// red highlight from an earlier row would stay.
		if (TextUtils.isEmpty(adapterVersion)) {
			holder.versionTextView.setText(R.string.sant_no_sdk);
			holder.versionTextView.setBackgroundColor(Color.RED);
		} else {
			holder.versionTextView.setText(adapterVersion);
			holder.versionTextView.setBackground(null);
		}
		String adKey = networkInfo.adKey;
		// This block and the support block below both set the button state, and the later one
		// wins, so the button ends up enabled only when the key is non-empty and the network is
		// supported.
		if (TextUtils.isEmpty(adKey)) {
			holder.keyTextView.setText(R.string.sant_not_key);
			holder.keyTextView.setBackgroundColor(Color.RED);
			holder.loadButton.setEnabled(false);
		} else {
			holder.keyTextView.setText(context.getString(R.string.sant_key, adKey));
			holder.keyTextView.setBackground(null);
			holder.loadButton.setEnabled(true);
		}
		if (networkInfo.supported) {
			holder.messageTextView.setText(R.string.sant_normal_operation);
			holder.messageTextView.setBackground(null);
			holder.loadButton.setEnabled(!TextUtils.isEmpty(adKey));
		} else {
			holder.messageTextView.setText(R.string.sant_initialize_failed);
			holder.messageTextView.setBackgroundColor(Color.RED);
			holder.loadButton.setEnabled(false);
		}
		
		holder.loadButton.setText(R.string.sant_mock_request);
		// The listener is replaced on every bind, so the lambda captures the NetworkInfo for the
		// current position rather than an earlier one.
		holder.loadButton.setOnClickListener(v -> onMockLoadClick(holder, networkInfo, v));
	}
	
	private void onMockLoadClick(DetailViewHolder holder, NetworkInfo networkInfo, View v) {
		holder.messageTextView.setText(R.string.sant_start_load);
		// Map the network key from the config to the SDK name expected by TestSuiteHelper
		final String sdk;
		// Any name not listed, including SAN, maps to Mads.
		switch (networkInfo.name) {
			case "facebook":
				sdk = "Facebook";
				break;
			case "admob":
				sdk = "AdMob";
				break;
			case "mobvista":
				sdk = "MobVista";
				break;
			case "adcolony":
				sdk = "AdColony";
				break;
			case "vungle":
				sdk = "Vungle";
				break;
			case "ironsource":
				sdk = "IronSource";
				break;
			case "applovin":
				sdk = "AppLovin";
				break;
			case "mopub":
				sdk = "MoPub";
				break;
			case "unityads":
				sdk = "UnityAds";
				break;
			case "fyber":
				sdk = "Fyber";
				break;
			case "pangle":
				sdk = "Pangle";
				break;
			case "pubnative":
				sdk = "PubNative";
				break;
			default:
				sdk = "Mads";
				break;
		}
		final AdFormat adFormat;
		// Comparisons ignore case; any other adType, e.g. Native or a raw ad_type that AdSpot
		// copied in, requests NATIVE.
		if ("Interstitial".equalsIgnoreCase(networkInfo.adType)) {
			adFormat = AdFormat.INTERSTITIAL;
		} else if ("Rewarded".equalsIgnoreCase(networkInfo.adType)) {
			adFormat = AdFormat.REWARDED_AD;
		} else if ("Banner-320x50".equalsIgnoreCase(networkInfo.adType)
				|| "Banner-300x250".equalsIgnoreCase(networkInfo.adType)) {
			adFormat = AdFormat.BANNER;
		} else {
			adFormat = AdFormat.NATIVE;
		}
		
		// Stays null unless the type is one of the two banner sizes, so non-banner formats pass no
		// size.
		AdSize adSize = null;
		if ("Banner-320x50".equalsIgnoreCase(networkInfo.adType)) {
			adSize = AdSize.BANNER;
		} else if ("Banner-300x250".equalsIgnoreCase(networkInfo.adType)) {
			adSize = AdSize.MEDIUM_RECTANGLE;
		}
		
		TestSuiteHelper.loadAd(context, sdk, networkInfo.placementId, networkInfo.identity, adFormat, adSize, new IAdListener.AdLoadListener() {
			@Override
			public void onAdLoaded(SANAd ad) {
				// post queues the text update on the view's UI thread instead of touching the view
				// from whatever thread delivers the callback.
				holder.messageTextView.post(() -> holder.messageTextView.setText(R.string.sant_ad_load_success));
			}
			
			@Override
			public void onAdLoadError(AdError adError) {
				// The shown text combines the error code and error message from the returned
				// AdError.
				holder.messageTextView.post(() -> holder.messageTextView.setText(context.getString(R.string.sant_ad_load_error, adError.getErrorCode(), adError.getErrorMessage())));
			}
		});
	}
}
