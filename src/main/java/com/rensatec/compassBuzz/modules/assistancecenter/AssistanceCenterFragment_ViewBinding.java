/*
 * Connects the assistance-center fragment's view fields to a view hierarchy and clears them again.
 * The constructor looks up each id with findRequiredViewAsType, which throws when a view is
 * missing or has a different class and names the field in the message. unbind nulls the same
 * fields so the fragment holds no views after its view is destroyed. The field list in unbind must
 * mirror the constructor; a field left out there would keep its view.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AssistanceCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private AssistanceCenterFragment target;

    /**
     * Every lookup checks both presence and type. If R.id.scrollView1 held anything other than a
     * ScrollView, binding would stop with an exception mentioning field 'scrollView'.
     */
    public AssistanceCenterFragment_ViewBinding(AssistanceCenterFragment target, View source) {
        this.target = target;

        target.faqButton = Utils.findRequiredViewAsType(source, R.id.faqButton, "field 'faqButton'", CustomButton.class);
        target.videoTutorialsButton = Utils.findRequiredViewAsType(source, R.id.videoTutorialsButton, "field 'videoTutorialsButton'", CustomButton.class);
        // Here the field name and the id differ (termsButton and temrsButton), so a rename on
        // either side must keep this pairing.
        target.termsButton = Utils.findRequiredViewAsType(source, R.id.temrsButton, "field 'termsButton'", CustomButton.class);
        target.privacyPolicyButton = Utils.findRequiredViewAsType(source, R.id.privacyPolicyButton, "field 'privacyPolicyButton'", CustomButton.class);
        target.bbvaPrivacyPolicyButton = Utils.findRequiredViewAsType(source, R.id.bbvaPrivacyPolicyButton, "field 'bbvaPrivacyPolicyButton'", CustomButton.class);
        target.closingDaysButton = Utils.findRequiredViewAsType(source, R.id.closingDaysButton, "field 'closingDaysButton'", CustomButton.class);
        target.ecaButton = Utils.findRequiredViewAsType(source, R.id.ecaButton, "field 'ecaButton'", CustomButton.class);
        target.scheduleCallButton = Utils.findRequiredViewAsType(source, R.id.scheduleCallButton, "field 'scheduleCallButton'", CustomButton.class);
        target.contactUs = Utils.findRequiredViewAsType(source, R.id.contactUs, "field 'contactUs'", CustomButton.class);
        target.secureMessageButton = Utils.findRequiredViewAsType(source, R.id.secureMessageButton, "field 'secureMessageButton'", CustomButton.class);
        target.bankerDemoButton = Utils.findRequiredViewAsType(source, R.id.bankerDemoButton, "field 'bankerDemoButton'", CustomButton.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView'", ScrollView.class);
        target.selfServiceHeader = Utils.findRequiredViewAsType(source, R.id.selfServiceHeader, "field 'selfServiceHeader'", CustomTextView.class);
        target.contactCustomerServiceHeader = Utils.findRequiredViewAsType(source, R.id.contactCustomerServiceHeader, "field 'contactCustomerServiceHeader'", CustomTextView.class);
        // The badge field rightTextView is bound to secureMessageBadgeIcon; the field and id names
        // differ.
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.secureMessageBadgeIcon, "field 'rightTextView'", CustomTextView.class);
        target.linearLayoutSecureMessage = Utils.findRequiredViewAsType(source, R.id.linearLayoutSecureMessage, "field 'linearLayoutSecureMessage'", LinearLayout.class);
        target.feedBackPilot = Utils.findRequiredViewAsType(source, R.id.feedbackPilot, "field 'feedBackPilot'", CustomButton.class);
    }

    @Override
    public void unbind() {
        AssistanceCenterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.faqButton = null;
        target.videoTutorialsButton = null;
        target.termsButton = null;
        target.privacyPolicyButton = null;
        target.bbvaPrivacyPolicyButton = null;
        target.closingDaysButton = null;
        target.ecaButton = null;
        target.scheduleCallButton = null;
        target.contactUs = null;
        target.secureMessageButton = null;
        target.bankerDemoButton = null;
        target.scrollView = null;
        target.selfServiceHeader = null;
        target.contactCustomerServiceHeader = null;
        target.rightTextView = null;
        target.linearLayoutSecureMessage = null;
        target.feedBackPilot = null;
    }
}
