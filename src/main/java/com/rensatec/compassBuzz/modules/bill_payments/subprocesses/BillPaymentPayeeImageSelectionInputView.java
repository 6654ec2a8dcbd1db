package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

/**
 * Payee step of a bill payment: the payee is either picked from the saved payees or read from a
 * photo of the bill, taken with the camera or chosen from the album.
 */
public class BillPaymentPayeeImageSelectionInputView extends InputUnitView implements PayeeProcess.AccountListener {

    protected CustomButton imageSelectionCameraButton;
    protected CustomButton imageSelectionAlbumButton;
    protected CustomRadioGroup optionsRadioGroup;
    protected ImageView capturedImageView;
    protected CustomButton addCompanyButton;
    protected CustomButton addPersonButton;
    protected TextView selectionCombo;
    protected FrameLayout dropDownLayout;
    protected TextView floatingHint;

    private PayeeProcess presenter;

    public BillPaymentPayeeImageSelectionInputView(BaseActivity activity, InputUnitSubprocess presenter) {
        super(activity, presenter);
        // The subprocess must be a PayeeProcess, or this cast throws.
        this.presenter = (PayeeProcess) presenter;
        this.presenter.setAccountListener(this);
        setupViews();
    }

    private void setupViews() {
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_bill_payee_image_selection, this);
        // Binding has to come before the calls below, which all use the bound views.
        ButterKnife.bind(this, view);
        // Only CAPTURE and GALLERY show the camera and album buttons; any other source shows the
        // payee drop-down.
        boolean fromImage = presenter.getImageSource() == PayeeProcess.ImageSource.CAPTURE
                || presenter.getImageSource() == PayeeProcess.ImageSource.GALLERY;
        showImageOptions(fromImage);
        onAccountChanged();
        onImageChanged();
    }

    private MakeBillPaymentProcess getPaymentProcess() {
        // This view only works inside a MakeBillPaymentProcess, or this cast throws.
        return (MakeBillPaymentProcess) presenter.procedureUnit;
    }

    private void showImageOptions(boolean fromImage) {
        imageSelectionCameraButton.setVisibility(fromImage ? View.VISIBLE : View.GONE);
        imageSelectionAlbumButton.setVisibility(fromImage ? View.VISIBLE : View.GONE);
        // The captured image shows only in image mode and only once a bitmap exists.
        capturedImageView.setVisibility(fromImage && presenter.getBitmap() != null ? View.VISIBLE : View.GONE);
        dropDownLayout.setVisibility(fromImage ? View.GONE : View.VISIBLE);
    }

    protected void onImageSelectionCameraButtonClick() {
        // With no payee listener the camera click does nothing.
        if (presenter.getPayeeListener() != null) {
            presenter.getPayeeListener().onBillSelected();
        }
    }

    protected void onImageSelectionAlbumButtonClick() {
        getPaymentProcess().onGallerySelected();
    }

    protected void onAddCompanyButtonClick() {
        // With no listener set the click is ignored; the same holds for the two handlers below.
        if (getPaymentProcess().listener != null) {
            getPaymentProcess().listener.openNewPayeeForm();
        }
    }

    protected void onAddPersonButtonClick() {
        if (getPaymentProcess().listener != null) {
            getPaymentProcess().listener.openAddPayeeForm();
        }
    }

    protected void onAccountSelectionComboClick2() {
        if (getPaymentProcess().listener != null) {
            getPaymentProcess().listener.showPayeeSelector(getPaymentProcess().getPayeeSubprocess().getAccounts());
        }
    }

    /**
     * Only the checked side acts, so the unchecked event of the other radio button does not switch
     * the mode back.
     */
    protected void takeRadioButtonCheckedChanged(boolean checked) {
        if (checked) {
            presenter.setImageSource(PayeeProcess.ImageSource.CAPTURE);
            showImageOptions(true);
        }
    }

    protected void payeeRadioButtonCheckedChanged(boolean checked) {
        if (checked) {
            presenter.setImageSource(PayeeProcess.ImageSource.PAYEE);
            showImageOptions(false);
        }
    }

    @Override
    public void onAccountChanged() {
        TransferAccount account = presenter.getSelectedAccount();
        // An account without a payment payee counts as no selection: the combo is cleared and its
        // floating hint hidden.
        if (account != null && account.getPaymentPayee() != null) {
            selectionCombo.setText(account.getPaymentPayee().displayName());
            floatingHint.setVisibility(View.VISIBLE);
        } else {
            selectionCombo.setText("");
            floatingHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageChanged() {
        // A null bitmap leaves the image view as it is; hiding it is left to showImageOptions.
        if (presenter.getBitmap() != null) {
            capturedImageView.setImageBitmap(presenter.getBitmap());
            capturedImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAccountReset() {
        // A reset only redraws the selection, which shows as empty when no account is left.
        onAccountChanged();
    }
}
