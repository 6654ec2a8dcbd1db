package com.rensatec.compassBuzz.commons.ui.items;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;

/**
 * Search Item view holder.
 */
class SearchItem$SearchItemViewHolder {

    /**
     * Search text.
     */
    @BindView(R.id.searchBarView)
    protected TextView searchText;

    /**
     * Microphone.
     */
    @BindView(R.id.microphoneIcon)
    protected ImageView microphoneIcon;
}
