/*
 * Shows an IWantMenu as a bottom-anchored action sheet with one button per item. newInstance
 * stores the menu in the fragment arguments, onCreate reads it back from there, and onCreateDialog
 * builds the window, finds the content layout and fills it through rebuildButtons. A tap on a
 * button passes its item to the option listener, if one is set; the close control dismisses the
 * dialog. The listener is held only in a field, so it is not restored with the arguments and must
 * be set again on a recreated fragment.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;

import java.util.List;

public class IWantMenuDialogFragment extends BaseDialogFragment
{
    private IWantMenu menuOptions;
    private LinearLayout contentLayout;

    private IWantOptionListener optionListener;

    /**
     * A null bundle leaves menuOptions as it was, which is null on a fresh instance.
     */
    private void loadMenuFromBundle(Bundle savedState)
    {
        if (savedState != null)
        {
            // The key is the one newInstance uses for the arguments.
            menuOptions = (IWantMenu) savedState.getSerializable("IwantMenuDialogFragment");
        }
    }

    /**
     * Buttons follow the items' order values, since getItems sorts before returning; with no menu
     * the layout stays empty.
     */
    private void addOptionButtons()
    {
        if (menuOptions == null)
            return;

        List<IWantMenuItem> items = menuOptions.getItems();

        FragmentActivity activity = getActivity();

        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < items.size(); i++)
        {
            final IWantMenuItem menuItem = items.get(i);

            Button button = (Button)inflater.inflate(R.layout.view_button_iwant, null, false);
            button.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.LEFT);
            button.setCompoundDrawablePadding(ViewUtils.dpToPixels(10));
            button.setText(menuItem.getTitle());
            // The icon goes on the left side; an icon id of 0 leaves the button without a
            // drawable.
            button.setCompoundDrawablesWithIntrinsicBounds(menuItem.getIconResId(), 0, 0, 0);
            button.setTextColor(ContextCompat.getColor(this.getContext(), R.color.kmw));
            button.setBackgroundResource(R.drawable.background_as_option);
            button.setOnClickListener(view -> onOptionClicked(menuItem, view));


            contentLayout.addView(button, params);
        }
    }

    private void onOptionClicked(IWantMenuItem menuItem, View v)
    {
        if (optionListener != null)
            optionListener.onOptionSelected(menuItem);
    }

    private void onCloseClicked(View v)
    {
        dismissDialog();
    }

    public static IWantMenuDialogFragment newInstance(IWantMenu menuOptions)
    {
        IWantMenuDialogFragment dialogFragment = new IWantMenuDialogFragment();

        Bundle args = new Bundle();
        args.putSerializable("IwantMenuDialogFragment", menuOptions);
        dialogFragment.setArguments(args);

        return dialogFragment;
    }

    public interface IWantOptionListener
    {
        void onOptionSelected(IWantMenuItem option);
    }

    public void setOptionListener(IWantOptionListener optionListener)
    {
        this.optionListener = optionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getBaseActivity(), R.style.ActionSheetTheme);

        LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        View view = inflater.inflate(R.layout.dialogfragment_iwant_options, null);

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.ActionSheetAnimations);
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int dialogMargins = getResources().getDimensionPixelSize(R.dimen.margin_contextual_options);

        // The sheet spans the screen width less the margin on each side; for a 1080-pixel-wide
        // screen and a 32-pixel margin it is 1080 - 64 = 1016 pixels wide, with its height fitted
        // to the content.
        window.setLayout(width - (2 * dialogMargins), WindowManager.LayoutParams.WRAP_CONTENT);

        View downBtn = view.findViewById(R.id.iWantToMenuViewDown);
        downBtn.setOnClickListener(v -> onCloseClicked(v));

        dialog.show();

        // contentLayout is only set here, after the view is inflated, so rebuildButtons can run
        // only once onCreateDialog has reached this point.
        contentLayout = (LinearLayout) view.findViewById(R.id.contentMenuLayout);

        rebuildButtons();

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The arguments from newInstance are kept by the framework across recreation, so they are
        // read both on initial creation and after recreation.
        loadMenuFromBundle(getArguments());
    }

    /**
     * Clears the layout before adding, so calling it again replaces the buttons instead of adding
     * a second set.
     */
    public void rebuildButtons()
    {
        this.contentLayout.removeAllViews();

        addOptionButtons();
    }
}
