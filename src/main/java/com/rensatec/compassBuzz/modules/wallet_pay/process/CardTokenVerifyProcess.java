/*
 * Starts a CardTokenVerifyOperation with raw wallet data. When its notification arrives, it either
 * shows the operation's error or hands a card key to the VerifyResultListener.
 */
package com.rensatec.compassBuzz.modules.wallet_pay.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.wallet_pay.cardtoken.CardTokenVerifyOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class CardTokenVerifyProcess extends BaseProcess {
	
	private VerifyResultListener verifyListener;
	
	public interface VerifyResultListener {
		
		public void onCardSelected(String cardKey);
	}
	
	public CardTokenVerifyProcess() {
		
		super.setTag("WalletCardTokenVerifyProcess-" + System.currentTimeMillis());
	}
	
	@Override
	protected void injectDependencies(AppComponent2 processComponent) {
		
		processComponent.inject17(this);
	}

	/**
	 * Zero verified cards counts as a failure even without an error, and the error message shown
	 * then comes from the operation.
	 */
	private void handleVerifyResult(CardTokenVerifyOperation operation) {
		
		if (operation.hasError() 
				|| operation.getVerifiedCards().size() == 0) {
			
			alertHelper.showError(
					operation.getErrorMessage());
		} else {
			
			// The key passed is the one from the last card parsed; verifyListener must be set
			// before the reply arrives.
			verifyListener.onCardSelected(operation.getCardKey());
		}
	}
	
	public void setVerifyListener(VerifyResultListener verifyListener) {
		
		this.verifyListener = verifyListener;
	}
	
	public void startVerification(String responseData) {
		executeOperation(new CardTokenVerifyOperation(app, responseData));
	}

	@Override
	public String notificationPosted(String msgId, Object response) {
		
		msgId = super.notificationPosted(msgId, response);

		// The parser is fetched for every message but is cast only in the matching case.
		JSONParser jsonParser = JSONParserResponse.getJSONParser(response);
		
		switch (msgId) {
		
			case "WalletCardTokenVerifyOperation":
				
				handleVerifyResult((CardTokenVerifyOperation) jsonParser);
				
				break;
		}
		
		return msgId;
	}
}
