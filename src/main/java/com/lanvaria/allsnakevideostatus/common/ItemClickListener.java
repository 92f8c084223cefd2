/*
 * Callback that reports a clicked view together with its adapter position.
 */
package com.lanvaria.allsnakevideostatus.common;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

}
