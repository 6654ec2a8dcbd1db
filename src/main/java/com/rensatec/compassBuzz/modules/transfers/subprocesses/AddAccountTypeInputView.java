package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;

/**
 * Destination type step view: one option per bank type (the bank itself, another bank, Popmoney).
 * The choice goes to the BankTypeField presenter.
 */
public class AddAccountTypeInputView extends InputUnitView {

    /**
     * TYPES and LABELS are paired by index and must keep the same length and order.
     */
    private static final BankTypeField.BankType[] TYPES = {BankTypeField.BankType.BBVA_COMPASS, BankTypeField.BankType.OTHER_BANK, BankTypeField.BankType.POPMONEY};
    private static final int[] LABELS = {R.string.ADD_DESTINATION_OPTION_BBVA, R.string.ADD_DESTINATION_OPTION_OTHERBANK, R.string.ADD_DESTINATION_OPTION_POPMONEY};

    // Internal
    private BankTypeField presenter;

    public AddAccountTypeInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // The cast requires a BankTypeField presenter.
        this.presenter = (BankTypeField) presenter;

        this.initViews();
    }

    private void initViews() {
        final RadioGroup group = new RadioGroup(activity);
        group.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < TYPES.length; i++) {
            RadioButton button = new RadioButton(activity);
            // Ids start at 1, so button i has id i + 1; for example, OTHER_BANK gets id 2, and 2 -
            // 1 maps back to TYPES[1].
            button.setId(i + 1);
            button.setText(activity.getString(LABELS[i]));
            group.addView(button);
            // The saved type is checked before the listener is attached, so restoring it does not
            // call setBankType.
            if (presenter.getBankType() == TYPES[i]) {
                button.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // RadioGroup reports -1 when the check is cleared; the guard keeps that from indexing
            // TYPES.
            if (checkedId > 0) {
                presenter.setBankType(TYPES[checkedId - 1]);
            }
        });
        addView(group);
    }
}
