/*
 * Shows the close reason drop-down and keeps the CloseReasonSubprocess's selected reason in step
 * with it. Whenever a non-empty list is available, at start-up or when the subprocess pushes one
 * through showReasons, its first entry is shown and selected by default. Tapping the drop-down
 * re-reads the list and opens the options selector through the subprocess's procedure unit, whose
 * index callback picks the reason.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.components.FloatingDropDown;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.cd_renewal.presenters.CloseWithdrawCDPresenter;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;

import java.util.ArrayList;

public class CloseReasonsInputView extends InputUnitView implements CloseReasonSubprocess.CloseReasonsView {
    private CloseReasonSubprocess presenter;

    @BindView(R.id.selectReasonDropDown)
    protected FloatingDropDown reasonSpinner;

    /**
     * The last list read from or pushed by the subprocess; selectReasonAt indexes into it.
     */
    private ArrayList<GenericDropdownOperation.DropdownOption> reasons;

    public CloseReasonsInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        presenter = (CloseReasonSubprocess) subprocess;
        presenter.setView(this);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.inputview_close_cd_reasons, (ViewGroup) this);
        ButterKnife.bind(this, view);
        reasonSpinner.floatingHint.setText(getStringResource(R.string.Close_reason_lowcase));

        // Uses a list already held, else asks the subprocess, which may start a load and return
        // null; with nothing to show, the prompt text stays until showReasons arrives.
        if(reasons!=null && !reasons.isEmpty()){
            reasonSpinner.selectionCombo.setText(reasons.get(0).getDescription());
            presenter.setSelectedReason(reasons.get(0));
        }else {
            reasons = presenter.getReasons();
            if(reasons!=null && !reasons.isEmpty()){
                reasonSpinner.selectionCombo.setText(reasons.get(0).getDescription());
                presenter.setSelectedReason(reasons.get(0));
            }else {
                reasonSpinner.selectionCombo.setText(getStringResource(R.string.Close_select_reason));
            }

        }

    }

    /**
     * The index comes from the options selector, whose entries are built from this same list in
     * the same order.
     */
    private void selectReasonAt(int index){
        reasonSpinner.setSelectionComboText(reasons.get(index).getDescription());
        presenter.setSelectedReason(reasons.get(index));
    }

    @Override
    public void showReasons(ArrayList<GenericDropdownOperation.DropdownOption> reasons) {
        // Replaces the list and defaults again to its first entry, overriding any earlier choice.
        this.reasons=reasons;
        if(reasons!=null && !reasons.isEmpty()){
            reasonSpinner.selectionCombo.setText(reasons.get(0).getDescription());
            presenter.setSelectedReason(reasons.get(0));
        }else {
            reasonSpinner.selectionCombo.setText(getStringResource(R.string.Close_select_reason));
        }
    }

    @OnClick(R.id.selectReasonDropDown)
    protected void onClickReason() {
        // With no list yet this may start a load, and the selector then opens with no options.
        this.reasons=presenter.getReasons();
            ArrayList<String> options = new ArrayList<>();
            if(reasons!=null && !reasons.isEmpty()){
                for (GenericDropdownOperation.DropdownOption reason : reasons){
                    options.add(reason.getDescription());
                }
            }
            OptionsSelectorFragment.OptionSelectionListener listener = (index) -> this.selectReasonAt(index);
            OptionsSelectorFragment.OptionsConfig selectorOptions = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.CD_CLOSE_REASONS, options, listener);

        // The selector only opens when the procedure unit is a CloseWithdrawCDPresenter.
        if(presenter.procedureUnit instanceof CloseWithdrawCDPresenter){
            CloseWithdrawCDPresenter procedureUnit = (CloseWithdrawCDPresenter) presenter.procedureUnit;
            procedureUnit.showOptionsSelector(selectorOptions);
        }
    }




    /**
     * Nothing to refresh when the subprocess reports a change.
     */
    @Override
    public void onFinished() {

    }
}
