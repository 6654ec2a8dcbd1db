/*
 * Stand-in for the bank's server (see BankServer): the endpoints of check deposits, business approvals and CDs.
 */
package bankserver;

import static bankserver.BankServer.*;

public class Deposits implements BankServer.Module {
    private final BankServer bank;

    Deposits(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            default: return null;
        }
    }
}
