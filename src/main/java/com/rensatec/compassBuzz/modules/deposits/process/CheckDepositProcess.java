/*
 * Runs one check-deposit flow: it loads the user's accounts, keeps those allowed by the consumer
 * and external filters, and picks or asks for the account to deposit into. It then captures the
 * front and back of the check through a camera workflow once the camera and storage permissions
 * are granted, and caches the images. The deposit is submitted from those cached images, and a
 * confirm request follows, built from a token delivered to onResult. Server replies come back
 * through notificationPosted, which sends each one to a handler that updates the view, the
 * navigator or the deposit listener. The shared state is transferAccount, imageStore,
 * pendingDeposit, tag, documentSide and captureMode, so filters and the transfer account must be
 * set before loading or submitting.
 */
package com.rensatec.compassBuzz.modules.deposits.process;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.view.BitmapCache;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.deposits.CheckDeposit;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.model.deposits.DepositLimits;
import com.rensatec.compassBuzz.model.deposits.DepositOption;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountRoutingOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountsLoadOperation;
import com.rensatec.compassBuzz.modules.deposits.operations.DepositConfirmOperation;
import com.rensatec.compassBuzz.modules.deposits.operations.DepositSubmitOperation;
import com.lanlazo.misnap.misnapworkflow_UX2.MiSnapWorkflowActivity_UX2;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckDepositProcess extends BaseProcess
		implements PermissionManager.PermissionCallback, BaseProcess.ProcessListener {

	private static final int CAPTURE_STILL_IMAGE_MODE = 0;
	private static final int CAPTURE_VIDEO_MODE = 1;
	/**
	 * Defaults to video capture until startCapture picks a mode; captureRunnable reads it when
	 * building the capture settings.
	 */
	private int captureMode = CAPTURE_VIDEO_MODE;

	/**
	 * Both filters start false, so unless setAccountFilters enables one, no account is loaded and
	 * the deposit is cancelled.
	 */
	private boolean includeConsumerAccounts = false;
	private boolean includeExternalAccounts = false;

	/**
	 * Created lazily by whichever of getCheckImage or saveCheckImage runs first, and only
	 * saveCheckImage passes a file to the constructor.
	 */
	private BitmapCache imageStore;
	private DepositListener depositListener;
	private ArrayList<CompassAccount> loadedAccounts;
	private DepositLimits consumerLimits;
	private DepositLimits externalLimits;
	private TransferAccount transferAccount;
	private ArrayList<CompassAccount> availableAccounts;

	private DepositNavigator depositNavigator;
	private CheckDepositView view;
	private String statusMessage = null;

	/** Names the operation whose clearing token onResult is waiting for. */
	private String tag;

	/**
	 * Set by startConfirm; runConfirmOperation reads its transaction identifier, amount and option
	 * choice.
	 */
	private CheckDeposit pendingDeposit;
	private Bitmap frontImage;
	private Bitmap backImage;

	/**
	 * Counts polls while waiting for a cached image; each is reset to 0 once its polling loop
	 * finishes.
	 */
	private int frontRetries = 0;
	private int backRetries = 0;

	private DepositLimitsProcess callback;

	private Handler handler;

	/**
	 * The side being captured, passed through to showCapturedImage; captureRunnable compares it
	 * with 65 to choose the front or back settings.
	 */
	private int documentSide;
	private ArrayList<CheckDeposit> checkDeposits;

	/**
	 * Lets a treasury-check submission show the introduction only once per process.
	 */
	private boolean firstRun = true;

	/**
	 * Screen callbacks that the process drives with text, deposit options, captured images and
	 * errors.
	 */
	public interface CheckDepositView {
		void displayText(String text);

		void showIntroduction();

		void displayDepositOptions(Deposit deposit,ArrayList<DepositOption> options, boolean softHold);

		void showCapturedImage(Bitmap bmp, int side, File file);

		void displayError(ServerError error);
	}

	/**
	 * Receives the end result: a submitted and confirmed deposit, or a cancellation.
	 */
	public interface DepositListener {
		void onDepositSubmitted(Deposit deposit);

		void onDepositCancelled();
	}

	public interface DepositNavigator {
		void navigateToAccountSelection();
		void navigateToConfirmScreen();
		void navigateBack();
	}

	public CheckDepositProcess() {
		super();
		// The timestamp suffix makes each instance's process tag different; this is separate from
		// the private tag field used by onResult.
		this.setTag("MakeDepositSBAProcess-" + System.currentTimeMillis());
	}

	@Override
	protected void injectDependencies(AppComponent2 appComponent) {
		appComponent.inject3(this);
	}

	public void setOperationCallback(DepositLimitsProcess callback) {
		this.callback = callback;
	}

	public void setTransferAccount(TransferAccount transferAccount) {
		this.transferAccount = transferAccount;
	}

	public void setAccountFilters(boolean includeConsumer, boolean includeExternal) {
		this.includeConsumerAccounts = includeConsumer;
		this.includeExternalAccounts = includeExternal;
	}

	public void setNavigator(DepositNavigator navigator) {
		this.depositNavigator = navigator;
	}

	/**
	 * Picks the back or front key of the deposit and reads that bitmap from the cache; the result
	 * may be null if the image has not been stored yet.
	 */
	public Bitmap getCheckImage(CheckDeposit deposit, boolean backSide) {
		if (imageStore == null) {
			imageStore = new BitmapCache(app);
		}

		String key = backSide ? deposit.getBackImageKey() : deposit.getFrontImageKey();
		return imageStore.getBitmap(key);
	}

	/**
	 * A null argument keeps the earlier limit for that account type instead of clearing it.
	 */
	public void setDepositLimits(DepositLimits consumerDepositLimits, DepositLimits externalDepositLimits) {
		if (consumerDepositLimits != null) {
			consumerLimits = consumerDepositLimits;
		}

		if (externalDepositLimits != null) {
			externalLimits = externalDepositLimits;
		}
	}

	@Override
	public void onPause() {
		// Clearing the callback makes getRemainingLimit return 0.0 until setOperationCallback is
		// called again.
		callback = null;
		super.onPause();
	}

	public void setDepositListener(DepositListener depositListener) {
		this.depositListener = depositListener;
	}

	@Override
	public void onRationaleRequested(String permission) {
		// Goes on with the request without showing any rationale.
		PermissionManager.with(this).proceed();
	}

	@Override
	public void onPermissionDenied(String permission, boolean showSettings) {
		// A dialog appears only when settings should be shown; a denied camera permission gets the
		// camera text, and any other permission gets the storage text.
		if (showSettings) {
			BaseActivity context = BuzzApplication.from(app).getCurrentActivity();
			if (permission.equals(android.Manifest.permission.CAMERA)) {
				PermissionManager.showPermissionDialog(context, getString(R.string.PERMISSION_CAMERA));
			} else {
				PermissionManager.showPermissionDialog(context, getString(R.string.PERMISSION_STORAGE));
			}
		}
	}

	public void setView(CheckDepositView checkDepositView) {
		this.view = checkDepositView;
	}

	@Override
	public void onResult(String extraData) {
		// Only the confirm tag does anything here: it passes extraData as the token to
		// runConfirmOperation.
		switch (tag) {
			case "DepositAccountLoadSBAOperation": {
				break;
			}
			case "AccountRoutingSBAOperation": {
				break;
			}
			case "DepositConfirmOperation": {
				runConfirmOperation(extraData);
				break;
			}
			case "DepositSubmitOperation": {
				break;
			}
		}
	}

	/**
	 * Returns an empty list when none has been set, so callers can iterate without a null check.
	 */
	public ArrayList<CheckDeposit> getCheckDeposits() {
		if (checkDeposits != null) {
			return  checkDeposits;
		} else {
			return new ArrayList<>();
		}
	}

	public void setMaxAttempts(int value) {
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void requestAccounts() {
		AccountsLoadOperation accountsLoadOperation = new AccountsLoadOperation(app);
		executeOperation(accountsLoadOperation);
	}

	public void requestAccountRouting() {
		// Requires transferAccount to be set, since its account key number is read directly.
		executeOperation(new AccountRoutingOperation(app, transferAccount.getCompassAccount().getKeyNumber()));
	}

	public void submitDeposit(CheckDeposit deposit, boolean includeReversePositivePay) {
		if (deposit != null && transferAccount != null) {
			loadingIndicator.show();

			// These first reads may be null if the images are still being saved; the two polling
			// loops below read them again.
			frontImage = getCheckImage(deposit, false);
			backImage = getCheckImage(deposit, true);

			final Handler confirmHandler = new Handler();

			// Polls once a second, up to 20 times, until the back image is cached, then submits
			final Runnable confirmRunnable = new Runnable() {
				private void dismissLoading() {
					loadingIndicator.hide();
				}

				@Override
				public void run() {
					backRetries++;

					Bitmap bitmap = getCheckImage(deposit, true);

					if (bitmap == null && backRetries < 20) {
						confirmHandler.postDelayed(this, 1000);

						backImage = getCheckImage(deposit, true);
					} else {
						app.getCurrentActivity().runOnUiThread(new Runnable() {
							public void run() {
								dismissLoading();
							}
						});

						backImage = getCheckImage(deposit, true);

						// Submits even when an image is still null after 20 attempts; an option
						// counts as chosen only when getOptionSelected is non-null.
						DepositSubmitOperation depositSubmitOperation = new
								DepositSubmitOperation(app, transferAccount.getCompassAccount(), deposit.getAmount(), frontImage, backImage, includeReversePositivePay,
								deposit.getOptionSelected() != null, deposit.isOptionFeeSelected());
						executeOperation(depositSubmitOperation);

						backRetries = 0;
					}
				}
			};

			// Polls once a second, up to 20 times, until the front image is cached
			final Handler frontHandler = new Handler();
			// The first front check runs after one second, so the longest wait is about 20 seconds
			// for the front, then about 20 more for the back. For example, an image cached at 3.5
			// s is found on the fourth run at about 4 s.
			frontHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					frontRetries++;

					Bitmap bitmap = getCheckImage(deposit, false);

					if (bitmap == null && frontRetries < 20) {
						frontHandler.postDelayed(this, 1000);
						frontImage = getCheckImage(deposit, false);
					} else {
						frontImage = getCheckImage(deposit, false);

						// Back polling starts right away with no delay, only after the front loop
						// has finished.
						confirmHandler.post(confirmRunnable);

						frontRetries = 0;
					}
				}
			}, 1000);
		}
	}

	public void notifyDepositSuccess(Deposit deposit) {
		if (this.depositListener != null) {
			this.depositListener.onDepositSubmitted(deposit);
		}
	}

	public void dismissDeposit() {
		if (this.depositListener != null) {
			this.depositListener.onDepositCancelled();
		}
	}

	public void navigateToAccountPicker() {
		if (depositNavigator != null) {
			depositNavigator.navigateToAccountSelection();
		}
	}

	public void navigateToConfirm() {
		if (depositNavigator != null) {
			depositNavigator.navigateToConfirmScreen();
		}
	}

	public void showMessage(String message) {
		if (view != null) {
			view.displayText(message);
		}
	}

	public void showDepositOptions(Deposit deposit,ArrayList<DepositOption> options, boolean softHold) {
		if (view != null) {
			if (options != null) {
				view.displayDepositOptions(deposit,options, softHold);
			} else {
				view.displayDepositOptions(deposit,null, softHold);
			}
		}
	}

	public void showServerError(ServerError error) {
		if (view != null) {
			view.displayError(error);
		}
	}

	@Override
	public String notificationPosted(String notificationName, Object data) {
		// The superclass returns the operation name, and the parsed response is cast to that
		// operation's type before being dispatched; unknown names fall through and are returned
		// unchanged.
		String operationName = super.notificationPosted(notificationName, data);

		JSONParser parser = JSONParserResponse.getJSONParser(data);

		switch (operationName) {
			case "DepositAccountLoadSBAOperation":
				AccountsLoadOperation loadSBAOperation = (AccountsLoadOperation) parser;
				handleAccountsLoaded(loadSBAOperation);
				break;
			case "AccountRoutingSBAOperation":
				AccountRoutingOperation routingOperation = (AccountRoutingOperation) parser;
				handleRoutingResult(routingOperation);
				break;
			case "DepositConfirmOperation":
				DepositConfirmOperation confirmOperation = (DepositConfirmOperation) parser;
				handleConfirmResult(confirmOperation);
				break;
			case "DepositSubmitOperation":
				DepositSubmitOperation submitOperation = (DepositSubmitOperation) parser;
				handleSubmitResult(submitOperation);
				break;
		}

		return operationName;
	}

	public void handleRoutingResult(AccountRoutingOperation routingOperation) {
		showMessage(routingOperation.getAccountNumber());
	}

	public void handleAccountsLoaded(AccountsLoadOperation accountsLoadOperation) {
		if (accountsLoadOperation.getError() == null) {
			// The list is created once and then appended to; only the lists enabled by the filters
			// are added, business accounts under the external flag.
			if (loadedAccounts == null) {
				loadedAccounts = new ArrayList<>();
			}

			if (includeExternalAccounts && accountsLoadOperation.getBusinessAccounts() != null) {
				loadedAccounts.addAll(accountsLoadOperation.getBusinessAccounts());
			}

			if (includeConsumerAccounts && accountsLoadOperation.getConsumerAccounts() != null) {
				loadedAccounts.addAll(accountsLoadOperation.getConsumerAccounts());
			}

			// An error or an empty result both lead to cancelDeposit, which navigates back.
			if (loadedAccounts.size() > 0) {
				loadAccounts();
			} else {
				cancelDeposit();
			}
		} else {
			cancelDeposit();
		}
	}

	public void handleConfirmResult(DepositConfirmOperation confirmOperation) {
		if (confirmOperation.getError() == null) {
			Deposit deposit = confirmOperation.getDeposit();

			if (deposit != null) {
				// In demo mode the transaction identifier is saved in the session before the
				// listener is told of success.
				if (sessionManager.isDemoMode()) {
					sessionManager.setLastTransactionId(deposit.getTransactionIdentifier());
				}

				notifyDepositSuccess(deposit);
			} else {
				// Both failure paths end the timed event that startConfirm started; only a server
				// error also calls dismissDeposit.
				matTracker.endTimedEvent("mrdcPhase2ConfirmErr");
				alertHelper.showError(getString(R.string.MAKE_DEPOSIT_DOWNLOADING_ERROR));
			}
		} else {
			matTracker.endTimedEvent("mrdcPhase2ConfirmErr");
			dismissDeposit();
			alertHelper.showError(confirmOperation.getMostSevereError().getCustomerDescription());
		}
	}

	public void handleSubmitResult(DepositSubmitOperation submitOperation) {
		if (submitOperation.getError() == null) {
			// On the first successful treasury-check submission the introduction is shown in place
			// of the options; later submissions of this process go on to the deposit options.
			if (submitOperation.isTreasuryCheck() && firstRun) {
				firstRun = false;
				view.showIntroduction();
			} else {
				Deposit deposit = submitOperation.getDeposit();

				if (deposit != null) {

					// An empty options list is passed on as null.
					if (submitOperation.getDepositOptions().size() == 0) {
						showDepositOptions(deposit, null, submitOperation.getSoftHold());
					} else {
						showDepositOptions(deposit, submitOperation.getDepositOptions(), submitOperation.getSoftHold());
					}

				} else {
					alertHelper.showError(getString(R.string.MAKE_DEPOSIT_DOWNLOADING_ERROR));
				}
			}
		} else {
			// A submission error goes both to the view and to an alert, using the most severe
			// error.
			showServerError(submitOperation.getMostSevereError());
			alertHelper.showError(submitOperation.getMostSevereError().getCustomerDescription());
		}
	}

	public void loadAccounts() {
		if (loadedAccounts != null) {
			for (CompassAccount account : loadedAccounts) {
				if (availableAccounts == null) {
					availableAccounts = new ArrayList<>();
				}

				// Filters again by each account's own type; an account that is neither consumer
				// nor external is never added.
				if (account.isConsumer()) {
					if (this.includeConsumerAccounts) {
						availableAccounts.add(account);
					}
				} else if (account.isExternal()) {
					if (this.includeExternalAccounts) {
						availableAccounts.add(account);
					}
				}
			}
		}

		if (availableAccounts != null && availableAccounts.size() > 0) {
			// With exactly one account it becomes the transfer account, while the session setting
			// still decides whether the picker or the confirm screen comes next.
			if (availableAccounts.size() == 1) {
				setTransferAccount(new TransferAccount(availableAccounts.get(0)));
			}

			if (sessionManager.isAccountSelectionRequired()) {
				navigateToAccountPicker();
			} else {
				navigateToConfirm();
			}
		} else {
			cancelDeposit();
		}
	}

	public ArrayList<CompassAccount> getAvailableAccounts() {
		return availableAccounts;
	}

	public TransferAccount getTransferAccount() {
		return transferAccount;
	}

	/**
	 * Returns 0.0 when there is no callback, no transfer account or no limit for that account's
	 * type. Consumer accounts use the consumer limits, and all others use the external limits.
	 */
	public Double getRemainingLimit() {
		double remainingAmount = 0.0;

		if (callback != null && transferAccount != null) {
			if (transferAccount.getCompassAccount().isConsumer()) {
				if (consumerLimits != null) {
					remainingAmount = consumerLimits.remaining30DayAmount();
				}
			} else {
				if (externalLimits != null) {
					remainingAmount = externalLimits.remaining30DayAmount();
				}
			}
		}

		return remainingAmount;
	}


	public void cancelDeposit() {
		if (this.depositNavigator != null) {
			this.depositNavigator.navigateBack();
		}
	}

	public void clearImageCache() {
		if (imageStore != null) {
			imageStore.clear();
		}
	}

	/**
	 * Does nothing when no cache has been created yet.
	 */
	public void storeImageKey(String oldKey, String newKey) {
		if (imageStore != null) {
			imageStore.rename(oldKey, newKey);
		}
	}

	/**
	 * Only the first call's file is given to a new cache, while each call passes its own file to
	 * the asynchronous save.
	 */
	public void saveCheckImage(CheckDeposit deposit, Bitmap bitmap, boolean backSide, File file) {
		if (imageStore == null) {
			imageStore = new BitmapCache(app, file);
		}

		String key = backSide ? deposit.getBackImageKey() : deposit.getFrontImageKey();
		imageStore.saveBitmapAsync(key, bitmap, file);
	}

	public void setCheckDeposits(ArrayList<CheckDeposit> checkDeposits) {
		this.checkDeposits = checkDeposits;
	}

	public void startCapture(boolean videoMode, int side) {
		if (videoMode) {
			captureMode = CAPTURE_VIDEO_MODE;
		} else {
			captureMode = CAPTURE_STILL_IMAGE_MODE;
		}

		documentSide = side;

		// The storage request and the capture itself follow from onPermissionGranted.
		PermissionManager.with(this).requestPermission(android.Manifest.permission.CAMERA);
	}

	/**
	 * Order matters here: the tag and pendingDeposit are set before the process registers itself
	 * as listener, so a later onResult can build the confirm request.
	 */
	public void startConfirm(CheckDeposit deposit) {

		matTracker.startTimedEvent("mrdcPhase2ConfirmErr");

		tag = "DepositConfirmOperation";
		pendingDeposit = deposit;
		super.setListener(this);

		clearCacheAsync();
	}

	public void onCaptureResult(int requestCode, int resultCode, Intent data) {
		loadingIndicator.hideProgress();

		// 3 is the request code used when captureRunnable launches the capture activity.
		if (requestCode == 3) {
			if (resultCode == Activity.RESULT_OK && data != null) {
				String resultMessage = data.getExtras().getString("com.lanlazo.misnap.ResultCode");
				byte[] dataBuffer;
				Bitmap bitmap;

				// Only the two success values are handled; other result codes are ignored and any
				// pending capture stays posted.
				switch (resultMessage) {
					case "SuccessStillCamera":
					case "SuccessVideo":
						// Removes a capture still waiting in the queue so the camera is not
						// launched again after a result.
						handler.removeCallbacks(captureRunnable);

						dataBuffer = data.getByteArrayExtra("com.lanlazo.misnap.PICTURE");

						if (dataBuffer != null) {
							BaseActivity context = BuzzApplication.from(app).getCurrentActivity();
							int displayWidth = ViewUtils.getDisplayWidth(context);
							// The picture bytes are decoded and sampled to the current display
							// width before being shown.
							bitmap = BitmapUtils.decodeSampledBitmap(dataBuffer, displayWidth);

							view.showCapturedImage(bitmap, documentSide, null);
						}
						break;
				}
			}
		}
	}

	public void runConfirmOperation(String token) {
		DepositConfirmOperation confirmOperation;

			// Requires startConfirm to have set pendingDeposit; the token from onResult is passed
			// to the confirm request.
			confirmOperation = new DepositConfirmOperation(app,
					pendingDeposit.getDeposit().getTransactionIdentifier(), pendingDeposit.getAmount(),
					pendingDeposit.getOptionSelected() != null, token);


		executeOperation(confirmOperation);
	}

	/**
	 * Unlike getRemainingLimit, this needs transferAccount and the limits for its account type to
	 * be set, and it does not check the callback.
	 */
	public double getRemainingLimitForTransfer() {
		double remainingAmount = 0.0;

		if (transferAccount.getCompassAccount().isConsumer()) {
			remainingAmount = consumerLimits.remaining30DayAmount();
		} else {
			remainingAmount = externalLimits.remaining30DayAmount();
		}

		return remainingAmount;
	}

	@Override
	public void onPermissionGranted(String permission) {
		// A granted camera permission leads to a storage request; any other granted permission
		// starts the capture on a new Handler.
		if (permission.equals(android.Manifest.permission.CAMERA)) {
			PermissionManager.with(this).requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		} else {
			matTracker.trackState("mrdcpicture");

			handler = new Handler();
			handler.post(captureRunnable);
		}
	}

	/**
	 * Builds the capture settings from captureMode and documentSide and then starts the capture
	 * activity; its result returns through onCaptureResult with request code 3.
	 */
	Runnable captureRunnable = new Runnable() {
		@Override
		public void run() {
			JSONObject jobSettings = null;
			try {
				jobSettings = new JSONObject();
				jobSettings.put("MiSnapAnimationRectangleColor", Color.rgb(0, 68, 129));

				// Video mode maps to capture mode 2 and still mode to 1.
				if (captureMode == CAPTURE_VIDEO_MODE) {
					jobSettings.put("MiSnapCaptureMode", 2);
				} else if (captureMode == CAPTURE_STILL_IMAGE_MODE) {
					jobSettings.put("MiSnapCaptureMode", 1);
				}

				jobSettings.put("MiSnapImageQuality", "50");
				jobSettings.put("MiSnapFocusMode", 1);
				jobSettings.put("MiSnapViewfinderMinHorizontalFill", "800");

				// Side 65 gets the front document type with sharpness 600; any other value gets
				// the back type with 550.
				if (documentSide == 65) {
					jobSettings.put("MiSnapDocumentType", "CheckFront");
					jobSettings.put("MiSnapSharpness", "600");
				} else {
					jobSettings.put("MiSnapDocumentType", "CheckBack");
					jobSettings.put("MiSnapSharpness", "550");
				}
			} catch (JSONException e) {
			}


			// jobSettings is created before any put, so it is non-null here even if a put threw;
			// any failure to launch is swallowed.
			try {
				BaseActivity context = BuzzApplication.from(app).getCurrentActivity();
				Intent intent = new Intent(context, MiSnapWorkflowActivity_UX2.class);
				String ver = "MiSnap Version:" + getString(R.string.misnap_versionName);

				intent.putExtra("misnap.lanlazo.com.JobSettings", jobSettings.toString());
				// The language flag is passed along so the capture screen can follow the app's
				// language setting.
				intent.putExtra("isEnglish", app.getLanguageSettings().isEnglish());

				navigator.startActivityForResult(intent, 3);
			} catch (Exception ex) {
			}
		}
	};



}
