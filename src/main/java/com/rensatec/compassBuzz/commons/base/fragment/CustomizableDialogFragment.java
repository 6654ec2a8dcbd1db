/*
 * Base for dialogs built from a shared frame with a title area, a close button and an optional
 * pencil button, into which a subclass's content layout is inflated. Subclasses set
 * contentLayoutId, or call createViewWithLayout, plus titleResId or titleLayoutId. Any
 * EditClickListener must be set before createView runs, because it chooses which frame is
 * inflated. Clicks on close or pencil record the same tracker event and dismiss the dialog; pencil
 * calls the listener first.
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

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;

public abstract class CustomizableDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    protected TextView titleView;
    protected ImageButton closeButton;
    protected ImageButton pencilButton;
    /**
     * Must be set before createView: while it is null, the close-only frame is inflated and
     * pencilButton stays null.
     */
    protected EditClickListener editClickListener;
    protected int contentLayoutId;
    /**
     * A non-zero titleLayoutId takes precedence over titleResId; 0 in either means unset.
     */
    protected int titleResId;
    protected int titleLayoutId;
    /**
     * Taken from the application in onCreate; onClick uses it without a null check.
     */
    protected MatTracker tracker;
    public AnalyticsTracker utilities;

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
        // Checked independently of the close branch. While pencilButton is null, equals is false
        // for any clicked view.
        if(view.equals(pencilButton)) {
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
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // For example, with a listener set, the editing frame is inflated and the close button is
        // looked up as closeIcon instead of closeButton.
        if (this.editClickListener == null) {
            view = inflater.inflate(R.layout.dialogfragment_base_customizable, container, false);
            closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        } else {
            view = inflater.inflate(R.layout.dialogfragment_base_editing_customizable, container, false);
            pencilButton = (ImageButton) view.findViewById(R.id.pencilIcon);
            pencilButton.setContentDescription(getApplicationInstance().getString(R.string.EDIT));
            pencilButton.setVisibility(View.VISIBLE);
            pencilButton.setOnClickListener(this);
            closeButton = (ImageButton) view.findViewById(R.id.closeIcon);
        }
        titleView = (TextView) view.findViewById(R.id.titleTextView);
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
        // contentLayoutId must be a valid layout id by now; its content is attached under
        // rootLayout.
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

    public void setEditClickListener(EditClickListener listener) {
        this.editClickListener = listener;
    }

    public interface EditClickListener {
        void onEditClick(View view);
    }

    public void setTitleText(CharSequence title) {
        // Does nothing until createView has set titleView. The content description is updated
        // along with the text.
        if (titleView != null) {
            titleView.setText(title);
            titleView.setContentDescription(title);
        }
    }

}
