/*
 * Binds a list of Datum items to RecyclerView rows that all use one row layout. Each row shows the
 * item's icon, loaded by Glide with a loading-image thumbnail, and the item's name. A tap on the
 * row's main layout is passed to the supplied ItemClickListener with the row's position. The list
 * is kept by reference, so the item count follows that list's current size.
 */
package com.lanvaria.allsnakevideostatus;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lanvaria.allsnakevideostatus.Model.Datum;
import com.lanvaria.allsnakevideostatus.common.ItemClickListener;

import java.util.ArrayList;

public class Adpter_CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ItemClickListener itemClickListener;
    private Activity activity;
    /**
     * The only view type. getItemViewType returns it for every position, so the check in
     * onBindViewHolder always passes and the cast to ItemHolder holds.
     */
    private int ITEM_DATA = 0;
    private ArrayList<Datum> list;

    public Adpter_CategoryAdapter(Activity activity, ArrayList<Datum> list, ItemClickListener itemClickListener) {
        this.activity = activity;
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is
        // passed only so the row's layout params are resolved.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.star__item_category, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == ITEM_DATA) {
            final ItemHolder itemHolder = (ItemHolder) holder;
            final Datum datum = list.get(position);

            // The transforms run in order: the icon is centre-cropped first and then its corners
            // are rounded with a 25-pixel radius. The loading drawable is shown as a thumbnail
            // until the icon arrives.
            Glide.with(activity).load(datum.getIcon()).transform(new CenterCrop(), new RoundedCorners(25)).thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif)).into(itemHolder.imgIcon);
            itemHolder.tvName.setText(datum.getName());

            itemHolder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position this row was bound with, together with the tapped view.
                    itemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public int getItemViewType(int position) {
        return ITEM_DATA;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        public TextView tvName;
        public LinearLayout llMain;

        public ItemHolder(View itemView) {
            super(itemView);

            imgIcon = itemView.findViewById(R.id.imgIcon);
            tvName = itemView.findViewById(R.id.tvName);
            llMain = itemView.findViewById(R.id.llMain);
        }
    }
}
