/*
 * Provides the input view for an account (routing) number, with an edit text for the number and a
 * text view that clears it. The subprocess passed in must be a RoutingNumberInputModel; the view
 * registers itself as that presenter's change listener and then inflates its layout. Each
 * keystroke sends the text to the presenter with the flag set to false, and a tap on the text view
 * clears the number with the flag set to true. When the presenter reports a change, the view
 * clears the field's error and then sets it again if the ROUTINGNUMBER code is among the
 * presenter's entries.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingNumberInput;

import java.util.ArrayList;

public class EnrollAccountNumberTextSelectionInputView extends InputUnitView
        implements RoutingNumberInputModel.ChangeListener  {
    @BindView(R.id.accountNumberEditText)
    protected CustomEditText accountNumberEditText;
    @BindView(R.id.simpleUserTextView)
    protected CustomTextView simpleUserTextView;
    
    private RoutingNumberInputModel presenter;

    public EnrollAccountNumberTextSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);

        // The cast fails with a ClassCastException if the subprocess is any other kind of
        // InputUnitSubprocess.
        presenter = (RoutingNumberInputModel) subprocess;
        presenter.setChangeListener(this);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.inputview_add_account_number, this);
        ButterKnife.bind(this, rootView);

        // The bind call above has already attached the text watcher, so setting this text triggers
        // routingNumberEditTextChanged and writes the same value back to the presenter with the
        // flag set to false.
        accountNumberEditText.setText(presenter.getRoutingNumber());
    }

    protected void showRoutingError(Integer entry) {
        // Only the routing-number code marks this field; the view ignores all other entry codes.
        if (RoutingNumberInput.RoutingField.ROUTINGNUMBER.code == entry) {
            accountNumberEditText.setError(true);
        }
    }

    protected void clearRoutingError() {
        accountNumberEditText.setError(false);
    }

    @OnClick(R.id.simpleUserTextView)
    protected void onSimpleUserTextViewClicked() {
        // Clearing the text first fires the watcher, which sends "" with the flag false. The call
        // below then sends null with the flag true, so null is the last value the presenter
        // receives.
        accountNumberEditText.setText("");

        presenter.setRoutingNumber(null, true);
    }

    @OnTextChanged(value = R.id.accountNumberEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void routingNumberEditTextChanged(CharSequence input) {
        presenter.setRoutingNumber(input.toString(), false);
    }

    @Override
    public void onInputChanged() {
        // All errors are cleared first so that a code the presenter no longer reports stops
        // showing; a null or empty list leaves the field without an error.
        clearRoutingError();
        ArrayList<Integer> entries = presenter.getEntries();
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                showRoutingError(entries.get(i));
            }
        }
    }

}
