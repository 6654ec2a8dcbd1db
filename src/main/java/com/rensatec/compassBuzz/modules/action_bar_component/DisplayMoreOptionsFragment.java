package com.rensatec.compassBuzz.modules.action_bar_component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.ui.items.ActionBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * "More options" sheet of the account and card action bars: lists every action of the screen's
 * menu and hands the chosen one back to the screen, which tracks it. The prefix names the
 * screen's card or account type ("crc", "dbc", ...).
 */
public class DisplayMoreOptionsFragment extends DialogFragment {

    private List<IWantMenuItem> items = new ArrayList<>();
    private ActionBarItem.ItemClickListener listener;
    private String prefix;

    public static DisplayMoreOptionsFragment newInstance(List<IWantMenuItem> items, ActionBarItem.ItemClickListener listener, String prefix) {
        DisplayMoreOptionsFragment fragment = new DisplayMoreOptionsFragment();
        // A null list keeps the empty default, so the sheet opens with no rows instead of failing
        // on size().
        if (items != null) {
            fragment.items = items;
        }
        fragment.listener = listener;
        fragment.prefix = prefix;
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Titles follow list order, so the index the dialog reports as "which" maps back to the
        // same item.
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).getTitle();
        }
        return new AlertDialog.Builder(requireContext())
                .setItems(titles, (dialog, which) -> {
                    IWantMenuItem item = items.get(which);
                    // The sheet closes before the listener runs. With a null listener a click only
                    // closes it.
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                })
                .create();
    }
}
