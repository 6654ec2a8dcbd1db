/*
 * Collects the user's password during enrollment and hands it to EnrollSignOnPresenter, which
 * answers through onSignOnSuccess or onSignOnFailure. Success relaunches EnrollActivity with type
 * "only" and puts the argument from the presenter under the "EnrollSignOnFragment" extra.
 * EnrollActivity uses that extra as the screen id of the questions form. Failure shows a
 * non-cancelable information dialog, and its button dismisses the dialog and asks the presenter to
 * retry. onClick depends on the presenter created in onViewCreated.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleViewGeneral;
import com.rensatec.compassBuzz.commons.ui.components.TogglePasswordShownField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollSignOnPresenter;

public class EnrollSignOnFragment extends BaseFragment implements EnrollSignOnPresenter.EnrollSignOnView{

    private EnrollSignOnPresenter presenter;

    @BindView(R.id.submitButton) protected Button submitButton;
    @BindView(R.id.passwordText) protected FloatingLabelToggleViewGeneral passwordEditText;
    @BindView(R.id.currentPasswordField) protected TogglePasswordShownField currentPasswordField;
    @BindView(R.id.forgotTextView) protected CustomTextView forgotTextView;

    public static EnrollSignOnFragment newInstance() {
        return new EnrollSignOnFragment();
    }

    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @Override
    public void onSignOnFailure() {
        String title = application.getString(R.string.INFORMATION);
        // The message template is filled with the user's name before display.
        String finalMessage = StringUtils.formatWithUserName(application.getString(R.string.ENROLL_SIGN_ON_VIEW_QUESTIONS_INFORMATION));
        String buttonText1 = application.getString(R.string.CONTINUE);

        try {

            // Only one button text is given; the second button text is null.
            DialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance(title, finalMessage, buttonText1,
                    null, (dialog, whichButton, type) -> {
                        handleDialogAction(dialog, whichButton, type);
                    });
            // Because the dialog cannot be cancelled, the user leaves it through its button, which
            // leads to the retry path.
            dialogFragment.setCancelable(false);
            dialogFragment.show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }catch (Exception th){

        }
    }

    @Override
    public void onSignOnSuccess(String enrollFormArgument) {

        Intent intent = new Intent(activity, EnrollActivity.class);
        // "only" makes EnrollActivity show OnlyQuestionsFormFragment. The key below is the one
        // EnrollActivity reads as signOnArgument.
        intent.putExtra("type", "only");
        intent.putExtra("EnrollSignOnFragment", enrollFormArgument);
        navigator.start(intent);

    }

    @OnClick(R.id.submitButton)
    protected void onClick() {
        // The raw text of the inner edit field is sent unchanged; this method does no validation.
        String password = passwordEditText.floatingEditText.getText().toString();
        presenter.submitSignOn(password);
    }

    private void handleDialogAction(BaseBuzzDialogFragment dialog, int whichButton, View view) {
        // Only button code 2 is acted on. Any other code leaves the dialog open.
        if (whichButton == 2) {
          dialog.dismiss();
          // The progress indicator is reset before retrying so a new attempt starts from a clean
          // state.
          progressIndicatorHelper.reset();
          presenter.retrySignOn();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance){
        super.onViewCreated(view, savedInstance);
        presenter = new EnrollSignOnPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        // Assigns the inner edit text a fixed id once the view exists.
        passwordEditText.floatingEditText.setId(R.id.passwordEditText);
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showEnrollSignOn(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.SIGN_ON_VIEW_TITLE);
    }


    @Override
    public String getSavedStateKey() {
        return EnrollSignOnFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sign_on;
    }
}
