/*
 * Lists AdSpot entries, one row each, showing the placement id, the upper-cased ad type, how many
 * networks the spot has, and a success label or a red failure label taken from its ready flag.
 * Tapping a row starts SpotDetailActivity with the spot's placement id and ad type as extras.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ads.testsuite.R;
import com.brivatix.ads.testsuite.SpotDetailActivity;

import app.data.model.AdSpot;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	public final List<AdSpot> spots;
	public final Context context;
	
	public HomeAdapter(Context context, List<AdSpot> spots) {
		this.spots = spots;
		this.context = context;
	}
	
	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View rootView = LayoutInflater.from(context).inflate(R.layout.sant_item_home, parent, false);
		return new HomeViewHolder(rootView);
	}
	
	@Override
	public int getItemCount() {
		return spots.size();
	}
	
	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Log.d("HomeListAdapter", "#onBindViewHolder LayerList:" + holder + ", position" + position);
		// The same holder is passed twice, once as given and once cast; the cast holds because
		// onCreateViewHolder only creates HomeViewHolder.
		bindSpot(holder, position, (HomeViewHolder) holder);
	}
	
	public static class HomeViewHolder extends RecyclerView.ViewHolder {
		public TextView placementIdTextView;
		public TextView formatTextView;
		public TextView layerSizeTextView;
		public TextView errorTextView;
		
		public HomeViewHolder(View itemView) {
			super(itemView);
			placementIdTextView = itemView.findViewById(R.id.tv_placementId);
			formatTextView = itemView.findViewById(R.id.tv_format);
			layerSizeTextView = itemView.findViewById(R.id.tv_layer_size);
			errorTextView = itemView.findViewById(R.id.tv_error);
		}
	}
	
	public final void bindSpot(RecyclerView.ViewHolder holder, int position, HomeViewHolder itemViewHolder) {
		AdSpot spot = spots.get(position);
		itemViewHolder.placementIdTextView.setText(spot.placementId);
		itemViewHolder.formatTextView.setText(spot.adType.toUpperCase());
		// A spot whose network list is empty shows 0 here and still counts as ready.
		int size = spot.networks.size();
		itemViewHolder.layerSizeTextView.setText(context.getString(R.string.sant_item, size));
		// Both branches set the background because rows are recycled, so a red label from an
		// earlier spot would otherwise stay.
		if (spot.ready) {
			itemViewHolder.errorTextView.setText(R.string.sant_stats_success);
			itemViewHolder.errorTextView.setBackground(null);
		} else {
			itemViewHolder.errorTextView.setText(R.string.sant_stats_failed);
			itemViewHolder.errorTextView.setBackgroundColor(Color.RED);
		}
		// The listener is reset on each bind so it captures the spot at the current position.
		holder.itemView.setOnClickListener(v -> openSpotDetail(holder, spot, v));
	}
	
	/**
	 * Starts the activity from the row view's context; adType carries the mapped label, e.g.
	 * Interstitial for an itl spot, or Unknown when ad_type was empty.
	 */
	public static void openSpotDetail(RecyclerView.ViewHolder holder, AdSpot spot, View v) {
		Context context = holder.itemView.getContext();
		Intent intent = new Intent(context, SpotDetailActivity.class);
		intent.putExtra("placement_id", spot.placementId);
		intent.putExtra("ad_format", spot.adType);
		context.startActivity(intent);
	}
}
