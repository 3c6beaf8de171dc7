/*
 * Shows a live Realm list of AccessContracts rows as cards in a RecyclerView. Each card shows the
 * checkpoint name, an optional description, a type tile with a background colour, and a BLE or web
 * icon. The base adapter is created with auto-update on, so changes to the collection refresh the
 * list. onCreateViewHolder inflates card_remote, and onBindViewHolder passes the row object to
 * ViewHolder.bind, which does all per-row work. Clicks on active rows go to the one listener
 * stored through addOnClickListener.
 */
package com.galvanix.accesscontrol.modules.remote.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.galvanix.accesscontrol.R;
import com.galvanix.openitemsdk.helpers.StringHelper;
import com.galvanix.openitemsdk.helpers.communication.AccessContracts;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Locale;

public class RemotesAdapter extends RealmRecyclerViewAdapter<AccessContracts, RemotesAdapter.ViewHolder> {
    private static final String TAG = "RemotesAdapter";
    private  int mMargin=72;

    /**
     * Passing true lets the base adapter track the collection. Reading the size is only for
     * logging, and an IllegalStateException from that read is swallowed so construction still
     * succeeds.
     */
    public RemotesAdapter(OrderedRealmCollection<AccessContracts> data) {
        super(data, true);
        try{
            Log.d("RealmRemotesAdapter", "Data Size: " + data.size());
        }catch(IllegalStateException ignored){

        }
    }

    /**
     * Only one listener is kept. Each call to addOnClickListener replaces the previous one, and
     * null stops click forwarding.
     */
    private RemotesOnClickListener mOnClickListner;

    public void addOnClickListener(RemotesOnClickListener onClickListener){
        mOnClickListner = onClickListener;
    }

    @Override
    public RemotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.card_remote, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RemotesAdapter.ViewHolder holder, int position) {
        AccessContracts obj = getItem(position);
        holder.bind(obj);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public TextView lblRemoteTitle;
        public ImageView ivRemoteTypeIndicator;
        public TextView tvDetails;
        public LinearLayout lContainer;
        public MaterialButton icRemoteType;
        public CardView lCard;




        ViewHolder(View view) {
            super(view);
            mView = view;
            lblRemoteTitle = (TextView)mView.findViewById(R.id.lblRemoteTitle);
            ivRemoteTypeIndicator = (ImageView) mView.findViewById(R.id.ivRemoteType);
            tvDetails = (TextView)mView.findViewById(R.id.tvDetails);
            lContainer = (LinearLayout) mView.findViewById(R.id.lContainer);
            icRemoteType = (MaterialButton) mView.findViewById(R.id.icRemoteType);
            lCard = (CardView) mView.findViewById(R.id.card);

        }
        /**
         * Text, visibility, colour and enabled state are set in both branches because a recycled
         * holder keeps whatever the previous row left on it.
         */
        public void bind(AccessContracts obj){
            lblRemoteTitle.setText(obj.realmGet$CheckpointName());

            // Inactive rows hide and blank the details, disable the indicator and the card, and
            // get no click listener attached here.
            if(!obj.isActive()){
                tvDetails.setVisibility(View.GONE);
                tvDetails.setText("");
                lblRemoteTitle.setTextColor( tvDetails.getContext().getResources().getColor(R.color.colorPrimaryText) );
                ivRemoteTypeIndicator.setEnabled(false);
                lCard.setEnabled(false);
            }else{
                if(!StringHelper.isNullOrEmpty(obj.getDescription())){
                    tvDetails.setVisibility(View.VISIBLE);
                    tvDetails.setText(obj.getDescription());
                }else{
                    tvDetails.setVisibility(View.GONE);
                }

                lblRemoteTitle.setTextColor( tvDetails.getContext().getResources().getColor(R.color.colorPrimaryText) );
                ivRemoteTypeIndicator.setEnabled(true);
                lCard.setEnabled(true);
                // The lambda captures this row's obj and reads mOnClickListner when the click
                // happens, so a listener added after binding still receives it.
                mView.setOnClickListener(view -> {
                    if(mOnClickListner!=null){
                        mOnClickListner.onClick(view,obj);
                    }
                });
            }


        // drawableId stays -1 and color stays empty when the image field is null or empty.
        // Otherwise the lower-cased string is matched in order, the first match wins, and anything
        // unmatched gets the barcode tile. For example, "Exit_Vehicle.png" lowers to
        // "exit_vehicle.png", misses the first three checks, and picks exit_vehicle_tile with
        // "#3396BD".
        int drawableId = -1;
            String color = "";
            String type = "";
            if(!StringHelper.isNullOrEmpty(obj.realmGet$Image())){
                if(obj.realmGet$Image().toLowerCase(Locale.ROOT).contains("enter_pedestrian")){
                    Log.d(TAG, "(1)");
                    drawableId = R.drawable.enter_pedestrian_tile;
                    type = "enter_pedestrian_tile";
                    color ="#B99A85";
                }else if(obj.realmGet$Image().toLowerCase(Locale.ROOT).contains("exit_pedestrian")){
                    Log.d(TAG, "(2)");
                    drawableId = R.drawable.exit_pedestrian_tile;
                    type = "exit_pedestrian_tile";
                    color ="#B99A85";
                }else if(obj.realmGet$Image().toLowerCase(Locale.ROOT).contains("enter_vehicle")){
                    Log.d(TAG, "(3)");
                    drawableId = R.drawable.enter_vehicle_tile;
                    type = "enter_vehicle_tile";
                    color ="#3396BD";
                }else if(obj.realmGet$Image().toLowerCase(Locale.ROOT).contains("exit_vehicle")){
                     Log.d(TAG, "(4)");
                    drawableId = R.drawable.exit_vehicle_tile;
                    type = "exit_vehicle_tile";
                    color ="#3396BD";
                }else {
                     Log.d(TAG, "(5)");
                     drawableId = R.drawable.enter_barcode_tile;
                     color ="#3D4F59";
                    type = "enter_barcode_tile";
                }
            }

            // Cancels any Glide load still pending on this recycled ImageView, so an earlier row's
            // image cannot land after this row is bound.
            Glide.clear(ivRemoteTypeIndicator);
            if(!StringHelper.isNullOrEmpty(obj.realmGet$Image()) && obj.realmGet$Image().startsWith("http")){
                Glide.with(tvDetails.getContext())
                    .load(obj.realmGet$Image())
                        .placeholder(drawableId)
                    .into(ivRemoteTypeIndicator);
                ivRemoteTypeIndicator.setBackgroundColor(Color.parseColor(color));
                Log.d(TAG, "Remote Image: " + obj.realmGet$Image() + " Color: " + color + " Type: " + type);
            }else if(drawableId == -1){
                ivRemoteTypeIndicator.setImageDrawable(null);
                ivRemoteTypeIndicator.setBackgroundColor(Color.TRANSPARENT);
            }else{
                // drawableId is a real tile here, so the lookup gets a valid resource id.
                Drawable drawable  = ResourcesCompat.getDrawable(mView.getResources(), drawableId, null);
                ivRemoteTypeIndicator.setImageDrawable(drawable);
                ivRemoteTypeIndicator.setBackgroundColor(Color.parseColor(color));
            }

            // This icon depends only on isBLECheckPoint and is set for active and inactive rows
            // alike.
            int remoteTypeIdentifierIcon = obj.isBLECheckPoint()?R.drawable.ic_bluetooth_24:R.drawable.ic_web_24;
            Drawable drawableIcon  = ResourcesCompat.getDrawable(mView.getResources(), remoteTypeIdentifierIcon, null);
            icRemoteType.setIcon(drawableIcon);


        }
    }

    public interface RemotesOnClickListener{
        void onClick(View view, AccessContracts remote);
    }

}
