/*
 * Builds the on-screen section for one AlertGroup: it inflates a header, a container and an info
 * message, then creates one child input view for each alert in the group, choosing the view class
 * by the alert's runtime type. The constructor registers this view as the group's listener, so
 * each onGroupChanged call redraws the header with the key and the current enabled count. The
 * header text, the more-information button and the explanatory message come from the group's key,
 * title and name when the view is built. Tapping the more-information button opens a dialog with
 * the group key and title on the application's current activity.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzMoreInfoDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.ShdrView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AccountContactAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AlertGroup;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.CheckClearedAlertState;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlertVariant;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.LowerUpperThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.NearCreditThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.OverdraftProtectionEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ThresholdAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.TransactionsUpperThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.UpperThresholdEditor;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ValueAlert;

import java.util.Locale;

/**
 * Generic input view that handles a group presenter
 */
public class AlertInputGroupView extends InputUnitView implements AlertGroup.AlertGroupListener {

    @BindView(R.id.headerView)
    protected ShdrView headerView;

    @BindView(R.id.bodyLayout)
    protected LinearLayout bodyLayout;

    @BindView(R.id.groupContainerLayout)
    protected LinearLayout groupContainerLayout;

    @BindView(R.id.moreInformationButton)
    protected RelativeLayout moreInformationButton;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    /**
     * When false, the more-information button is hidden whatever the group's title.
     */
    private boolean moreInfoEnabled;

    /**
     * input subprocess for the group
     */
    private AlertGroup alertGroup;


    public AlertInputGroupView(BaseActivity activity, AlertGroup alertGroup, boolean moreInfoEnabled) {
        super(activity, null);
        // initView and createInputView read this inherited field, so it must be set before
        // initView runs.
        this.activity = activity;
        this.alertGroup = alertGroup;
        // From here on, changes reported by the group call back into onGroupChanged to refresh the
        // header count.
        alertGroup.setListener(this);
        this.moreInfoEnabled = moreInfoEnabled;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's children to it, and binding must
        // follow inflation so the bound fields exist before any of them is used below.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View content = inflater.inflate(R.layout.inputview_alert_group, this);
        ButterKnife.bind(this, content);
        // The key is compared without regard to case against the delivery-options string, by
        // upper-casing both with the default locale; that group gets empty, hidden right text and
        // every other group gets its enabled count.
        if (alertGroup.getKey().toUpperCase(Locale.getDefault())
                .equals(getStringResource(R.string.ALERTS_DELIVERY_OPTIONS).toUpperCase(Locale.getDefault()))) {
            headerView.setData(alertGroup.getKey().toUpperCase(Locale.getDefault()), "", activity.app);
            headerView.hideRightText();
        } else {
            headerView.setData(alertGroup.getKey().toUpperCase(Locale.getDefault()),
                    String.valueOf(alertGroup.countEnabled()), activity.app);
        }

        // One child view per alert, in the group's order; each branch of createInputView returns a
        // new view, and the null check skips adding a view if none is produced.
        for (BaseAlert inputUnit : alertGroup.getAlerts()) {
            InputUnitView inputUnitView = createInputView(inputUnit);

            if (inputUnitView != null) {
                groupContainerLayout.addView(inputUnitView);
            }

            // A contact-list child with at least one phone enabled replaces the group's name with
            // the text-message explanation, which the info message at the end of this method then
            // shows; later alerts in the loop do not undo it.
            if (inputUnitView instanceof AlertContactListView) {
                if (((AlertContactListView) inputUnitView).getAtLeastOnePhoneEnabled()) {
                    //if the group has at least one Phone
                    alertGroup.setName(getStringResource(R.string.ALERTS_TEXT_MESSAGE_EXPLANATION));
                }
            }
        }

        measureBodyLayout();

        // Sets the header again with the key and the current enabled count; this runs for every
        // group, including the delivery-options group handled above.
        refreshHeader();

        markSensitiveHeader();

        // Also hidden when the group has no title text, because onClick passes that title as the
        // dialog's info text.
        if (!moreInfoEnabled || alertGroup.getTitle() == null || alertGroup.getTitle().isEmpty()) {
            moreInformationButton.setVisibility(View.GONE);
        }

        // The name may contain HTML and is rendered through setDataHTML; an empty name hides the
        // message.
        if (!StringUtils.isEmpty(alertGroup.getName())) {
            infoMessage.setDataHTML(alertGroup.getName());
            infoMessage.setVisibility(View.VISIBLE);
        } else {
            infoMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the body with an exact width, this view's measured width minus its horizontal
     * padding, and an unconstrained height, then zeroes the body's bottom margin; nothing happens
     * when the body is absent or its layout params are not LinearLayout params. Example: a
     * measured width of 400 with 16 padding on each side gives an exact width of 368.
     */
    private void measureBodyLayout() {
        if (bodyLayout != null) {
            ViewGroup.LayoutParams bodyParams = bodyLayout.getLayoutParams();
            if (bodyParams instanceof LinearLayout.LayoutParams) {
                int newWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
                bodyLayout.measure(View.MeasureSpec.makeMeasureSpec(newWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ((LinearLayout.LayoutParams) bodyParams).bottomMargin = 0;
            }
        }
    }

    /**
     * Rewrites the header with the upper-cased key and the group's current enabled count as right
     * text; onGroupChanged calls it so the count follows edits made in the child views.
     */
    public void refreshHeader() {
        String title = alertGroup.getKey().toUpperCase(Locale.getDefault());
        int countEnabled = alertGroup.countEnabled();
        headerView.setData(title, String.valueOf(countEnabled), activity.app);
    }

    public void markSensitiveHeader() {
        // An exact, case-sensitive key match, unlike the delivery-options check in initView; only
        // on a match does the header's left text get a fixed view ID.
        if (alertGroup.getKey().equals(getStringResource(R.string.ALERTS_SENSITIVE_ACTIVITY_GROUP))) {
            headerView.setLeftTextId(R.id.sensitiveAtyTxtVw);
        }
    }

    /**
     * Returns the view for the first instanceof test that matches, so the order of the tests
     * decides the view when an alert is an instance of more than one listed type; anything
     * unmatched falls back to a plain BaseAlertView with the extra true argument. Each view
     * receives the alert code as its iteration code, except the credit-card lower/upper threshold
     * view, whose constructor takes none.
     */
    public InputUnitView createInputView(BaseAlert inputUnit) {
        int iterationCode = inputUnit.getAlertCode();

        if (inputUnit instanceof AccountContactAlert) {
            return new AlertContactListView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof CheckClearedAlertState) {
            return new CheckClearedAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof ListOptionAlert) {
            return new ListAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof ThresholdAlert) {
            return new LowerAndUpperThresholdAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof OverdraftProtectionEditor) {
            return new OverdraftProtectionAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof TransactionsUpperThresholdEditor) {
            return new TransactionsAndUpperThresholdAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof UpperThresholdEditor) {
            return new UpperThresholdAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof ValueAlert) {
            return new FraudAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof NearCreditThresholdEditor) {
            return new NearCreditThresholdAlertInputView(activity, inputUnit, iterationCode);
        } else if (inputUnit instanceof LowerUpperThresholdEditor) {
            return new LowerAndUpperThresholdCreditCardAlertInputView(activity, inputUnit);
        } else if (inputUnit instanceof ListOptionAlertVariant) {
            return new ListCreditCardAlertInputView(activity, inputUnit, iterationCode);
        } else {
            return new BaseAlertView(activity, inputUnit, iterationCode, true);
        }
    }

    /**
     * The group passed in is not read; the header is rebuilt from the group held since
     * construction.
     */
    @Override
    public void onGroupChanged(AlertGroup movementGroup) {
        refreshHeader();
    }

    @OnClick(R.id.moreInformationButton)
    protected void onClick() {
        // The dialog is shown on the application's current activity rather than on the activity
        // given to the constructor; any exception while building or showing it is swallowed, so a
        // failed tap leaves the screen unchanged.
        try {
            BuzzMoreInfoDialogFragment dialog = BuzzMoreInfoDialogFragment.newInstance();
            dialog.setTitleAndInfo(alertGroup.getKey(), alertGroup.getTitle());
            final BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
        } catch (Exception ignored) { }
    }

    @Override
    public String toString() {
        // Returns the view tag as text when one is set, otherwise the default Object description.
        return getTag() != null ? (String) getTag() : super.toString();
    }
}
