/*
 * Requests the images for one account transaction and decodes them according to the transaction's
 * image type. initialize picks the endpoint from that type. configureRequest describes the
 * transaction in the JSON body: account key, amount, block number, check number and date. For a
 * "CHECK" transaction, parseResponse fills a front and a back bitmap scaled to 66 percent. For
 * other types it fills a list of CheckImages entries built by parseCheckImage. Whichever outputs
 * that branch does not fill stay null after each parse.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class CheckImagesOperation2.
 */
public class CheckImagesOperation2 extends ErrorHandlingOperation {

	// Input members
	private CompassAccount account;
	/**
	 * Its image type decides both the endpoint and the parsing branch, and each parsed CheckImages
	 * entry is linked to it.
	 */
	private CompassAccountTransaction transaction;

	// Output members
	private Bitmap frontImage;
	/**
	 * Set only for "CHECK" transactions whose reply carries an image that decodes; otherwise null.
	 */
	private Bitmap backImage;
	/**
	 * Filled only on the non-"CHECK" branch of a reply without an error; otherwise null.
	 */
	private ArrayList<CheckImages> checkImages;

	/**
	 * Instantiates a new check images operation.
	 * 
	 * @param application
	 *            the application
	 * @param account
	 *            the account
	 * @param transaction
	 *            the transaction
	 */
	public CheckImagesOperation2(BuzzApplication application, CompassAccount account, CompassAccountTransaction transaction) {
		super(application);
		this.account = account;
		this.transaction = transaction;
	}

	// Parsing
	private CheckImages parseCheckImage(JSONObject checkImageObject) {
		// A null array slot gives null, which parseResponse skips instead of adding.
		CheckImages checkImage = null;
		if (checkImageObject != null) {
			String imageID = JSONParser.optString(checkImageObject, "imageID");
			String routingNr = JSONParser.optString(checkImageObject, "routingNr");
			String amountStr = JSONParser.optString(checkImageObject, "amount");
			// The amount stays NaN when the field is missing or empty, so an absent amount can be
			// told apart from a real 0.00.
			double amount = Double.NaN;
			if(amountStr != null && !amountStr.equals("")) {
				amount = FormatUtils.parseDecimal(amountStr);
			}
			String accountNr = JSONParser.optString(checkImageObject, "accountNr");
			String checkNr = JSONParser.optString(checkImageObject, "checkNr");
			String frontImageID = JSONParser.optString(checkImageObject, "frontImageID");
			String backImageID = JSONParser.optString(checkImageObject, "backImageID");
			boolean checkImageFlag = FormatUtils.parseFlag(JSONParser.optString(checkImageObject, "checkImage"));

			checkImage = new CheckImages(transaction, imageID, routingNr, accountNr, Double.valueOf(amount), checkNr,
					frontImageID, backImageID, checkImageFlag, null, null, null);
		}
		return checkImage;
	}

	public CompassAccount getAccount() {
		return account;
	}

	/**
	 * Gets the a check image of the back of the check image.
	 * 
	 * @return the back check image
	 */
	public Bitmap getBackImage() {
		return backImage;
	}

	/**
	 * Gets the a check image of the front of the check image.
	 * 
	 * @return the front check image
	 */
	public Bitmap getFrontImage() {
		return frontImage;
	}

	/**
	 * Gets the all check images related to an account.
	 * 
	 * @return the check images
	 */
	public ArrayList<CheckImages> getCheckImages() {
		return checkImages;
	}

	/**
	 * Gets the transaction.
	 * 
	 * @return the transaction
	 */
	public CompassAccountTransaction getTransaction() {
		return transaction;
	}

	// -----------------------------------------------------------------------------------------------------------
	// Input methods
	// -----------------------------------------------------------------------------------------------------------
	@Override
	protected void configureRequest() {

		JSONObject bodyJSON = new JSONObject();
		try {

			// Account key
			BaseJsonOperation.putStringIfPresent(bodyJSON, "accountKey", account.getKeyNumber(), true);

			// Amount
			BaseJsonOperation.putStringIfPresent(bodyJSON, "amount",
					Double.toString(transaction.getAmount()), true);

			// Block Nr
			BaseJsonOperation.putStringIfPresent(bodyJSON, "blockNr", transaction.getBlockNumber(),true);

			// Check Nr
			String checkNr = transaction.getCheckNumber();
			// An empty check number is sent as "0000", so checkNr is present in every request
			// body.
			if (StringUtils.isEmpty(checkNr)) {
				checkNr = "0000";
			}
			BaseJsonOperation.putStringIfPresent(bodyJSON, "checkNr", checkNr, true);

			// Date
			String date = FormatUtils.formatLocalDate(transaction.getDate());
			// The transaction date goes out in the format produced by FormatUtils.formatLocalDate.
			BaseJsonOperation.putStringIfPresent(bodyJSON, "date", date, true);

		} catch (JSONException e) {
		}

		final String body = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJSON);
		requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		// Clearing all outputs first means an error reply or missing body leaves them null, not
		// holding a previous run's values.
		this.checkImages = null;
		this.frontImage = null;
		this.backImage = null;

		if (jsonBody != null && !hasError()) {
			// This test matches the one initialize uses to pick the endpoint, so each reply is
			// read in the shape its endpoint returns.
			if("CHECK".equals(transaction.getImageType())) {
				String encodedFrontImage = JSONParser.optString(jsonBody, "frontImage");
				if (encodedFrontImage != null) {
					// Decoded bitmaps are scaled by 0.66. If a decode returns null, the field
					// stays null.
					final Bitmap frontCheckImage = BitmapUtils.scaleBase64Bitmap(encodedFrontImage, 0.66);
					if (frontCheckImage != null) {
						this.frontImage = frontCheckImage;
					}
				}
				String encodedBackImage = JSONParser.optString(jsonBody, "backImage");
				if (encodedBackImage != null) {
					final Bitmap backCheckImage = BitmapUtils.scaleBase64Bitmap(encodedBackImage, 0.66);
					if (backCheckImage != null) {
						this.backImage = backCheckImage;
					}
				}
			} else {
				// Total Number 
				String numberOfImagesStr = JSONParser.optString(jsonBody, "numberOfImages");
				// The loop count comes from the array's length, not from the numberOfImages field.
				// A missing array gives an empty list, not null.
				int numberOfImages = 0;

				// Get the Array for all the check images
				JSONArray checkImagesArray = jsonBody.optJSONArray("checkImages");
				if (checkImagesArray != null) {
					numberOfImages = checkImagesArray.length();
				}

				this.checkImages = new ArrayList<CheckImages>();

				for (int i = 0; i < numberOfImages; i++) {
					CheckImages checkImage = parseCheckImage(checkImagesArray.optJSONObject(i));

					if (checkImage != null) {
						checkImages.add(checkImage);
					}
				}

				String downloadAllImagesEnabledStr = JSONParser.optString(jsonBody, "downloadAllImagesEnabled");

				// Flag if the downloads for all check images is enabled
				boolean download = FormatUtils.parseFlag(downloadAllImagesEnabledStr);
			}
		}
	}

	@Override
	public void initialize() {
		super.initialize();
		notificationToPost = "CheckDepositListSBAOperation";
		String imageType = transaction.getImageType();
		// "CHECK" uses one endpoint; "DEPOSIT" or a null type uses another. Any other type leaves
		// requestId as super.initialize() set it.
		if("CHECK".equals(imageType)) {
			requestId = lookupMessage(43);
		}
		if("DEPOSIT".equals(imageType) || imageType == null) {
			requestId = lookupMessage(59);
		}
	}
}
