/*
 * Shows the final enrollment confirmation screen. The text comes from EnrollConfirmationPresenter,
 * and the submit button forwards to an AccessMobileBankingListener supplied by the host.
 * onCreateView binds the views on the root view from the base class. onViewCreated then builds the
 * presenter from the activity model and arguments, registers it for lifecycle callbacks, hides the
 * soft keyboard, fills in the username text and records the "end" analytics section. Anything that
 * uses the presenter works only after onViewCreated.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollConfirmationPresenter;

public class EnrollConfirmationFragment extends BaseFragment implements EnrollConfirmationPresenter.EnrollConfirmationView {

    @BindView(R.id.confirmationUsername) protected CustomTextView confirmationUsername;
    @BindView(R.id.submitButton) protected CustomButton submitButton;

    private EnrollConfirmationPresenter presenter;
    /**
     * May be unset. The click handler then does nothing.
     */
    private AccessMobileBankingListener listener;
    @BindView(R.id.relativeLayout) RelativeLayout relativeLayout;

    public static EnrollConfirmationFragment newInstance() {
        return new EnrollConfirmationFragment();
    }


    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @OnClick(R.id.submitButton)
    protected void onAccessMobileBankingButtonClicked() {
        if ( listener != null ){
            listener.onAccessMobileBankingClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Binds against the root view the base class inflated from getLayoutResId.
        ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onViewCreated( View view, Bundle savedInstance ){
        super.onViewCreated( view, savedInstance );
        // A new presenter is created each time the view is created. It receives this fragment as
        // its view callback.
        presenter = new EnrollConfirmationPresenter( getActivityModel(), getArguments(), this );
        setLifecycleCallbacks( presenter );
        // Keeps the keyboard hidden when this screen appears.
        activity.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );
        confirmationUsername.setText(presenter.getConfirmationText());
        analyticsTracker.addSection("enroll now","end");
        analyticsTracker.trackTransaction(relativeLayout);
    }

    @Override
    protected int getLayoutResId(){
        return R.layout.fragment_enroll_confirmation_info;
    }

    @Override
    public void injectComponent( FragmentNavigator fragmentNavigator ) {
        fragmentNavigator.showEnrollConfirmation(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ENROLL_PROCESS_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return EnrollConfirmationFragment.class.getSimpleName();
    }

    /**
     * The listener is read only when the button is clicked, so it can be set before or after the
     * view exists.
     */
    public void setListener(AccessMobileBankingListener accessMobileBankingListener) {
      this.listener = accessMobileBankingListener;
    }

    public interface AccessMobileBankingListener{
        void onAccessMobileBankingClicked();
    }
}
