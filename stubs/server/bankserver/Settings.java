/*
 * Stand-in for the bank's server (see BankServer): the endpoints of profile and security settings, travel notices, rewards and new products.
 */
package bankserver;

import static bankserver.BankServer.*;

public class Settings implements BankServer.Module {
    private final BankServer bank;

    Settings(BankServer bank) {
        this.bank = bank;
    }

    @Override
    public Object answer(BankServer.Call call) {
        switch (call.path) {
            default: return null;
        }
    }
}
