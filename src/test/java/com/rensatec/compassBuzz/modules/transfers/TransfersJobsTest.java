package com.rensatec.compassBuzz.modules.transfers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.rensatec.compassBuzz.ProcessSession;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.process.BaseTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeWithinBankSbaProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;
import com.rensatec.compassBuzz.modules.transfers.process.TransferListProcess;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import bankserver.BankServer;

/** Transfers between the customer's own accounts: made now, scheduled and canceled, and refused by the bank. */
@RunWith(RobolectricTestRunner.class)
public class TransfersJobsTest {
    private static BankServer bank;
    private final List<String> calls = new ArrayList<>();

    @BeforeClass
    public static void startBank() throws Exception {
        bank = ProcessSession.startBank();
    }

    @AfterClass
    public static void stopBank() {
        bank.stop();
    }

    /** Submits a one-time transfer from checking to savings with the process the transfer form builds for it. */
    private MakeWithinBankSbaProcess transfer(double amount, Date date) {
        MakeDomesticTransferProcess form = new MakeDomesticTransferProcess();
        form.getDestinationSelector().setSelectedAccount(new TransferAccount(ProcessSession.account("SAV")));
        MakeWithinBankSbaProcess process = new MakeWithinBankSbaProcess(form.getOriginSelector(), form.getDestinationSelector(),
                form.getAmountSubprocess(), form.getBusinessProcess(), false, null, null);
        process.onResume2();
        process.setTransferListener(ProcessSession.recorder(BaseTransferProcess.Listener.class, calls));
        process.startTransferFlow(new TransferAccount(ProcessSession.account("CHK")), new TransferAccount(ProcessSession.account("SAV")),
                amount, date, InternalConstants.TransferKind.WITH_BANK_OWN_ACCOUNT, InternalConstants.PaymentType.STANDARD,
                null, null, null, "", "ONE_TIME", false, 0, null);
        return process;
    }

    /** The transfer activity list as its screen loads it, and the transfer with the given reference in it. */
    private static Transfer listed(TransferListProcess list, String reference) {
        List<String> loaded = new ArrayList<>();
        list.onResume2();
        list.setSelectionListener(ProcessSession.recorder(TransferListProcess.TransferSelectionListener.class, loaded));
        list.refresh();
        ProcessSession.await(() -> loaded.contains("onRefreshed"));
        for (Transfer transfer : list.getTransfers()) {
            if (reference.equals(transfer.getReferenceNumber())) return transfer;
        }
        throw new AssertionError("transfer " + reference + " is not listed");
    }

    @Test
    public void transferBetweenOwnAccountsMovesTheMoney() throws Exception {
        ProcessSession.signOn();
        double checking = ProcessSession.account("CHK").getAvailableBalanceAmount();
        double savings = ProcessSession.account("SAV").getAvailableBalanceAmount();
        MakeWithinBankSbaProcess made = transfer(125.0, new Date());
        ProcessSession.await(() -> calls.contains("onComplete"));
        assertEquals(checking - 125, ProcessSession.account("CHK").getAvailableBalanceAmount(), 0.001);
        assertEquals(savings + 125, ProcessSession.account("SAV").getAvailableBalanceAmount(), 0.001);
        assertEquals("transfer to savings x5678 -125.0", latest("CHK"));
        assertEquals("transfer from checking x1234 125.0", latest("SAV"));
        Transfer listed = listed(new TransferListProcess(new TransferActivitiesFilterProcess()), made.getTransferId());
        assertEquals(InternalConstants.RecurringPaymentStatus.POSTED, listed.getTransferStatus());
        assertEquals(125.0, listed.getAmount(), 0.001);
    }

    /** The account's newest transaction as its detail screen lists it. */
    private static String latest(String key) {
        CompassAccountTransaction newest = ProcessSession.transactions(key).get(0);
        return newest.getDescription().toLowerCase() + " " + newest.getAmount();
    }

    @Test
    public void canceledScheduledTransferIsCanceledAndMovesNoMoney() throws Exception {
        ProcessSession.signOn();
        double checking = ProcessSession.account("CHK").getAvailableBalanceAmount();
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 10);
        MakeWithinBankSbaProcess made = transfer(40.0, later.getTime());
        ProcessSession.await(() -> calls.contains("onComplete"));
        TransferListProcess list = new TransferListProcess(new TransferActivitiesFilterProcess());
        Transfer scheduled = listed(list, made.getTransferId());
        assertEquals(InternalConstants.RecurringPaymentStatus.SCHEDULED, scheduled.getTransferStatus());
        List<String> deleted = new ArrayList<>();
        list.setDeleteListener(ProcessSession.recorder(TransferListProcess.TransferDeleteListener.class, deleted));
        list.selectTransfer(scheduled);
        list.deleteTransfer(true);
        ProcessSession.await(() -> deleted.contains("onTransferDeleted true"));
        assertEquals(InternalConstants.RecurringPaymentStatus.CANCELED,
                listed(new TransferListProcess(new TransferActivitiesFilterProcess()), made.getTransferId()).getTransferStatus());
        assertEquals(checking, ProcessSession.account("CHK").getAvailableBalanceAmount(), 0.001);
    }

    @Test
    public void transferAboveTheBalanceShowsTheBanksRefusal() throws Exception {
        Activity screen = ProcessSession.signOn();
        double checking = ProcessSession.account("CHK").getAvailableBalanceAmount();
        transfer(checking + 1, new Date());
        ProcessSession.await(() -> ProcessSession.texts(screen).contains("The account has not enough funds."));
        assertFalse(calls.contains("onComplete"));
        assertEquals(checking, ProcessSession.account("CHK").getAvailableBalanceAmount(), 0.001);
    }
}
