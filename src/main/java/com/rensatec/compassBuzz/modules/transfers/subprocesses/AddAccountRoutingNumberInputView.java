/*
 * Shows a routing-number edit field with a check image and keeps it in step with a
 * RoutingNumberInput presenter cast from the subprocess. The constructor registers as the
 * presenter's listener, then inflates, binds and fills the field. Keystrokes go to the presenter.
 * The presenter calls back onChanged to redraw error highlights from its entry codes, and
 * onLookupRequested to hide the keyboard.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddAccountRoutingNumberInputView extends InputUnitView implements RoutingNumberInput.RoutingListener {

    // View Bindings
    @BindView(R.id.imageView) protected ImageView checkImage;
    @BindView(R.id.routingNumberEditText) protected CustomEditText routingNumberEditText;
    @BindView(R.id.routingHint) protected TextInputLayout routingHint;

    // Internal
    private RoutingNumberInput presenter;

    public AddAccountRoutingNumberInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // Requires a RoutingNumberInput subprocess; otherwise the cast throws before the listener
        // is set.
        this.presenter = (RoutingNumberInput) presenter;
        this.presenter.setListener(this);

        this.initViews();
    }

    /**
     * The field is filled after binding, so setText already passes through
     * routingNumberEditTextChanged and echoes the value to the presenter.
     */
    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate view
        final View layoutView = inflater.inflate(R.layout.inputview_add_account_routing_number,
                this);

        // Bind interface
        ButterKnife.bind(this, layoutView);

        // Pickup data from presenter
        this.routingNumberEditText.setText(this.presenter.getRoutingNumber());

        // The sample check image is set only when the presenter reports the input as required;
        // otherwise the image keeps whatever the layout gives it.
        if (this.presenter.isRequired()) {
            this.checkImage.setImageResource(R.drawable.sample_check_routing);
        }

        // Clear button
        ViewStyleUtils.setupClearButton(this.routingNumberEditText);

        // Setup clear button on focus change
        ViewStyleUtils.setupClearOnFocus(this.routingNumberEditText);

    }

    protected void highlightField(final Integer field) {
        // Only the ROUTINGNUMBER code highlights; any other code is ignored.
        if (RoutingNumberInput.RoutingField.ROUTINGNUMBER.code == field) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), routingHint, routingNumberEditText, true);
        }
    }

    protected void unhighlightFields() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), routingHint, routingNumberEditText, false);
    }

    @Override
    public void onLookupRequested() {
        ViewStyleUtils.hideKeyboard(activity, routingNumberEditText);
    }

    @Override
    public void onChanged() {
        // Reset, then reapply: a null or empty entry list leaves the field plain, and a list
        // holding ROUTINGNUMBER's code marks it.
        unhighlightFields();

        final ArrayList<Integer> fields = presenter.getEntries();

        // Validate
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                highlightField(fields.get(i));
            }
        }
    }

    //region BINDINGS

    @OnTextChanged(value = R.id.routingNumberEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void routingNumberEditTextChanged(final CharSequence charSequence) {
        // Clear icon first, then the full text goes to the presenter, on every change including
        // the initial setText.
        ViewStyleUtils.updateClearIcon(this.routingNumberEditText);
        this.presenter.setRoutingNumber(charSequence.toString());
    }

    //endregion

}
