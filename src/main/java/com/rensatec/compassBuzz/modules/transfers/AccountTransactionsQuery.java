/*
 * Declares an empty interface, so implementing it adds no methods or behavior.
 */
package com.rensatec.compassBuzz.modules.transfers;

public interface AccountTransactionsQuery {
}
