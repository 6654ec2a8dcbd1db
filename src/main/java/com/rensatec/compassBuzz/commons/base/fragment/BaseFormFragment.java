/*
 * Shows a presenter's input steps as a column of collapsible views and keeps their open state,
 * titles and value text in line with presenter callbacks. buildSteps turns each input subprocess
 * from the presenter into a view in formLayout and records the pair in stepEntries, which the
 * other methods walk. activeStep and openedStepNumber carry the open step across callbacks and
 * rebuilds, and onActivityCreated registers the fragment as listener before building the form.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.commons.mvp.CollapsibleInputView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitBinding;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.mvp.InputViewFactory;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.forgot_username.process.ForgotUsernameProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

import java.util.ArrayList;

public abstract class BaseFormFragment extends BaseFragment implements CollapsibleInputView.CollapseStateListener, OtpProcess.OtpListener {

    @BindView(R.id.rootLayout)
    protected LinearLayout rootLayout;

    @BindView(R.id.formLayout)
    protected LinearLayout formLayout;

    @BindView(R.id.continueButton)
    protected Button continueButton;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * Supplies the items, continue label, validation and loading indicator; when null the form has
     * no steps.
     */
    protected OtpProcess presenter;
    /**
     * One entry per shown step in form order, pairing subprocess and view; replaced on each
     * buildSteps.
     */
    protected ArrayList<InputUnitBinding> stepEntries;
    /**
     * Step that should be open; kept across rebuilds, so the default rule in buildSteps only picks
     * one while this is null.
     */
    private InputUnitSubprocess activeStep;
    /**
     * One-based number of the step opened by buildSteps; zero means none.
     */
    private int openedStepNumber;


    /* LISTENER */

    public interface FormRefreshListener extends PresenterView {
        void refreshStepViews();
    }


    /**
     * Reuses the view paired with this same subprocess instance, else builds one via
     * InputViewFactory with this fragment as collapse delegate; returns null when the factory
     * gives no view.
     */
    private CollapsibleInputView getOrCreateStepView(InputUnitSubprocess subProcess) {
        InputUnitBinding stepEntry = findStepEntry(subProcess);
        CollapsibleInputView collapsibleView = stepEntry != null ? stepEntry.getCollapsibleView() : null;

        if (collapsibleView == null) {
            InputUnitView view = InputViewFactory.createInputView(subProcess, activity);
            if (view != null) {
                CollapsibleInputView.InputDisposition disposition = CollapsibleInputView.InputDisposition.MIDDLE;
                collapsibleView = new CollapsibleInputView(activity, view, disposition, -1);
                collapsibleView.setInputUnitSubprocess(subProcess);
                collapsibleView.setCollapsibleProcedureUnitViewDelegate(this);
                collapsibleView.refreshValueText();
            }
        }

        return collapsibleView;
    }

    /**
     * Identity search over a snapshot of stepEntries; returns the first match or null.
     */
    private InputUnitBinding findStepEntry(InputUnitSubprocess subProcess) {
        ArrayList<InputUnitBinding> stepEntriesCopy = new ArrayList<>();
        stepEntriesCopy.addAll(stepEntries);
        InputUnitBinding foundStepEntry = null;

        for (InputUnitBinding stepEntry : stepEntriesCopy) {
            if (stepEntry.getSubprocess() == subProcess) {
                foundStepEntry = stepEntry;
                break;
            }
        }

        return foundStepEntry;
    }

    @Override
    public void onContinue() {
        // Collapses every open step, then hides the progress indicator.
        if (stepEntries != null) {
            for (InputUnitBinding stepEntry : stepEntries) {
                if (stepEntry != null) {
                    stepEntry.getCollapsibleView().collapseIfOpen();
                }
            }
        }
        progressIndicatorHelper.hideProgress();
    }

    @Override
    public void onCollapsibleStateChanged(CollapsibleInputView collapsibleInputView, CollapsibleInputView.CollapseState state, Object data) {
        // data must be the subprocess of the changed view; it becomes the active step.
        activeStep = (InputUnitSubprocess) data;
        progressIndicatorHelper.hideProgress();
        if (stepEntries!= null){
            for (InputUnitBinding stepEntry : stepEntries) {
                if (stepEntry != null) {
                    // While the loading indicator shows, every step collapses; otherwise each
                    // other open step is asked to close, and for ForgotUsernameProcess the account
                    // number field is reopened after each such close.
                    if (presenter.loadingIndicator.isShowing()) {
                        stepEntry.getCollapsibleView().collapseIfOpen();
                    } else if (stepEntry.getSubprocess() == activeStep) {
                        // no action
                    } else if (stepEntry.getCollapsibleView().isOpened()) {
                        stepEntry.getCollapsibleView().requestOpenState(false, false);
                        if (presenter instanceof ForgotUsernameProcess){
                            ((ForgotUsernameProcess) presenter).getAccountNumberField().setOpened(true);
                            ((ForgotUsernameProcess) presenter).getAccountNumberField().getView().refresh();
                        }
                    }
                }
            }
        }

        // The description is resource text, step name and BUTTON text joined with no separator:
        // COLLAPSE text when closed, EXPAND text when open.
        if (!collapsibleInputView.isOpened()) {
            collapsibleInputView.setButtonContentDescription(application.getString(R.string.COLLAPSE) +
                    collapsibleInputView.getInputUnitSubprocess().getName() + application.getString(R.string.BUTTON));

        } else {
            collapsibleInputView.setButtonContentDescription(application.getString(R.string.EXPAND) +
                    collapsibleInputView.getInputUnitSubprocess().getName() + application.getString(R.string.BUTTON));
        }
    }

    @Override
    public void onItemError(InputUnitSubprocess subprocess, String message) {
        // showing error message
        alertHelper.showError(message);

        // leaving item in editing mode
        onItemSelected(subprocess);
    }

    @Override
    public void onItemSelected(InputUnitSubprocess subprocess) {
        // Opens the matching step if closed and refreshes the value text of every step, matching
        // or not.
        progressIndicatorHelper.removeProgressIndicator();
        if (stepEntries != null) {
            for (InputUnitBinding stepEntry : stepEntries) {
                if (stepEntry != null) {
                    if (subprocess == stepEntry.getSubprocess()) {
                        if (stepEntry.getCollapsibleView() != null && !stepEntry.getCollapsibleView().isOpened()) {
                            stepEntry.getCollapsibleView().open();
                        }
                    }

                    if (stepEntry.getCollapsibleView() != null) {
                        stepEntry.getCollapsibleView().refreshValueText();
                    }
                }
            }
        }
    }

    @Override
    public void onDataLoaded() {
        // Works on a copy so a refresh that changes stepEntries cannot disturb the loop.
        ArrayList<InputUnitBinding> stepEntriesCopy = new ArrayList<>(stepEntries);
        for (InputUnitBinding inputUnitBinding : stepEntriesCopy) {
            inputUnitBinding.getCollapsibleView().refreshValueText();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resumed and given this fragment as listener before the form is built.
        if (presenter != null) {
            presenter.onResume2();
            presenter.setListener2(this);
        }

        // Cleared so the first build carries no opened step number from an earlier view.
        openedStepNumber = 0;
        refreshForm();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult2(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.continueButton)
    protected void onClick() {
        if (presenter != null) {
            // Step texts refresh whatever the outcome; the indicator is removed only when some
            // input is invalid.
            boolean valid = presenter.checkAllValid();
            progressIndicatorHelper.hideProgress();
            onDataLoaded();
            if (!valid) {
                progressIndicatorHelper.removeProgressIndicator();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_base_form;
    }

    /**
     * Redraws existing step views and titles with the current step count, without rebuilding them.
     */
    public void refreshStepViews() {
        if (stepEntries != null) {
            for (InputUnitBinding stepEntry : stepEntries) {
                if (stepEntry != null) {
                    stepEntry.getCollapsibleView().refreshLayout();
                    stepEntry.getCollapsibleView().updateTitle(stepEntry.getSubprocess().getName(), stepEntries.size());
                }
            }
        }
    }

    protected void buildSteps() {
        // Fresh list each build; old views leave formLayout when it is cleared below.
        stepEntries = new ArrayList<>();
        ArrayList<InputUnitBinding> stepEntriesCopy = new ArrayList<>(stepEntries);
        for (InputUnitBinding inputUnitBinding : stepEntriesCopy) {
            inputUnitBinding.getCollapsibleView().removeAllViews();
        }

        ArrayList<InputUnitSubprocess> subprocessesList = new ArrayList<>();

        if (presenter != null) {
            // Only InputUnitSubprocess items become steps, so step numbers and the total count
            // those alone.
            for (Object item : presenter.fetchItems()) {
                if (item instanceof InputUnitSubprocess) {
                    subprocessesList.add((InputUnitSubprocess) item);
                }
            }
        }

        final int total = subprocessesList.size();
        final int lastPosition = total - 1;

        formLayout.removeAllViews();

        boolean isThereASelectedStep = false;

        for (int i = 0; i < total; i++) {
            CollapsibleInputView.InputDisposition disposition = CollapsibleInputView.InputDisposition.MIDDLE;

            // First is TOP, last BOTTOM, others MIDDLE: three steps give TOP, MIDDLE, BOTTOM, and
            // a single step is TOP since the first check wins.
            if (i == 0) {
                disposition = CollapsibleInputView.InputDisposition.TOP;
            } else if (i == lastPosition) {
                disposition = CollapsibleInputView.InputDisposition.BOTTOM;
            }

            InputUnitSubprocess subprocess = subprocessesList.get(i);

            // For a MakeInternationalSbaProcess presenter, the ACTIVE subprocess whose name equals
            // the OTP value ignoring case becomes active, a later match replacing an earlier one;
            // otherwise only the first ACTIVE subprocess, and only while none is set.
            if (presenter instanceof MakeInternationalSbaProcess){
                if (presenter.getOtpValue().equalsIgnoreCase(subprocess.getName()) && subprocess.getState() == InputUnitSubprocess.SubprocessState.ACTIVE) {
                    activeStep = subprocess;
                }
            } else if (activeStep == null && subprocess.getState() == InputUnitSubprocess.SubprocessState.ACTIVE) {
                activeStep = subprocess;
            }

            CollapsibleInputView subProcView = getOrCreateStepView(subprocess);
            subProcView.setDisposition(disposition);
            subProcView.setStepNumber(i + 1);
            final String currentItemValue = subprocess.getName();
            // Matched with equals, not identity; the view's own number is recorded and the view is
            // asked to open.
            if (subprocess.equals(activeStep)) {
                subProcView.setOpenedStepNumber(subProcView.getStepNumber());
                openedStepNumber = subProcView.getOpenedStepNumber();
                subProcView.requestOpenState(false, true);
                isThereASelectedStep = true;
            }

            // From the active step on, each view gets its number unless the presenter is
            // confirmed: with four steps and step 2 active, steps 2 to 4 get 2, step 1 does not.
            if (openedStepNumber > 0 && isThereASelectedStep && !presenter.isConfirmed()) {
                subProcView.setOpenedStepNumber(openedStepNumber);
            }

            subProcView.updateTitle(currentItemValue, total);
            subProcView.invalidate();
            formLayout.addView(subProcView);

            InputUnitBinding stepEntry = new InputUnitBinding(subprocess, subProcView);
            stepEntries.add(stepEntry);
        }
    }

    protected void setContinueButtonText(int resId) {
        continueButton.setText(resId);
    }

    /**
     * Rebuilds every step, then takes the continue label from the presenter, or the ACCEPT text
     * without one, and hides the progress indicator.
     */
    public void refreshForm() {
        buildSteps();

        String continueLabel = (presenter != null) ? presenter.getContinueLabel() : application.getString(R.string.ACCEPT);
        continueButton.setText(continueLabel);
        progressIndicatorHelper.hideProgress();
    }

}
