/*
 * Fetches a photographed bill's transaction by picture id, along with the user's payee list. It
 * exposes the extracted bill details and the payee that matches the one chosen in an add-payee
 * flow. loadPictureTransaction starts the fetch, and notificationPosted receives both the picture
 * and the payee-list results by operation name, stores them and notifies a PayeeListener.
 * setContextPayee must run before a payee-list result arrives, since matching reads the context
 * payee's id.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.billpayments.PictureBillPaymentExtractedInfo;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeListOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PictureTransactionOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class PictureBillPaymentProcess extends BaseProcess {

    private String pictureId;
    private PictureTransactionOperation pictureTransaction;
    private PayeeListOperation payeeList;
    private PictureBillPaymentExtractedInfo extractedInfo;
    private PayeeListener listener;
    private FiservPayee contextPayee;
    private FiservPayee selectedPayee;
    private ArrayList<FiservPayee> payees;

    public PictureBillPaymentProcess(String pictureId) {
        super.setTag("PictureBillPaymentSBAProcess-" + System.currentTimeMillis());
        this.pictureId = pictureId;
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject(this);
    }

    /**
     * Hands this process to a new AddCompanyPayeeProcess.
     */
    public AddCompanyPayeeProcess createPayeeSelector() {
        return new AddCompanyPayeeProcess(this);
    }

    public FiservPayee getContextPayee() {
        return contextPayee;
    }

    public PictureBillPaymentExtractedInfo getExtractedInfo() {
        return extractedInfo;
    }

    public FiservPayee getSelectedPayee() {
        return selectedPayee;
    }

    public ArrayList<FiservPayee> getPayees() {
        return payees;
    }

    /**
     * Keeps the first payee whose id equals the context payee's id. The selection is reset first,
     * so a list with no match leaves it null and the listener is not called. The payees are copied
     * into a new list.
     */
    public void onPayeeListLoaded(PayeeListOperation response) {
        selectedPayee = null;
        ArrayList<FiservPayee> payeeList = response.getPayees();
        String payeeId = contextPayee.getPayeeId();

        for (FiservPayee p : payeeList) {
            if (selectedPayee == null) {
                if (p.getPayeeId().equals(payeeId)) {
                    selectedPayee = p;
                }
            }

        }

        payees = new ArrayList<>(payeeList);

        if (selectedPayee != null) {
            notifyPayeeFound();
        }
    }

    public void notifyPayeeFound() {
        if (listener != null) {
            listener.onPayeeFound();
        }
    }

    public void notifyPictureLoaded() {
        if (listener != null) {
            listener.onPictureLoaded();
        }
    }

    /**
     * The payee taken from the flow is the one onPayeeListLoaded later looks for.
     */
    public void setContextPayee(BasePayeeAddFlow flow) {
        this.contextPayee = flow.getPayee();
    }

    /**
     * Set the listener to be used by this process
     *
     * @param listener the callback reference
     */
    public void setListener(PayeeListener listener) {
        this.listener = listener;
    }

    /**
     * Reuses the previous operation when its image equals pictureId, so a repeat call sends no
     * request. A differing image, or no previous operation, starts a new
     * PictureTransactionOperation.
     */
    public void loadPictureTransaction() {
        if (pictureTransaction != null) {
            String pic = pictureTransaction.getImage();
            if (!pictureId.equals(pic)) {
                pictureTransaction = null;
            }
        }

        if (pictureTransaction == null) {
            pictureTransaction = new PictureTransactionOperation(app, pictureId);
            executeOperation(pictureTransaction);
        }
    }

    @Override
    public String notificationPosted(String path, Object data) {
        String operation = super.notificationPosted(path, data);

        if (operation.equals("PictureTransactionSBAOperation")) {
            // handle the controller's response
            JSONParser parser = JSONParserResponse.getJSONParser(data);

            if (parser instanceof PictureTransactionOperation) {
                // The parsed response replaces the operation that was started, so
                // loadPictureTransaction later compares this response's image.
                pictureTransaction = (PictureTransactionOperation) parser;
                if (!pictureTransaction.hasError()) {
                    extractedInfo = pictureTransaction.getExtractedInfo();
                    notifyPictureLoaded();
                } else {
                    alertHelper.showError(pictureTransaction.getErrorMessage());
                }
            }
        } else if (operation.equals("PayeeListSBAOperation")) {
            // handle the controller's response
            JSONParser parser = JSONParserResponse.getJSONParser(data);

            if (parser instanceof PayeeListOperation) {
                payeeList = (PayeeListOperation) parser;
                // An error in the payee list shows no message; payees and selection keep their
                // previous values.
                if (!payeeList.hasError()) {
                    onPayeeListLoaded(payeeList);
                }
            }
        }

        return operation;
    }

    /**
     * PayeeListener interface for the callbacks
     */
    public interface PayeeListener {
        void onPayeeFound();

        void onPictureLoaded();
    }
}
