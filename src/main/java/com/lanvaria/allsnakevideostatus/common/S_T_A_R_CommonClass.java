package com.lanvaria.allsnakevideostatus.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanvaria.allsnakevideostatus.R;

/**
 * Static helpers shared by the screens: the toolbar, the two progress dialogs and the folder that
 * videos are saved under.
 */
public class S_T_A_R_CommonClass {

    // The video's dialog and the download's dialog are separate, so closing one leaves the other.
    private static ProgressDialog progressDialog;
    private static ProgressDialog progressDialog1;

    /**
     * Makes R.id.toolbar the support action bar with the title in R.id.tvTitle. The up arrow goes
     * through onBackPressed; its listener is set after setSupportActionBar, which replaces it.
     */
    public static void toolbar(final Activity activity, String title, boolean back) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(back);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        if (back) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.onBackPressed();
                }
            });
        }
    }

    public static void progressDialogShow(Activity activity) {
        progressDialog = show(activity);
    }

    public static void progressDialogDismiss() {
        dismiss(progressDialog);
    }

    public static void progressDialogShow1(Activity activity) {
        progressDialog1 = show(activity);
    }

    public static void progressDialogDismiss1() {
        dismiss(progressDialog1);
    }

    private static ProgressDialog show(Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    private static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The public Downloads folder; saved videos lie in its "U Video Status" folder.
     */
    public static String getDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
