/*
 * Fetches the front and back images of a deposited check, sending the account key and both image
 * ids from CheckImages. A successful response carries each side as Base64 text. parseResponse
 * passes each text with factor 0.66 to BitmapUtils.scaleBase64Bitmap and keeps the resulting
 * Bitmap. The transaction given to the constructor is not sent; it is held and returned by
 * getTransaction.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckImagesOperation extends ErrorHandlingOperation {

	private CompassAccount account;
	private CheckImages checkImages;
	private Bitmap frontImage;
	private Bitmap backImage;
	private CompassAccountTransaction transaction;
	
	/**
	 * Constructs the operation.
	 * @param application
	 */
	public CheckImagesOperation(BuzzApplication application, CompassAccountTransaction transaction, CompassAccount account, CheckImages checkImages) {
		super(application);
		this.transaction = transaction;
		this.account = account;
		this.checkImages = checkImages;
	}

	public Bitmap getBackImage() {
		return backImage;
	}

	public Bitmap getFrontImage() {
		return frontImage;
	}
	
	public CompassAccountTransaction getTransaction() {
		return transaction;
	}

	@Override
	protected void configureRequest() {
		JSONObject jsonRequest = new JSONObject();

		try {
			
			BaseJsonOperation.putStringIfPresent(jsonRequest, "accountKey", account.getKeyNumber(), true);
			
			BaseJsonOperation.putStringIfPresent(jsonRequest, "frontImageID", checkImages.getFrontImageID(), true);
			
			BaseJsonOperation.putStringIfPresent(jsonRequest, "backImageID", checkImages.getBackImageID(), true);
			
		} catch (JSONException e) {
		}

		String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}


	@Override
	protected void parseResponse() throws JSONException {

		super.parseResponse();
		
		// Both images are reset before any reading, so an error response or a missing body leaves
		// them null instead of showing images from an earlier parse.
		frontImage = null;
		backImage = null;
		
		if (jsonBody != null && !hasError()) {
			String frontImageB64 = JSONParser.optString(jsonBody, "frontImageBase64");
			// The two sides are handled independently. When a side's text is null, or BitmapUtils
			// returns null for it, only that image stays null.
			if (frontImageB64 != null) {
				Bitmap bitmap = BitmapUtils.scaleBase64Bitmap(frontImageB64, 0.66);
				if (bitmap != null) {
					frontImage = bitmap;
				}
			}
			
			String backImageB64 = JSONParser.optString(jsonBody, "backImageBase64");
			if (backImageB64 != null) {
				Bitmap bitmap = BitmapUtils.scaleBase64Bitmap(backImageB64, 0.66);
				if (bitmap != null) {
					backImage = bitmap;
				}
			}
		}		
	}
	
	@Override
	public void initialize() {
		super.initialize();
		
		notificationToPost = "TransactionCheckImagesSBAOperation";
		requestId = lookupMessage(60);
	}
}
