/*
 * Binds the listed video files to grid rows with Glide thumbnails, opens a player on tap, shares
 * through a FileProvider, and deletes a multi-selected set through a contextual action mode. A
 * long press starts the action mode, and its callback turns multiSelect on. While multiSelect is
 * on, taps and long presses toggle row indices in selectedItems, and update repaints each rebound
 * row from that list. Confirming delete passes the selected indices to deleteItem from highest to
 * lowest. Ending the mode clears the selection and redraws all rows. The backing list is static,
 * so it is shared with the activity and set by whichever adapter was constructed last.
 */
package com.lanvaria.allsnakevideostatus.downloadgallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lanvaria.allsnakevideostatus.R;
import com.lanvaria.allsnakevideostatus.utils.FB_Google_Intertitial;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

final class StatusVideoAdapter extends RecyclerView.Adapter<StatusVideoAdapter.MySavedVideo> {

    /**
     * Static, so constructing a new adapter repoints it for every instance; the activity reads its
     * size right after construction.
     */
    public static ArrayList<Tools_str> savedVideoList;
    /**
     * True from onCreateActionMode until the mode is destroyed or selectItem removes the last
     * selection.
     */
    public boolean multiSelect = false;
    /**
     * Holds adapter positions, not paths, so the entries only match rows while the list is
     * unchanged.
     */
    public ArrayList<Integer> selectedItems = new ArrayList<>();
    /**
     * Set in onCreateActionMode in the same step that turns multiSelect on, so selectItem, which
     * only acts while multiSelect is true, finds it set.
     */
    public ActionMode mActiveActionMode;
    public int pos;
    public MySavedVideo teppos;
    public ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            mActiveActionMode = actionMode;
            multiSelect = true;
            MenuInflater inflater = actionMode.getMenuInflater();
            inflater.inflate(R.menu.delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // False tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // The title shows the selection size, e.g. "Delete 3 Video?" with three rows selected.
            new AlertDialog.Builder(context).setTitle("Delete " + selectedItems.size() + " Video?")
                    .setMessage("Selected video will be permanently deleted. This action cannot be undone. ")
                    .setCancelable(false)
                    .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // delete from the highest index down so earlier removals don't shift later ones
                            Collections.sort(selectedItems, Collections.<Integer>reverseOrder());
                            for (Integer idx : selectedItems) {
                                deleteItem(idx);
                            }
                            // Finishing the mode runs onDestroyActionMode, which clears the
                            // selection and rebinds every row.
                            actionMode.finish();
                        }
                    })
                    .setNegativeButton("CANCEL", null)
                    .show();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            multiSelect = false;
            selectedItems.clear();
            notifyDataSetChanged();
        }
    };
    int type;
    Context context;

    /**
     * Stores the caller's list by reference in the static field, so deletions made here also
     * shrink the caller's list.
     */
    public StatusVideoAdapter(Context context, ArrayList<Tools_str> savedVideo_list) {
        this.context = context;
        savedVideoList = savedVideo_list;
    }

    @Override
    public MySavedVideo onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View savedVideoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_wht_row_for_image_recycler, parent, false);
        return new MySavedVideo(savedVideoView);
    }

    @Override
    public void onBindViewHolder(final MySavedVideo holder, final int position) {
        teppos = holder;
        // Holders are reused, so the long-press listener and the selection look are set again for
        // this position before the thumbnail loads.
        holder.update(position);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        final int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        Tools_str tools_str = savedVideoList.get(position);
        String file_name = tools_str.mFolder;
        Log.e("file path in adapter " + position + "  ", file_name);
        Boolean checkimagevisiblity = tools_str.mboolean;

        Log.e("file image is visiblity or not", String.valueOf(checkimagevisiblity));
        if (file_name != null) {
            // Glide decodes a frame of the local video file, center-crops it and rounds its
            // corners by 25 px, showing the loading drawable until the frame is ready.
            Glide.with(context).load(new File(file_name))
                    .transform(new CenterCrop(), new RoundedCorners(25)).thumbnail(Glide.with(context).load(R.drawable.ic_loading_gif)).into(holder.savevidimage);
            holder.selectitem.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    pos = position;
                    // While selecting, a tap toggles this row instead of opening the player.
                    if (multiSelect) {
                        holder.selectItem(position);
                    } else {
                        // Asks for the interstitial first, then waits on its static flags before
                        // opening the player.
                        FB_Google_Intertitial.Show_Intertitial_Ad(((Activity) context));
                        final Timer timer = new Timer();
                        // poll until the interstitial is closed (or wasn't loaded), then open the player
                        timer.scheduleAtFixedRate(new TimerTask() {

                            @Override
                            public void run() {
                                // While Load is true, the task keeps polling until close turns
                                // true; when Load is false, it opens the player on the current
                                // run.
                                if (FB_Google_Intertitial.Load) {
                                    if (FB_Google_Intertitial.close) {
                                        Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                                        // Both flags are reset before launching, so the next tap
                                        // starts from cleared flags.
                                        FB_Google_Intertitial.close = false;
                                        FB_Google_Intertitial.Load = false;
                                        // cancel stops later runs, but the current run still goes
                                        // on to start the player.
                                        timer.cancel();
                                        Intent intent = new Intent(context, player_SavedVideoPlayer.class);
                                        intent.putExtra("type", type);
                                        // The player receives "type", the file path as "Vplay",
                                        // and "position".
                                        intent.putExtra("Vplay", savedVideoList.get(position).mFolder);
                                        intent.putExtra("position", position);
                                        context.startActivity(intent);

                                    } else {
                                        Log.d("jjjjj", "" + FB_Google_Intertitial.close);
                                    }

                                } else {
                                    FB_Google_Intertitial.close = false;
                                    FB_Google_Intertitial.Load = false;
                                    timer.cancel();
                                    Intent intent = new Intent(context, player_SavedVideoPlayer.class);
                                    intent.putExtra("type", type);
                                    intent.putExtra("Vplay", savedVideoList.get(position).mFolder);
                                    intent.putExtra("position", position);
                                    context.startActivity(intent);
                                }
                            }
                        }, 0, 3);

                    }

                }
            });
            holder.shareID.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    File file = new File(savedVideoList.get(position).mFolder);
                    // The authority has to match a FileProvider declared for the app, otherwise
                    // getUriForFile throws IllegalArgumentException.
                    Uri contentUri1 = FileProvider.getUriForFile(context, "com.lanvaria.allsnakevideostatus.provider", file);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_STREAM, contentUri1);
                    // A content URI lets the receiving app open the video without a file path, and
                    // the video wildcard type offers every video handler in the chooser.
                    share.setType("video/*");
                    context.startActivity(Intent.createChooser(share, "Share Video"));
                }
            });

        }
    }

    /**
     * Removes the video at index from the MediaStore, from the folder and from the list. The file
     * and the list entry are removed even when no MediaStore row matches the path.
     */
    public void deleteItem(int index) {
        Tools_str tools_str = savedVideoList.get(index);
        String file_name = tools_str.mFolder;
        String fullfilename = new File(file_name).getAbsolutePath();
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ContentResolver resolver = context.getContentResolver();
        String[] projection = new String[]{MediaStore.MediaColumns._ID};
        // Matches only the MediaStore row whose DATA column equals the absolute path exactly; the
        // path goes in as an argument, not into the SQL text.
        String selection = MediaStore.MediaColumns.DATA + " = ?";
        String[] selectionArgs = new String[]{fullfilename};
        String sortOrder = null;

        Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, sortOrder);
        // Only the first matching row is removed from MediaStore.
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
            Uri deleteUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
            resolver.delete(deleteUri, null, null);
        }
        cursor.close();
        new File(fullfilename).delete();
        // Removes by int position; the reverse-sorted caller keeps positions valid, e.g. selection
        // [1, 4] deletes 4 first, so 1 still names the original row.
        savedVideoList.remove(index);
        // notifyItemRemoved animates the removal, the range call refreshes the shifted rows after
        // it, and notifyDataSetChanged then rebinds every row.
        notifyItemRemoved(index);
        notifyItemRangeChanged(index, savedVideoList.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reads the static list, so the count follows the most recently constructed adapter's
        // list.
        return savedVideoList.size();
    }

    /**
     * A non-static inner class, so its methods read and change the adapter's multiSelect,
     * selectedItems and mActiveActionMode directly.
     */
    public class MySavedVideo extends RecyclerView.ViewHolder {

        ImageView savevidimage;
        RelativeLayout shareID;
        RelativeLayout selectitem;

        //----------Checked Video Item------------
        public CheckBox chkVideoSelected;
        public View vCheckBackColor;

        public MySavedVideo(View show_saved_video) {

            super(show_saved_video);

            savevidimage = show_saved_video.findViewById(R.id.img_tools);
            selectitem = show_saved_video.findViewById(R.id.selectitem);
            shareID = show_saved_video.findViewById(R.id.shareID);
            vCheckBackColor = show_saved_video.findViewById(R.id.vCheckBackColor);
            chkVideoSelected = show_saved_video.findViewById(R.id.chkVideoSelected);

        }

        /**
         * Toggles index in selectedItems and repaints this holder: a selected row gets a light
         * gray background, the mtransparent tint and a visible check, and an unselected row goes
         * back to white with no check. The title then shows the count, e.g. "2 Selected".
         */
        public void selectItem(int index) {
            if (multiSelect) {
                if (selectedItems.contains(index)) {
                    // Integer.valueOf makes this remove(Object); remove(index) would remove by
                    // list position instead.
                    selectedItems.remove(Integer.valueOf(index));
                    selectitem.setBackgroundColor(Color.WHITE);
                    savevidimage.setColorFilter(context.getResources().getColor(R.color.transparent));
                    chkVideoSelected.setVisibility(View.GONE);
                    vCheckBackColor.setVisibility(View.GONE);
                    Log.e("selctedItems", selectedItems.toString() + "---" + index);
                    if (selectedItems.isEmpty()) {
                        multiSelect = false;
                        // Removing the last selection ends the mode, which runs
                        // onDestroyActionMode to clear the selection and redraw.
                        mActiveActionMode.finish();
                    }
                } else {
                    selectedItems.add(index);
                    selectitem.setBackgroundColor(Color.LTGRAY);
                    savevidimage.setColorFilter(context.getResources().getColor(R.color.mtransparent));
                    chkVideoSelected.setVisibility(View.VISIBLE);
                    vCheckBackColor.setVisibility(View.VISIBLE);
                    Log.e("UnselctedItems", selectedItems.toString() + "---" + index);
                }
                mActiveActionMode.setTitle(Integer.toString(selectedItems.size()) + " Selected");
            }
        }

        /**
         * Called on every bind with the row's current position, because holders move between
         * positions.
         */
        public void update(final int index) {
            selectitem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A running action mode is kept, so a long press toggles its item as a tap does.
                    if (!multiSelect) {
                        ((AppCompatActivity) view.getContext()).startSupportActionMode(actionModeCallbacks);
                    }
                    selectItem(index);
                    return true;
                }
            });

            // Repaints from selectedItems so a reused holder never keeps another row's checked
            // look.
            if (selectedItems.contains(index)) {
                chkVideoSelected.setVisibility(View.VISIBLE);
                vCheckBackColor.setVisibility(View.VISIBLE);
                selectitem.setBackgroundColor(Color.LTGRAY);
                savevidimage.setColorFilter(context.getResources().getColor(R.color.mtransparent));
            } else {
                selectitem.setBackgroundColor(Color.WHITE);
                savevidimage.setColorFilter(context.getResources().getColor(R.color.transparent));
                chkVideoSelected.setVisibility(View.GONE);
                vCheckBackColor.setVisibility(View.GONE);
            }

        }
    }
}
