/*
 * Shows a horizontal row of categories and a two-column video grid, both backed by lists that this
 * fragment owns and its adapters display. onCreateView wires both lists and starts GetCategories.
 * Tapping a category starts GetVideos for page 1, and the scroll listener starts GetVideos for the
 * page after the one last loaded. Both tasks call post on a background thread and update the
 * shared lists and paging fields on the main thread in onPostExecute. A tap on a thumb hands the
 * matching video to the player activity.
 */
package com.lanvaria.allsnakevideostatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.allsnakevideostatus.Model.Datum;
import com.lanvaria.allsnakevideostatus.Model.S_T_A_R_VideoDataItem;
import com.lanvaria.allsnakevideostatus.common.AppUrl;
import com.lanvaria.allsnakevideostatus.common.ItemClickListener;
import com.lanvaria.allsnakevideostatus.common.S_T_A_R_Params;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Categories in a row on top and the chosen category's videos in a two-column grid below. The grid
 * asks for the next page when it is scrolled to its end; a tap on a video opens the player.
 */
public class S_T_A_R_FragmentCategoryVideo extends Fragment implements ItemClickListener, View.OnClickListener {
    RecyclerView rvCategory, rvVideo;
    GridLayoutManager gridLayoutManager;
    /**
     * The adapters are given these exact list objects, so the tasks change them in place and then
     * notify; assigning a new list here would leave the adapters showing the old one.
     */
    ArrayList<Datum> categoryList = new ArrayList<>();
    ArrayList<S_T_A_R_VideoDataItem> videoList = new ArrayList<>();
    Adpter_CategoryAdapter categoryAdapter;
    S_T_A_R_Adpter_CategoryVideoAdapter videoAdapter;
    /**
     * Describes the last page that loaded successfully, and is set only in
     * GetVideos.onPostExecute; for example, after page 3 of a category arrives, page is 3 and the
     * next scroll asks for page 4.
     */
    String categoryId;
    int page = 1;
    /**
     * isLoading is true from a task's onPreExecute until its onPostExecute; isLastPage becomes
     * true when a page comes back empty and stops further paging until a non-empty page arrives.
     */
    boolean isLoading, isLastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.star_fragment_category_video, container, false);
        rvCategory = view.findViewById(R.id.rvCategory);
        rvCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryAdapter = new Adpter_CategoryAdapter(getActivity(), categoryList, this);
        rvCategory.setAdapter(categoryAdapter);

        rvVideo = view.findViewById(R.id.rvVideo);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvVideo.setLayoutManager(gridLayoutManager);
        videoAdapter = new S_T_A_R_Adpter_CategoryVideoAdapter(getActivity(), videoList, this);
        rvVideo.setAdapter(videoAdapter);
        rvVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll down that reaches the last item asks for the next page.
                if (dy > 0 && !isLoading && !isLastPage
                        && gridLayoutManager.findLastVisibleItemPosition() == videoList.size() - 1) {
                    // Worked case: with 4 videos loaded, the last visible position 3 equals 4 - 1,
                    // so page + 1 of the current category is requested.
                    new GetVideos(categoryId, page + 1).execute();
                }
            }
        });

        // Categories are requested once each time the view is created; the grid stays empty until
        // a category is tapped.
        new GetCategories().execute();
        return view;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped category becomes categoryId only once its page 1 arrives, so a failed request
        // keeps the previous category's paging.
        new GetVideos(categoryList.get(position).getId(), 1).execute();
    }

    @Override
    public void onClick(View view) {
        // The adapter tags each thumb with its position.
        int position = (int) view.getTag();
        Intent intent = new Intent(getActivity(), S_T_A_R_Activity_ActVideoPlayer.class);
        // The item is passed whole as a Serializable extra under the player's Data key.
        intent.putExtra(S_T_A_R_Activity_ActVideoPlayer.Data, videoList.get(position));
        startActivity(intent);
    }

    /**
     * Posts the form body to url and returns the "data" array of the JSON answer.
     */
    static JSONArray post(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A form POST with a body, which is empty for the category request.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        // HttpURLConnection throws an IOException here for an error status; like the JSONException
        // from the last line, it reaches the calling task's catch block.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        // Reads the whole answer into memory in 4096-byte chunks until read returns -1.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            answer.write(buffer, 0, read);
        }
        in.close();
        // Throws if the answer is not a JSON object with a "data" array, so a malformed answer
        // counts as a failure.
        return new JSONObject(answer.toString("UTF-8")).getJSONArray("data");
    }

    void showError() {
        // Called only from onPostExecute, which runs on the main thread, as the Toast needs.
        Toast.makeText(getActivity(), "Could not load videos. Please try again.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads every category into the row; a failed request leaves the row as it was.
     */
    private class GetCategories extends AsyncTask<Void, Void, ArrayList<Datum>> {
        @Override
        public ArrayList<Datum> doInBackground(Void... voids) {
            try {
                JSONArray data = post(AppUrl.getVideoCategory, "");
                ArrayList<Datum> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    // getString throws if any item lacks id, name or icon, which discards the
                    // whole list instead of skipping the item.
                    list.add(new Datum(item.getString("id"), item.getString("name"), item.getString("icon")));
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                // A null result is what onPostExecute treats as a failure.
                return null;
            }
        }

        @Override
        public void onPostExecute(ArrayList<Datum> list) {
            if (list == null) {
                showError();
                return;
            }
            // Clearing and refilling the same list keeps the adapter's reference valid.
            categoryList.clear();
            categoryList.addAll(list);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads one page of a category's videos: page 1 replaces the grid, a later page is added to
     * its end. A failed request leaves the grid as it was; an empty page is the last one.
     */
    private class GetVideos extends AsyncTask<Void, Void, ArrayList<S_T_A_R_VideoDataItem>> {
        /**
         * The requested category and page, committed to the fragment's fields only when the
         * request succeeds.
         */
        String category;
        int videoPage;

        GetVideos(String category, int videoPage) {
            this.category = category;
            this.videoPage = videoPage;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground starts, so the scroll listener sees
            // the flag before it can fire again.
            isLoading = true;
        }

        @Override
        public ArrayList<S_T_A_R_VideoDataItem> doInBackground(Void... voids) {
            try {
                // The body holds the URL-encoded category and the page number as a decimal, joined
                // as two form fields.
                JSONArray data = post(AppUrl.getVideos, S_T_A_R_Params.Category + "=" + URLEncoder.encode(category, "UTF-8")
                        + "&" + S_T_A_R_Params.Page + "=" + videoPage);
                ArrayList<S_T_A_R_VideoDataItem> list = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    list.add(new S_T_A_R_VideoDataItem(item.getString("name"), item.getString("thumb"), item.getString("video")));
                }
                return list;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(ArrayList<S_T_A_R_VideoDataItem> list) {
            // Cleared before the failure check so that a failed page does not block later scroll
            // requests.
            isLoading = false;
            if (list == null) {
                showError();
                return;
            }
            // Page 1 replaces the grid; any later page is appended.
            if (videoPage == 1) {
                videoList.clear();
            }
            categoryId = category;
            page = videoPage;
            // Also set for page 1, so an empty category never pages.
            isLastPage = list.isEmpty();
            videoList.addAll(list);
            videoAdapter.notifyDataSetChanged();
        }
    }
}
