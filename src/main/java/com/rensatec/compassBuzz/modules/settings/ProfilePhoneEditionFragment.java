package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;

/**
 * This class is responsible for managing the operations of editing phones, this is the views and his onClick.
 */
public abstract class ProfilePhoneEditionFragment extends BaseFragment implements PresenterView{

    @BindView(R.id.mainTextView)
    protected CustomTextView mainTextView;
    @BindView(R.id.mainPhoneNonEditModeLayout)
    protected LinearLayout mainPhoneNonEditModeLayout;
    @BindView(R.id.primaryNumberEditText)
    protected CustomEditText primaryNumberEditText;
    @BindView(R.id.mainPhoneEditModeLayout)
    protected LinearLayout mainPhoneEditModeLayout;
    @BindView(R.id.alternativeTextView)
    protected CustomTextView alternativeTextView;
    @BindView(R.id.alternativePhoneNonEditModeLayout)
    protected LinearLayout alternativePhoneNonEditModeLayout;
    @BindView(R.id.alternativeNumberEditText)
    protected CustomEditText alternativeNumberEditText;
    @BindView(R.id.alternativePhoneEditModeLayout)
    protected LinearLayout alternativePhoneEditModeLayout;
    @BindView(R.id.mainSwitch)
    protected Switch mainSwitch;
    @BindView(R.id.alternativeSwitch)
    protected Switch alternativeSwitch;
    @BindView(R.id.alternativePhoneHeader)
    protected LinearLayout alternativePHoneHeader;

    /**
     * When the edit image of the main number is clicked should show the enabled text fiel where we can enter a new number.
     */
    @OnClick(R.id.mainEditImage)
    protected void onMainEditImageClick() {

        // The field is enabled before requestFocus because a disabled view cannot take focus.
        primaryNumberEditText.setEnabled(true);
        primaryNumberEditText.requestFocus();
        // Exactly one of the two main-number layouts is visible; this switches from display mode
        // to edit mode.
        mainPhoneNonEditModeLayout.setVisibility(View.GONE);
        mainPhoneEditModeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When the edit image of the alternative number is clicked should show the enabled text fiel where we can enter a new number.
     */
    @OnClick(R.id.alternativeEditImage)
    protected void onAlternativeEditImageClick() {
        // Enabled first for the same reason: requestFocus fails on a disabled view.
        alternativeNumberEditText.setEnabled(true);
        alternativeNumberEditText.requestFocus();
        // Exactly one of the two alternative-number layouts is visible; this switches to edit
        // mode.
        alternativePhoneNonEditModeLayout.setVisibility(View.GONE);
        alternativePhoneEditModeLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.submitPrimaryNumberButton)
    protected void onSubmitPrimaryNumberButtonClick(){

    }

    @OnClick(R.id.submitAlternativeNumberButton)
    protected void onSubmitAlternativeNumberButtonClick(){

    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_profile_phone_edition;
    }
}
