/*
 * Dialog base that builds a navigation-bar frame with a title, a close button and an optional edit
 * button, and inflates the subclass's content layout into rootLayout. The edit button is shown and
 * wired only when editClickListener is set before createView. This class has no setter for the
 * listener, so subclasses assign the protected field. Both buttons record the same tracker event
 * and dismiss the dialog; edit calls the listener first.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;

public abstract class NavigationBarDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    protected TextView titleView;
    protected ImageButton closeButton;
    protected ImageButton editButton;
    /**
     * No setter exists here; subclasses assign this field, and must do so before createView for
     * the edit button to appear.
     */
    protected EditClickListener editClickListener;
    protected int contentLayoutId;
    protected int titleResId;
    protected int titleLayoutId;
    protected MatTracker tracker;
    /**
     * A second application reference, resolved from the context in onCreate in the same way as the
     * base class does.
     */
    protected BuzzApplication application2;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is themed on the application's current activity, and the soft keyboard stays
        // hidden when the window opens.
        Dialog dialog = new Dialog(getBaseActivity(), R.style.CustomizableDialogFragmentAnimations);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.equals(closeButton)) {
            tracker.endSuccess("mrdcPhase2CloseFee");
            dismiss();
        }
        // editButton is null when the plain frame was inflated, so this branch is then never
        // taken.
        if(view.equals(editButton)) {
            tracker.endSuccess("mrdcPhase2CloseFee");
            try {
                // A missing listener only prints a stack trace; the dialog is still dismissed
                // below.
                if (this.editClickListener == null) {
                    throw new IllegalAccessException("The edit click listener is not set, and should not be visible.");
                }
                this.editClickListener.onEditClick(view);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
        // Must follow super.onCreate, which is what resolves the application instance read here.
        this.tracker = getApplicationInstance().getSessionTimeout();
        application2 = BuzzApplication.from(getContext());
        application2.getBootstrapper();
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The listener picks the frame: null gives the plain layout, otherwise the editing layout,
        // whose edit button is shown and wired.
        if (this.editClickListener == null) {
            view = inflater.inflate(R.layout.navigationbarfragment_base_customizable, container, false);
        } else {
            view = inflater.inflate(R.layout.navigationbarfragment_base_editing_customizable, container, false);
            editButton = (ImageButton) view.findViewById(R.id.editButton);
            editButton.setContentDescription(getApplicationInstance().getString(R.string.EDIT));
            editButton.setVisibility(View.VISIBLE);
            editButton.setOnClickListener(this);
        }
        titleView = (TextView) view.findViewById(R.id.titleTextView);
        // Both frames use the same close button id, so a single lookup after either branch serves
        // both.
        closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        closeButton.setContentDescription(getApplicationInstance().getString(R.string.CLOSE));
        closeButton.setOnClickListener(this);
        // With a custom title layout, the text view is hidden and that layout is inflated into
        // titleLayout. Otherwise the text view shows, and titleResId is applied only when it is
        // non-zero.
        if (titleLayoutId != 0) {
            titleView.setVisibility(View.GONE);
            LinearLayout wrapper = (LinearLayout) view.findViewById(R.id.titleLayout);
            inflater.inflate(titleLayoutId, wrapper);
        } else {
            titleView.setVisibility(View.VISIBLE);
            if (titleResId != 0) {
                titleView.setText(titleResId);
            }
        }
        LinearLayout wrapper = (LinearLayout) view.findViewById(R.id.rootLayout);
        inflater.inflate(contentLayoutId, wrapper);
        // Binding runs after all inflation, so fields in the title and content layouts can be
        // found.
        ButterKnife.bind(this, view);
        return view;
    }

    public View createViewWithLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int
            layoutId) {
        // Overwrites any earlier contentLayoutId before building the view.
        contentLayoutId = layoutId;
        return createView(inflater, container, savedInstanceState);
    }

    public interface EditClickListener {
        void onEditClick(View view);
    }
}
