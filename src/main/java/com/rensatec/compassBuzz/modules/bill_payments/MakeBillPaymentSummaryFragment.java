/*
 * Shows the receipt of a submitted bill payment, read through a PaymentSummaryPresenter that
 * onViewCreated creates from the activity model and the arguments. refresh copies the presenter's
 * summary, payee label, amount and due date into the views. It shows the e-bill button and its
 * message only when the flag from setEbillEnabled and the presenter's company-payee check both
 * hold. The menu gains a share item, which renders the receipt layout to a bitmap for the
 * presenter. Close, from the menu or the button, ends through presenter.finishWithResult, and the
 * e-bill button starts a load whose callback, onReceiptClosed, launches EbillEnrollActivity.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentSummaryPresenter;

/**
 * Receipt of a submitted bill payment. It reads the finished payment from the process found under
 * its saved state key, and offers the e-bill enrollment of the payee when that is enabled.
 */
public class MakeBillPaymentSummaryFragment extends BaseFragment implements PaymentSummaryPresenter.PaymentSummaryView {

    LinearLayout captureLinearLayout;
    TextView sourceTextView;
    TextView transferDate;
    TextView destinationTextView;
    TextView getEbillInfoMsg;
    LinearLayout additionalInfoLayout;
    CustomButton closeButton;
    CustomButton getEbillButton;
    ImageView destinationImageView;
    ScrollView scrollView;
    TextView amountTextView;
    TextView toAccountLabel;
    TextView fromAccountLabel;

    HolidayCalendar holidayCalendar;

    private PaymentSummaryPresenter presenter;
    /**
     * Defaults to false, so the e-bill offer stays hidden unless setEbillEnabled(true) is called
     * before refresh runs.
     */
    private boolean ebillEnabled;

    public static MakeBillPaymentSummaryFragment newInstance() {
        return new MakeBillPaymentSummaryFragment();
    }

    public void setEbillEnabled(boolean ebillEnabled) {
        this.ebillEnabled = ebillEnabled;
    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // The menu is being built when this runs: refreshing it from here would build it again, without end.
        menuItemGroups.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
        return menuItemGroups;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Share and close are told apart by comparing the label resource id with each icon's code;
        // an unknown item returns false.
        if (item.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            // The receipt is captured when share is tapped, so the image shows whatever refresh
            // last wrote into the layout.
            presenter.onShareReceipt(captureReceipt());
            return true;
        } else if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            presenter.finishWithResult();
            return true;
        }
        return false;
    }

    protected void onCloseButtonClick() {
        presenter.finishWithResult();
    }

    /**
     * Loads the payee's e-bill enrollment details; onReceiptClosed opens the enrollment once they
     * have arrived.
     */
    protected void onGetEbillButtonClick() {
        presenter.loadReceipt();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setLifecycleCallbacks(presenter = new PaymentSummaryPresenter(getActivityModel(), getArguments(), this));
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showMakeBillPaymentSummary(this);
    }

    @Override
    public void refresh() {
        sourceTextView.setText(presenter.getSummaryText());
        destinationTextView.setText(presenter.getPayeeLabel());
        amountTextView.setText(presenter.getAmountText());
        if (presenter.getDueDate() != null) {
            transferDate.setText(DateFormatter.getInstance(presenter.getDueDate()).formatLocal("MM/dd/yyyy"));
        }
        destinationImageView.setImageResource(R.drawable.icn_bill_pay);
        // Both conditions must hold: with the flag set but a payee that is not a company the
        // result is GONE. The button and its message always share one visibility.
        int ebillVisibility = ebillEnabled && presenter.isCompanyPayee() ? View.VISIBLE : View.GONE;
        getEbillButton.setVisibility(ebillVisibility);
        getEbillInfoMsg.setVisibility(ebillVisibility);
    }

    /**
     * The enrollment details are loaded: the e-bill enrollment starts with the process that holds
     * them.
     */
    @Override
    public void onReceiptClosed() {
        Intent intent = new Intent(activity, EbillEnrollActivity.class);
        // The extra is stored under the string "EbillEnrollActivity", and the receiving activity
        // has to read it under that same key.
        intent.putExtra("EbillEnrollActivity", presenter.getReceiptText());
        startActivity(intent);
    }

    private Bitmap captureReceipt() {
        // The bitmap takes the layout's current size, so capture needs a measured layout;
        // Bitmap.createBitmap throws IllegalArgumentException for a zero width or height.
        // ARGB_8888 uses four bytes per pixel, so 1080 by 2000 pixels is about 8.6 MB.
        Bitmap bitmap = Bitmap.createBitmap(captureLinearLayout.getWidth(), captureLinearLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing onto a Canvas backed by the bitmap renders the layout and its children into the
        // image without changing the screen.
        captureLinearLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public String getSavedStateKey() {
        // A fixed literal, so renaming the class leaves the key the process is stored under
        // unchanged.
        return "MakeBillPaymentSummaryFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_make_bill_payment_summary;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.MAKE_BILL_PAYMENT_PROCESS_PAY_BILL);
    }
}
