/*
 * Shows the detail screen for one beat. newInstance parks the beat and its type in static fields,
 * onViewCreated reads the description and merchant name from the arguments bundle, and
 * showBeatByType picks one of four layouts by matching the type against BeatType labels. The
 * bill-payment layout fills a BarCanvas from amounts that arrive as comma-grouped strings.
 * computeAxisLabels rounds a reference amount up into five axis labels, and the other compute
 * methods turn amounts into fractions or differences against the top label. Every display and
 * every button tap is reported through trackBeat, keyed on the beat's template.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsFragment;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MxPulseFragment extends BaseFragment  {

    @BindView(R.id.containerComponents)
    protected RelativeLayout containerComponents;
    @BindView(R.id.containerGraph)
    protected LinearLayout barsContainer;
    @BindView(R.id.containerSubscriptionAmount)
    protected LinearLayout subscriptionAmountContainer;
    @BindView(R.id.title_MxPulse)
    protected TextView titleMxPulse;
    @BindView(R.id.messageMxPulse)
    protected TextView messageMxPulse;
    @BindView(R.id.company_name)
    protected TextView company_name;
    @BindView(R.id.bills_text)
    protected TextView bills_text;
    @BindView(R.id.beat_image)
    protected ImageView beat_image;
    @BindView(R.id.optionsBottomBar)
    protected LinearLayout optionsBottomBar;
    @BindView(R.id.scrollView)
    protected ScrollView scrollView;
    @BindView(R.id.below_description_container) protected LinearLayout below_description_container;
    @BindView(R.id.new_subscription_amount_container) protected LinearLayout new_subscription_amount_container;
    @BindView(R.id.previous_amount_bar) protected BarHorizontal previous_amount_bar;
    @BindView(R.id.new_amount_bar) protected BarHorizontal new_amount_bar;
    @BindView(R.id.bars_vertical) protected BarCanvas bars_vertical;
    @BindView(R.id.monthly_description_text) protected TextView monthly_description_text;
    @BindView(R.id.amount_monthly_text) protected TextView amount_monthly_text;
    /**
     * Static, so every MxPulseFragment reads the beat last passed to newInstance, including
     * instances created before that call.
     */
    public static Beat beat;
    /**
     * A BeatType label that showBeatByType and showNewSubscription compare against; it is shared
     * across instances the same way as beat.
     */
    public static String beatType;
    /**
     * Filled from the "beat_description" argument in onViewCreated, and shown as the message by
     * every layout except the default intro.
     */
    private String beatDescription;
    /**
     * Filled from the "merchant_name" argument; showBillPayment and showPriceIncrease call
     * toUpperCase on it, so those layouts need it present.
     */
    private String merchantName;

    /**
     * Only the static fields are set here, not the arguments, so the caller still has to call
     * setArguments with "beat_description" and "merchant_name" before the view is created;
     * otherwise onViewCreated reads from a null bundle.
     */
    public static MxPulseFragment newInstance(String beatType,Beat beat) {
        MxPulseFragment.beatType = beatType;
        MxPulseFragment.beat = beat;
        return new MxPulseFragment();
    }

    /*
    *  Shows a view when Beat is Default Intro
    * */
    private void showDefaultIntro() {

        new_subscription_amount_container.setVisibility(View.GONE);
        company_name.setVisibility(View.GONE);

        // The intro uses fixed values rather than beat data: both horizontal bars get ratio 0.7,
        // the previous bar fraction 0 and the new bar fraction 0.3.
        previous_amount_bar.ratio = 0.7f;
        previous_amount_bar.fraction = 0.0f;
        new_amount_bar.ratio = 0.7f;
        new_amount_bar.fraction = 0.3f;

        subscriptionAmountContainer.setVisibility(View.VISIBLE);
        below_description_container.setVisibility(View.VISIBLE);
        bills_text.setVisibility(View.VISIBLE);
        bills_text.setText(getString(R.string.BEAT_DETAIL_TITLE_GRAPH_DEFAULT_INTRO));

        beat_image.setBackgroundResource(R.drawable.beat_default_intro);
        titleMxPulse.setText(R.string.BEAT_DETAIL_TITLE_DEFAULT_INTRO);
        messageMxPulse.setText(R.string.BEAT_DETAIL_DESCRIPTION_DEFAULT_INTRO);

        previous_amount_bar.ratio = 0.7f;
        previous_amount_bar.fraction = 0.0f;
        new_amount_bar.ratio = 0.7f;
        new_amount_bar.fraction = 0.3f;
    }

    /*
     *  Shows a view when Beat is Bill Pay
     * */
    private void showBillPayment() {
        new_subscription_amount_container.setVisibility(View.GONE);
        barsContainer.setVisibility(View.VISIBLE);
        bills_text.setVisibility(View.VISIBLE);

        // The year is today's year from DateUtils, not the beat's date.
        bills_text.setText(String.format(application.getString(R.string.BEAT_DETAIL_COMPANY_BILLS_YEAR), merchantName.toUpperCase(), String.valueOf(DateUtils.currentYear())));

        beat_image.setBackgroundResource(R.drawable.bite_billpayment);

        // Inflating with attachToRoot false and then calling addView attaches the bar explicitly;
        // each call adds one more child to barsContainer.
        final View bill = LayoutInflater.from(getContext()).inflate(R.layout.bar, barsContainer, false);
        barsContainer.addView(bill);

        // Lower-cases everything after the first letter before passing it to capitalizeEachWord.
        // An empty title throws StringIndexOutOfBoundsException from substring.
        titleMxPulse.setText(StringUtils.capitalizeEachWord(beat.getTitle().substring(0, 1).toUpperCase() + beat.getTitle().substring(1).toLowerCase()));
        messageMxPulse.setText(beatDescription);
        company_name.setText(merchantName);

        bars_vertical.labels = DateUtils.monthInitials(beat.getDate());

        // The match is exact and case-sensitive, so any other title wording takes the
        // current-amount branch.
        if (beat.getTitle().equals("Bill lower than usual")){// current bill is lower than average and we set the average as a reference for the graphic (to show the larger bar as average).
            bars_vertical.amounts = computeAxisLabels(beat.getItems().get(beat.getIndex()).getAverageAmount());
        }else{// current bill is higher than average and we set the current bill as a reference for the graphic (to show the larger bar as current bill).
            bars_vertical.amounts = computeAxisLabels(beat.getItems().get(beat.getIndex()).getCurrentAmount());
        }

        // Ratios and scale are each measured against an axis rebuilt from the average inside the
        // compute method, whichever amount chose the labels above.
        bars_vertical.ratios = computeBarRatios(beat.getItems().get(beat.getIndex()).getAverageAmount());
        // A signed difference: positive when the current bill is above the average and negative
        // when it is below.
        bars_vertical.progress = computeBarStep(beat.getItems().get(beat.getIndex()).getAverageAmount(),beat.getItems().get(beat.getIndex()).getCurrentAmount());
        bars_vertical.scale = computeBarMax(beat.getItems().get(beat.getIndex()).getAverageAmount());
    }

    /*
     *  Shows a view when Beat is Subscription Price Increase
     * */
    private void showPriceIncrease() {
        new_subscription_amount_container.setVisibility(View.GONE);
        subscriptionAmountContainer.setVisibility(View.GONE);
        titleMxPulse.setText(StringUtils.capitalizeEachWord(beat.getTitle().substring(0, 1).toUpperCase() + beat.getTitle().substring(1).toLowerCase()));
        beat_image.setBackgroundResource(R.drawable.bite_increase_amount);
        company_name.setText(merchantName);
        messageMxPulse.setText(beatDescription);
        bills_text.setVisibility(View.GONE);
        bills_text.setText(String.format(application.getString(R.string.BEAT_DETAIL_COMPANY_BILLS_YEAR), merchantName.toUpperCase(), String.valueOf(DateUtils.currentYear())));

        // The same fixed bar values as the default intro.
        previous_amount_bar.ratio = 0.7f;
        previous_amount_bar.fraction = 0.0f;
        new_amount_bar.ratio = 0.7f;
        new_amount_bar.fraction = 0.3f;
    }

    /*
     *  Shows a view when Beat is New Subscription
     * */
    private void showNewSubscription() {
        new_subscription_amount_container.setVisibility(View.VISIBLE);
        titleMxPulse.setText(StringUtils.capitalizeEachWord(beat.getTitle().substring(0, 1).toUpperCase() + beat.getTitle().substring(1).toLowerCase()));
        beat_image.setBackgroundResource(R.drawable.bite_new_subscription);
        messageMxPulse.setText(beatDescription);
        company_name.setText(merchantName);
        // The monthly amount string is shown exactly as the item holds it, after a dollar sign,
        // with no reformatting.
        amount_monthly_text.setText("$" + beat.getItems().get(beat.getIndex()).getMonthlyAmount()) ;
        monthly_description_text.setText(getString(R.string.BEAT_NEW_SUBSCRIPTION_AMOUNT));
        // Both NEW_SUBSCRIPTION_BEAT and SUBSCRIPTIONDETECTED reach this method, and only the
        // detected case hides the monthly amount and its caption. The check reads the static
        // beatType, the same value onViewCreated passes to showBeatByType.
        if(beatType.equals(BeatType.SUBSCRIPTIONDETECTED.getLabel())){
            monthly_description_text.setVisibility(View.GONE);
            amount_monthly_text.setVisibility(View.GONE);
        }
    }

    /*
    *  Method which computes the progress value of the bar graphic on the bill pay beat
    * */
    public float computeBarStep(String average_amount, String current_amount){
        // Both amounts have their commas stripped, are parsed as doubles and are truncated to
        // whole units before the difference is taken; a non-numeric string throws
        // NumberFormatException.
        double average_double = 0;
        double current_double = 0;
        average_amount = average_amount.replace(",", "");
        current_amount = current_amount.replace(",", "");
        average_double = Double.parseDouble(average_amount);
        current_double = Double.parseDouble(current_amount);
        int average_int = (int) average_double;
        int current_int = (int) current_double;
        float progress_size = 0.01f;
        int progress_step = 0;

        if (average_int >= 1000){// the value divisor for progress varies in agreement with the size of the maximum scale value
            progress_size = 0.001f;
            progress_step = (current_int-average_int)/2;
        }else{
            progress_step = (current_int-average_int);
        }

        // From an average of 1000 upward, the difference is halved by integer division and scaled
        // by 0.001; below 1000 it is scaled by 0.01. For example, average 1234 with current 1400
        // gives (166/2)*0.001 = 0.083, and average 500 with current 450 gives -50*0.01 = -0.5.
        float progress_value = progress_step * progress_size;

            return progress_value;
    }

    /*
    * Method which computes the scale value of the bar graphic on the bill pay beat
    * */
    public float computeBarMax(String average_amount){
        double average_double = 0;
        average_amount = average_amount.replace(",", "");
        average_double = Double.parseDouble(average_amount);
        int average_int = (int) average_double;

        // Gives the truncated average as a whole percentage of the top axis label, using integer
        // division. For "1,234.56" the top label is 1260, and 123400/1260 = 97. An average below 1
        // makes the top label "0", and this division then throws ArithmeticException.
        int scale = (average_int * 100)/Integer.valueOf(computeAxisLabels(average_amount)[4]);

        // Rounds scale*0.01 to two places, so 97 comes back as exactly 0.97 rather than a long
        // binary expansion.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        float scale_max = 0;

        // DecimalFormat writes a decimal point whatever the default locale, as Float.parseFloat
        // reads it.
        scale_max = Float.parseFloat(df.format(scale * 0.01));

        return scale_max;
    }

    /*
    * Method which computes the ratio value of the vertical bars on the bill pay beat
    * */
    public float[] computeBarRatios(String bar_one_amount){
        float[] bars;
        float bar = 0;
        int bar_one = 0;
        double bar_one_double = 0;
        bar_one_amount = bar_one_amount.replace(",", "");
        bar_one_double = Double.parseDouble(bar_one_amount);
        bar_one = (int) bar_one_double;

        // The same whole percentage as in computeBarMax: 1234 against a top label of 1260 gives
        // 97, and the same divide-by-zero applies to amounts below 1.
        bar_one = (bar_one * 100)/Integer.valueOf(computeAxisLabels(bar_one_amount)[4]);

        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        // Six entries, one per vertical bar; the loop writes the same value into every entry, for
        // example six copies of 0.97.
        bars = new float[6];

        for (int i = 0; i < 6; i++) {
            bar = Float.parseFloat(df.format(bar_one * 0.01));
            bars[i] = bar;
        }

        return  bars;
    }

    /*
    * Compute Axis Labels for the graphic
    * */
    public String[] computeAxisLabels(String average_amount){
        String[] axis;
        double axis_max_double = 0;
        int axis_max = 0;
        int axis_min = 0;
        int unity = 0;
        average_amount = average_amount.replace(",", "");
        axis_max_double = Double.parseDouble(average_amount);
        axis_max = (int) axis_max_double;

        // Rounds the truncated amount up to a multiple of 100, and an exact multiple stays put:
        // 1200 stays 1200 and 1234 becomes 1300.
        axis_max = ((axis_max + 99) / 100) * 100;
        axis_min = axis_max - 40;

        // If the amount lies more than 40 below the rounded value, the axis tops out at rounded
        // minus 40 instead. For 1234, 1234 < 1260, so the step is 315 and the labels run 0, 315,
        // 630, 945, 1260. For 1270 the top stays at 1300, with steps of 325. Both candidates are
        // multiples of 4, so the fifth label always equals the chosen top exactly.
        if((int) axis_max_double < axis_min) {
            unity = axis_min / 4;
        }else{
            unity = axis_max / 4;
        }

        int count = 0;
        axis = new String[5];
        // Builds five labels from 0 in equal steps; computeBarMax and computeBarRatios read index
        // 4 as the top.
        for (int i = 0; i < 5; i++) {
            axis[i] = String.valueOf(count);
            count += unity;
        }

        return axis;
    }

    /**
     * Checks the labels in a fixed order; a type that matches none of them leaves the layout as
     * inflated and sets no text.
     */
    public void showBeatByType(String beatType) {
        if(beatType.equals(BeatType.BILL_PAY_BEAT.getLabel())){
            showBillPayment();
        }else if(beatType.equals(BeatType.NEW_SUBSCRIPTION_BEAT.getLabel()) || beatType.equals(BeatType.SUBSCRIPTIONDETECTED.getLabel())){
            showNewSubscription();
        }else if (beatType.equals(BeatType.SUBSCRIPTION_PRICE_INCREASE_BEAT.getLabel())) {
            showPriceIncrease();
        }else if (beatType.equals(BeatType.DEFAULT_INTRO_BEAT.getLabel())){
            showDefaultIntro();
        }
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mx_pulse;
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {

    }

    /**
     * Inside MainActivity the burger icon's items are removed; the menu that was passed in is
     * returned.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menu) {
        if (activity instanceof MainActivity) {
            menu.removeItemsById(MenuItemGroups.IconType.BURGUER.getCode());
        }
        return menu;
    }

    @OnClick(R.id.myAccountsMxPulse)
    protected void onMyAccountsClick() {
        // The tap is reported as a link to accounts before the account list is shown.
        trackBeat(beat, true, true);
        fragmentNavigator.showFragment(AccountListFragment.newInstance());
    }

    @OnClick(R.id.finantialToolsMxPulse)
    protected void onFinantialtoolsClick() {
        trackBeat(beat, true, false);
        FinancialToolsFragment financialToolsFragment = new FinancialToolsFragment();
        fragmentNavigator.replaceFragment(financialToolsFragment);
        // Casts the current activity, so this button works only while MainActivity is current; any
        // other activity throws ClassCastException.
        MainActivity mainActivity = (MainActivity) application.getCurrentActivity();
        mainActivity.selectFinancialToolsTab();
    }

    @Override
    public String getSavedStateKey() {
        return null;
    }

    @Override
    public Object getNavigationKey() {
        return null;
    }

    @Override
    public Section getSection() {
        return null;
    }

    @Override
    public void onResume(){
        // Records the state name before super.onResume, on every resume, so coming back to this
        // screen logs it again.
        matTracker.trackState("Insight Details");
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments are read before showBeatByType because the show methods display
        // beatDescription and merchantName.
        beatDescription = getArguments().getString("beat_description");
        merchantName = getArguments().getString("merchant_name");

        showBeatByType(beatType);
        // Passing fromButton false records a page view rather than a link tap.
        trackBeat(beat, false,false);
    }

    /*
    * Track beats on analytics
    * */
    public void trackBeat(Beat bite, boolean fromButton, boolean toAccounts) {
        // Keys on the beat's template, not on beatType. A template that matches no case records
        // nothing, and a null template makes the string switch throw NullPointerException.
        String biteType = bite.getTemplate();

        switch (biteType){
            case "DefaultIntro":
                // A button tap logs an internal link named for its destination, accounts or
                // financial tools. Otherwise the section name is set first and then
                // trackInformation is called with containerComponents.
                if(fromButton) {
                    if (toAccounts) {
                        analyticsTracker.trackInternalLink("view accts",
                                "mx pulse insights welcome details");
                    } else {
                        analyticsTracker.trackInternalLink("view fin tools",
                                "mx pulse insights welcome details");
                    }
                }else{
                    analyticsTracker.addSection("mx pulse insights welcome details");
                    analyticsTracker.trackInformation(containerComponents);
                }
                break;
            case "NewSubscription":
                if(fromButton) {
                    if (toAccounts) {
                        analyticsTracker.trackInternalLink("view accts",
                                "mx pulse insights new sub details");
                    } else {
                        analyticsTracker.trackInternalLink("view fin tools",
                                "mx pulse insights new sub details");
                    }
                }else{
                    analyticsTracker.addSection("mx pulse insights new sub details");
                    analyticsTracker.trackInformation(containerComponents);
                }
                break;
            case "SubscriptionDetected":
                if(fromButton) {
                    if (toAccounts) {
                        analyticsTracker.trackInternalLink("view accts",
                                "mx pulse insights sub detected details");
                    } else {
                        analyticsTracker.trackInternalLink("view fin tools",
                                "mx pulse insights sub detected details");
                    }
                }else{
                    analyticsTracker.addSection("mx pulse insights sub detected details");
                    analyticsTracker.trackInformation(containerComponents);
                }
                break;
            // Every case follows the same pattern and differs only in the section name it uses.
            case "BillAmountNotStandard":
                if(fromButton) {
                    if (toAccounts) {
                        analyticsTracker.trackInternalLink("view accts",
                                "mx pulse insights bp details");
                    } else {
                        analyticsTracker.trackInternalLink("view fin tools",
                                "mx pulse insights bp details");
                    }
                }else{
                    analyticsTracker.addSection("mx pulse insights bp details");
                    analyticsTracker.trackInformation(containerComponents);
                }
                break;
            case "SubscriptionPriceIncrease":
                if (fromButton) {
                    if (toAccounts) {
                        analyticsTracker.trackInternalLink("view accts",
                                "mx pulse insights sub amt increase details");
                    } else {
                        analyticsTracker.trackInternalLink("view fin tools",
                                "mx pulse insights sub amt increase details");
                    }
                }else{
                    analyticsTracker.addSection("mx pulse insights sub amt increase details");
                    analyticsTracker.trackInformation(containerComponents);
                }
                break;

        }
    }

}
