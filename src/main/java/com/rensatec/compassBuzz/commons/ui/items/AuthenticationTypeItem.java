/*
 * Labels one authentication-option row from an AuthenticationStep. createView inflates the row,
 * and bindEmailStep and bindPhoneStep each fetch the holder cached in the view's tag. Each maps
 * the step's required verification type to a label: the email flow knows three types and the phone
 * flow six. Masked phone numbers come from the given profile process. The two methods differ on
 * unmatched types: the email path passes null to the label, while the phone path leaves it as it
 * was.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileEmailProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;

public class AuthenticationTypeItem extends ViewUtils {

    private static AuthenticationTypeItemViewHolder getHolder(View view) {

        AuthenticationTypeItemViewHolder holder;

        // Reusing the tagged holder keeps the view lookup to one per inflated row.
        if (view.getTag() instanceof AuthenticationTypeItemViewHolder) {
            holder = (AuthenticationTypeItemViewHolder) view.getTag();
        } else {
            holder = new AuthenticationTypeItemViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "AuthenticationTypeItem", R.layout.item_authentication);
    }

    public static void bindEmailStep(View view, AuthenticationStep authenticationStep, ProfileEmailProcess profileEmailProcess, SessionManager sessionManager) {
        AuthenticationTypeItemViewHolder holder = getHolder(view);

        // name() is called on the required step before the check, so a step whose getStepRequired
        // returns null throws here.
        if (!StringUtils.isEmpty(authenticationStep.getStepRequired().name())) {

            String text = null;

            if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.PASSWORD)) {
                text = "PASSWORD";

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
                // profileEmailProcess is used without a null check on this path, so it must be
                // non-null for an OTP_EXISTING_PRIM_MOB step.
                text = "Send code to " + profileEmailProcess.getPrimaryPhoneMasked();

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.CUSTOMER_SERVICE)) {
                text = "Call Customer Service";

            }

            // A type not matched above, such as DEBIT_CARD_PIN, reaches here with text still null,
            // and null is passed to setText.
            holder.authType.setText(text);
        }
    }

    public static void bindPhoneStep(View view, AuthenticationStep authenticationStep, ProfilePhoneProcess profileProcess) {
        AuthenticationTypeItemViewHolder holder = getHolder(view);

        if (!StringUtils.isEmpty(authenticationStep.getStepRequired().name())) {

            String text = null;

            if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.PASSWORD)) {
                text = "PASSWORD";

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
                // A missing process or missing primary phone information leaves text null, so the
                // label is not updated.
                if (profileProcess != null && profileProcess.getPrimaryPhoneInformation() != null) {
                    text = "Send code to " + profileProcess.getPrimaryPhoneInformation().getDisplayMaskedPhoneNumber();
                }

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB)) {
                if (profileProcess != null && profileProcess.getAlternatePhoneInformation() != null) {
                    text = "Send code to " + profileProcess.getAlternatePhoneInformation().getDisplayMaskedPhoneNumber();
                }

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.DEBIT_CARD_PIN)) {
                text = "Verify with Debit Card PIN";

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.CUSTOMER_SERVICE)) {
                text = "Call Customer Service";

            } else if (authenticationStep.getStepRequired().equals(InternalConstants.VerificationType.VERIFICATION_CODE)) {
                text = "VERIFICATION CODE";
            }

            // Unlike the email path, a null text skips the update. For example,
            // OTP_EXISTING_ALT_MOB with no alternate phone information keeps whatever the row
            // showed before.
            if (text != null) {
                holder.authType.setText(text);
            }

        }
    }

    static class AuthenticationTypeItemViewHolder {

        @BindView(R.id.authType)
        CustomTextView authType;

        AuthenticationTypeItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
