package com.rensatec.compassBuzz.modules.messages.selectors;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.core.fonts.FontListener;

public class SecureMessageAccountSelectorFragment extends CustomizableDialogFragment implements FontListener {

    //region GUI
    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        // Selecting an item is not supported.
        throw null;
    }

    @Override
    public void onFontsReady(boolean result) {
        // No rows are bound by this dialog, so there is nothing to redraw once the fonts load.
    }
}
