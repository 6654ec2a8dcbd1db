package com.rensatec.compassBuzz.modules.transfers.process;

/**
 * The transfers dashboard's flow. Its listener is told the marketing URL that a campaign resolved
 * to.
 */
public class TransferDashboardProcess {

	/**
	 * A single method, so a lambda can serve as the listener.
	 */
	public interface Listener {
		void onUrlResult(String url);
	}
}
