/*
 * Binds a list of S_T_A_R_VideoDataItem entries into grid cells: each position gets the
 * item_video_status layout, a Glide-loaded rounded thumbnail and the item name with %20 turned
 * into spaces. The thumbnail's tag carries the adapter position, and its click goes to the
 * listener the caller supplies. Each holder sizes its cell from the screen metrics when it is
 * created.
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
import com.lanvaria.allsnakevideostatus.Model.S_T_A_R_VideoDataItem;

import java.util.ArrayList;

public class S_T_A_R_Adpter_CategoryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<S_T_A_R_VideoDataItem> list;
    View.OnClickListener onClickListener;
    private int ITEM_VIDEO = 0;
    private int ITEM_AD = 1;

    public S_T_A_R_Adpter_CategoryVideoAdapter(Activity activity, ArrayList<S_T_A_R_VideoDataItem> list, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.list = list;
        this.onClickListener = onClickListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 and every row uses this
        // layout.
        return new ItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_status, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        // The cast holds because onCreateViewHolder creates only ItemHolder instances.
        ItemHolder itemHolder = (ItemHolder) holder;

        final S_T_A_R_VideoDataItem dataItem = list.get(i);
        // CenterCrop runs before RoundedCorners(25), so the image fills the view before its
        // corners are rounded; the loading GIF shows as a thumbnail until the full image arrives.
        Glide.with(activity)
                .load(dataItem.getThumb())
                .transform(new CenterCrop(), new RoundedCorners(25))
                .thumbnail(Glide.with(activity).load(R.drawable.ic_loading_gif))
                .into(itemHolder.imgVideoThumb);
        // replaceAll treats "%20" as a pattern with no special characters, so only encoded spaces
        // are decoded and other percent escapes stay as they are.
        itemHolder.tvVideoName.setText(dataItem.getName().replaceAll("%20", " "));
        itemHolder.tvVideoName.setSelected(true);
        // Set again on every bind because holders are reused for other positions; the shared
        // onClickListener can read this tag to find the tapped item.
        itemHolder.imgVideoThumb.setTag(i);
        itemHolder.imgVideoThumb.setOnClickListener(onClickListener);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imgVideoThumb;
        public TextView tvVideoName;
        public LinearLayout linearLayout,llMain;

        public ItemHolder(View view) {
            super(view);
            linearLayout = view.findViewById(R.id.linearLayout);
            llMain = view.findViewById(R.id.llMain);
            imgVideoThumb = view.findViewById(R.id.imgVideoThumb);
            tvVideoName = view.findViewById(R.id.tvVideoName);

            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;


            int padding = itemView.getResources().getDimensionPixelSize(R.dimen.dp1);
            // Example: width 1080 and padding 2 give (1080 - 2) / 2 = 539 by integer division
            // before Math.ceil, so the ceil does not change the width. Height 1920 gives 1918 /
            // 2.5 = 767.2, which the cast truncates to 767.
            double groupHeight = height - padding;
            groupHeight = Math.ceil(groupHeight);
            double groupWidth = (width - padding) / 2;
            groupWidth = Math.ceil(groupWidth);

            // Two items per row; each item is 1/2.5 of the screen height
            llMain.getLayoutParams().width = (int) groupWidth;
            llMain.getLayoutParams().height = (int) (groupHeight / 2.5);


        }


    }


}
