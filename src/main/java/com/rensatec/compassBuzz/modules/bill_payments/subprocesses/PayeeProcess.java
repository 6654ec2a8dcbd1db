/*
 * Manages the account-selection step of a bill payment. It holds a primary selected account or,
 * when useAltAccount is set, a secondary one, plus an account list, a receipt text and a captured
 * image with its source. Choosing a primary account pushes the matching e-bill and payee into the
 * parent MakeBillPaymentProcess, turns autopay off, clears error entries and resets both
 * listeners. The account list comes from the application's bill-pay cache through loadAccounts, or
 * from setAccounts, which replaces a selection no longer in the list. PayeeListener receives
 * account-list and payee events, and AccountListener receives account, image and reset events.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

import java.util.ArrayList;

public class PayeeProcess extends InputUnitSubprocess {

    private boolean useAltAccount;
    private TransferAccount selectedAccount;
    private TransferAccount secondaryAccount;
    private String receiptText;
    private Bitmap captureBitmap;
    private String errorMessage;
    private ArrayList<TransferAccount> accounts;

    private PayeeListener payeeListener;
    private AccountListener accountListener;

    private ImageSource imageSource;

    public PayeeProcess(String nextStep, boolean optionalStep, OtpProcess globalOtpProcess, String errorMessage) {
        super(nextStep, optionalStep, globalOtpProcess);

        this.errorMessage = errorMessage;
        imageSource = ImageSource.UNKNOWN;
    }

    /**
     * Unlike the sibling steps, this starts by clearing old error entries. A required step fails
     * with errorMessage when the account for the current mode is missing: selectedAccount
     * normally, secondaryAccount when useAltAccount is set. No listener is notified here.
     */
    @Override
    public boolean isValid() {
        clearEntries();
        description = "";
        boolean valid = true;

        if (!optional && !useAltAccount) {
            if (selectedAccount == null) {
                valid = false;
                addEntry(PayeeField.PAYEE.i);
                if(StringUtils.isEmpty(description)) {
                    description = errorMessage;
                }
            }
        }else if(!optional && useAltAccount){
            if(secondaryAccount == null){
                valid = false;
                addEntry(PayeeField.PAYEE.i);
                if(StringUtils.isEmpty(description)) {
                    description = errorMessage;
                }
            }
        }
        return valid;
    }

    @Override
    protected void notifyChanged() {
        if (accountListener != null) {
            accountListener.onAccountChanged();
        }
    }

    @Override
    public String getSummary() {
        if (!useAltAccount && selectedAccount != null) {
            return selectedAccount.getSummary();
        } else {
            if (useAltAccount && secondaryAccount != null) {
                return secondaryAccount.getSummary();
            }
            return null;
        }
    }

    public enum PayeeField {
        PAYEE(0);

        public int i;

        PayeeField(int i) {
            this.i = i;
        }
    }

    public enum ImageSource { PAYEE, CAPTURE, GALLERY, UNKNOWN }

    public interface AccountListener {
        void onAccountChanged();
        void onImageChanged();
        void onAccountReset();
    }

    /**
     * Stores only on change and, unlike the other setters, leaves error entries alone.
     */
    public void setReceiptText(String text) {
        if ((receiptText == null && text != null) || (receiptText != null && !receiptText.equals(text))) {
            receiptText = text;
        }
    }

  public interface PayeeListener {
        void onAccountsLoaded(ArrayList<TransferAccount> accounts);
        void onAccountsCleared();
        void onListUpdated();
        void onBillSelected();
        void onPayeeChanged();
        void onPayeeReset();
        void onPayeeError();
  }

  public void setPayeeListener(PayeeListener listener) {
        payeeListener = listener;
  }

    public void setAccountListener(AccountListener listener) {
        accountListener = listener;
    }

    public Bitmap getBitmap() {
        return captureBitmap;
    }

    public FiservEBill getSelectedBill() {
       MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
       return process.getEbill();
    }

    public FiservPayee getSelectedPayee() {
      MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
      return process.getSelectedPayee();
    }

    public AccountListener getAccountListener() {
        return accountListener;
    }

    public PayeeListener getPayeeListener() {
        return payeeListener;
    }

    public ImageSource getImageSource() {
        return imageSource;
    }

    public TransferAccount getSelectedAccount() {
        return selectedAccount;
    }

    public ArrayList<TransferAccount> getAccounts() {
        return accounts;
    }

    public boolean hasAccounts() {
        return accounts != null && accounts.size() > 0;
    }

    /**
     * Does nothing, not even reading the cache, when no PayeeListener is set.
     */
    public void loadAccounts() {
        if (payeeListener != null) {
            accounts = application.getBillPayCache().getPayeeAccounts();
            payeeListener.onAccountsLoaded(accounts);
        }
    }

    public void notifyListeners() {
        if (accountListener != null) {
            accountListener.onAccountReset();
        }

        if (payeeListener != null) {
            payeeListener.onPayeeReset();
        }
    }

    /**
     * The selection is kept if it is still in the list. Otherwise a one-account list supplies that
     * account; with several, the last account whose payee id matches the current e-bill's payee id
     * is chosen. An empty list or no match clears the selection. The list must be non-null
     * whenever an account is already selected.
     */
    public void setAccounts(ArrayList<TransferAccount> value) {
        accounts = value;

        if (selectedAccount != null && !accounts.contains(selectedAccount)) {
          TransferAccount newAcct = null;
          if(accounts.size() == 1){
            newAcct = accounts.get(0);
          } else if(accounts.size() > 1){
            MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;
            if(process.getEbill() != null) {
              for (final TransferAccount acct : value) {
                if (process.getEbill().getPayeeId().equals(acct.getPaymentPayee().getPayeeId())) {
                  newAcct = acct;
                }
              }
            }
          }
          setSelectedAccount(newAcct);
        }
    }

    /**
     * A null bitmap or encoded string only drops the stored bitmap, leaving entries, image source
     * and listeners unchanged. The encoded string is checked but not stored.
     */
    public void setImage(Bitmap bitmap, String encodedString, ImageSource source) {
        if (bitmap == null || encodedString == null) {
            captureBitmap = null;
            return;
        }
        clearEntries();
        captureBitmap = bitmap;
        imageSource = source;
        if (accountListener != null) {
            accountListener.onImageChanged();
        }
    }

    public void setImageSource(ImageSource imageSource) {
        this.imageSource = imageSource;
    }

    /**
     * Ignored while useAltAccount is set or when the value is unchanged.
     */
    public void setSelectedAccount(TransferAccount value) {
        if (!useAltAccount &&
            ((selectedAccount == null && value != null) || (selectedAccount != null && !selectedAccount.equals(value)))) {
            selectedAccount = value;

            MakeBillPaymentProcess process = (MakeBillPaymentProcess) procedureUnit;

            process.setAutopay(false);

            boolean set = false;
            // When the cache has bills, the last bill whose payee id matches the account's payee
            // becomes the flow's e-bill, or null when none matches. With no cached bills, the
            // flow's e-bill is left as it was.
            if (application.getBillPayCache() != null && application.getBillPayCache().getBills() != null && application.getBillPayCache().getBills().size() > 0){
                for(FiservEBill ebill: application.getBillPayCache().getBills()){
                    if (value != null && value.getPaymentPayee() != null
                            && ebill.getPayeeId().equals(value.getPaymentPayee().getPayeeId())) {
                        process.setEbillData(ebill);
                        set = true;
                    }
                }
                if (!set) {
                    process.setEbillData(null);
                }
            }

            // An account without a payment payee clears the payee id and payee in the flow.
            if (value != null && value.getPaymentPayee() != null){
              process.setPayeeId(value.getPaymentPayee().getPayeeId());
              process.setPayee(value.getPaymentPayee());
            }else{
              process.setPayeeId(null);
              process.setPayee(null);
            }

            clearEntries();
            notifyListeners();
        }
    }

    public void setSecondaryAccount(TransferAccount value) {
        // Only a change is stored and clears error entries; the parent flow is not touched.
        if ((secondaryAccount == null && value != null) || (secondaryAccount != null && !secondaryAccount.equals(value))) {
            secondaryAccount = value;
            clearEntries();
        }
    }

}
