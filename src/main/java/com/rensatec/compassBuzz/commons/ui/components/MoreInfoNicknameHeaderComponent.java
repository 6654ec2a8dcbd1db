/*
 * Shows a nickname header for either a bank account or a debit card, with an inline nickname
 * editor and a CVV row that switches between a masked label and the revealed code. The constructor
 * inflates the layout and binds its views; callers then call bindAccount or bindCard, which put
 * the nickname into display or edit mode, decide from the status "ACTIVE" whether the CVV row is
 * shown, and attach click and editor-action lambdas that capture the account or card passed in.
 * Those lambdas report back through the NicknameListener given to setMoreInfoHeaderItemListener,
 * so it must be set before the user taps the CVV icon or submits a nickname. The shared fields
 * cvvCode, cvvVisible and cvvHidden together decide what updateCvvDisplay shows on each tap.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class MoreInfoNicknameHeaderComponent extends LinearLayout {

	@BindView(R.id.nickNameEditText) protected CustomEditText changeNameEditText;
	@BindView(R.id.nickNameField) protected TextView nicknameValue;
	@BindView(R.id.pencilIcon) protected ImageButton changeNameButton;
	@BindView(R.id.tvMoreInformation) protected CustomTextView tvMoreInforamation;
	@BindView(R.id.nicknameContainer) protected RelativeLayout nicknameContainer;
	@BindView(R.id.cvvNumber) protected TextView cvvNumber;
	@BindView(R.id.cvvIcon) protected ImageButton cvvIcon;
	@BindView(R.id.cvvContainer) protected RelativeLayout cvvContainer;
	@BindView(R.id.eyeIconCVV) protected ImageView eyeIconCVV;

	private NicknameListener listener;
	private String trackingLabel;
	/**
	 * A null code means nothing can be revealed, so a tap on the CVV icon calls onCvvUnavailable
	 * instead of showing text.
	 */
	private String cvvCode = null;
	/**
	 * True after a tap that revealed the code; each tap with a non-null code flips it, and both
	 * bind methods read it to show the eye icon instead of the plain icon.
	 */
	private boolean cvvVisible = false;
	/**
	 * When true, updateCvvDisplay shows the masked label even if a code is passed;
	 * toggleCvvVisibility flips it, and setCvvLabel and resetCvvHidden clear it.
	 */
	private boolean cvvHidden = false;

	public MoreInfoNicknameHeaderComponent(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		final LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as parent attaches the layout's children here, and binding
		// against that root fills every @BindView field, so all of them are null until this runs.
		final View root = inflater.inflate(R.layout.component_nickname_card_header, this);
		ButterKnife.bind(this, root);
	}

	@SuppressWarnings("SameParameterValue")
	public void showCardNickname(DebitCard cardDetail, boolean isEditMode) {
		// With a null card the placeholder string is shown and shouldAllowNicknameChange stays
		// false, so display mode leaves the pencil as it was.
		String cardNickname = getContext().getString(R.string.TWO_HYPHEN);
		boolean shouldAllowNicknameChange = false;

		if (cardDetail != null) {
			cardNickname = cardDetail.getCardDisplayName();
			shouldAllowNicknameChange = cardDetail.isAllowChangeNickname();
		}

		toggleNicknameEditMode(cardNickname, shouldAllowNicknameChange, isEditMode);
	}

	public void showAccountNickname(CompassAccount compassAccount, boolean isEditMode) {
		final String nickName = resolveNickname(compassAccount);
		toggleNicknameEditMode(nickName, true, isEditMode);

	}

	/**
	 * A null account throws NullPointerException here; a null nickname is passed on and fails in
	 * edit mode, where its length is read.
	 */
	public String resolveNickname(CompassAccount compassAccount) {
		return compassAccount.getNickname();
	}

	/**
	 * Edit mode hides the label, its container and the pencil and shows the editor; display mode
	 * does the reverse, and the config reader is told about each entry and exit, including the
	 * display-mode call every bind makes.
	 */
	private void toggleNicknameEditMode(
			String nickName, boolean shouldAllowNicknameChange, boolean isEditMode) {
		if (isEditMode) {

			nicknameValue.setVisibility(View.GONE);
			nicknameContainer.setVisibility(View.GONE);
			changeNameButton.setVisibility(View.GONE);
			changeNameEditText.setVisibility(View.VISIBLE);

			changeNameEditText.setText(nickName);
			changeNameEditText.requestFocus();

			// Worked example with a limit of 20: a 12-character nickname puts the cursor at 12, a
			// 25-character one puts it at 20.
			final int limit = getContext().getResources()
					.getInteger(R.integer.input_size_limit_component_nickname);

			// Keep the cursor within the allowed nickname length
			if (nickName.length() <= limit) {
				changeNameEditText.setSelection(nickName.length(), nickName.length());
			} else {
				changeNameEditText.setSelection(limit, limit);
			}

			BuzzApplication.from(getContext()).getConfigReader().onEditModeEntered();
		} else {

			BuzzApplication.from(getContext()).getConfigReader().onEditModeExited();
			nicknameValue.setText(nickName);
			nicknameValue.setVisibility(View.VISIBLE);
			nicknameContainer.setVisibility(View.VISIBLE);
			// The pencil is only ever made visible here; when changes are not allowed it keeps
			// whatever visibility it had before.
			if (shouldAllowNicknameChange) {
				changeNameButton.setVisibility(View.VISIBLE);
			}
			changeNameEditText.setVisibility(View.GONE);
			// Moving focus to the label takes it away from the editor that was just hidden.
			nicknameValue.requestFocus();

		}
	}

	@SuppressWarnings("EmptyMethod")
	public interface NicknameListener {

		void updateAccountNickname(CompassAccount compassAccount, String newNickname);

		void updateCardNickname(DebitCard debitCard, String newNickname);

		void onCvvUnavailable();
	}

	/**
	 * Passing false leaves both icons untouched; only true swaps the plain icon for the eye.
	 */
	public void showCvvEyeIcon(boolean visibility) {
		if (visibility) {
			cvvIcon.setVisibility(View.GONE);
			eyeIconCVV.setVisibility(View.VISIBLE);
		}
	}

	public boolean isCvvHidden() {
		return cvvHidden;
	}

	public boolean getCvvVisible() { return cvvVisible; }

	public void setCvvCode (String code) {
		this.cvvCode = code;
	}

	public void setCvvVisible(boolean visible) {
		this.cvvVisible = visible;
	}

	public void setMoreInfoHeaderItemListener(NicknameListener listener) {
		this.listener = listener;
	}

	public void hideMoreInfo() {
		tvMoreInforamation.setVisibility(GONE);
	}

	/**
	 * Writes the "see" label for the card type, then restores the plain icon, hides the eye and
	 * clears cvvHidden.
	 */
	public void setCvvLabel(boolean isCard, boolean isAmex) {
		if (isCard) {
			if (isAmex) {
				cvvNumber.setText(getContext().getString(R.string.see_cid));
			} else {
				cvvNumber.setText(getContext().getString(R.string.see_cvv2));
			}
		} else {
			cvvNumber.setText(getContext().getString(R.string.see_cvv));
		}
		cvvIcon.setVisibility(View.VISIBLE);
		eyeIconCVV.setVisibility(View.GONE);
		cvvHidden = false;
	}

	/**
	 * The masked text and the closed eye are chosen when cvvCode is null or cvvHidden is set;
	 * otherwise the code is formatted into the label. For example, (null, true, true) gives the
	 * hide-CID text with the closed eye.
	 */
	public void updateCvvDisplay(String cvvCode, boolean isCard, boolean isAmex) {
		if (getContext() != null) {
			if (cvvCode == null || cvvHidden) {
				if (isCard) {
					if (isAmex) {
						cvvNumber.setText(getContext().getString(R.string.hide_cid));
					} else {
						cvvNumber.setText(getContext().getString(R.string.hide_cvv2));
					}
				} else {
					cvvNumber.setText(getContext().getString(R.string.hide_cvv));
				}
				eyeIconCVV.setImageResource(R.drawable.password_eye_close_coreblue);
			} else {
				if (isCard) {
					if (isAmex) {
						cvvNumber.setText(getContext().getString(R.string.display_cid, cvvCode));
					} else {
						cvvNumber.setText(getContext().getString(R.string.display_cvv2, cvvCode));
					}
				} else {
					cvvNumber.setText(getContext().getString(R.string.display_cvv, cvvCode));
				}
				eyeIconCVV.setImageResource(R.drawable.password_eye_open_coreblue);
			}
		}
	}

	/**
	 * With no code, it logs the tap under the trackingLabel set by bindAccount and asks the
	 * listener to handle it. Otherwise the taps alternate: with cvvVisible false the code is shown
	 * and the flag becomes true, and the next tap passes null to mask it and sets the flag back to
	 * false.
	 */
	private void onCvvIconClicked(AnalyticsTracker analyticsTracker, CompassAccount compassAccount,
								 View view) {
		if (cvvCode == null) {
			analyticsTracker.trackInternalLink(trackingLabel, "manage crc");
			listener.onCvvUnavailable();
		} else {
			if (cvvVisible) {
				updateCvvDisplay(null, true, compassAccount.isNbaAmex());
			} else {
				updateCvvDisplay(cvvCode, true, compassAccount.isNbaAmex());
			}
			cvvVisible = !cvvVisible;
		}
	}

	/**
	 * Only switches the header into edit mode; the new name is handled later by the editor action.
	 */
	private void onChangeNameClicked(CompassAccount compassAccount, View view) {

		if (nicknameValue != null) {
			showAccountNickname(compassAccount, true);
		}

	}

	/**
	 * Only the Done action is handled. Empty text shows an error and leaves the editor open, text
	 * equal to the current nickname does nothing, and any other text goes to the listener.
	 * Returning false leaves the action unconsumed, so the TextView's default handling still runs.
	 */
	private boolean onNicknameEditorAction(
			CompassAccount compassAccount,
			TextView view,
			int actionId,
			KeyEvent event
	) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			final String currentNickName = compassAccount.getNickname();
			final String newNickName = changeNameEditText.getText().toString();
			if (StringUtils.isEmpty(newNickName)) {
				BuzzApplication.from(getContext()).getActivityStack().showErrorMessage(
						BuzzApplication.from(getContext()).getString(R.string.INVALID_NICKNAME_ERROR));
			} else if (!newNickName.equals(currentNickName)) {
				listener.updateAccountNickname(compassAccount, newNickName);
			}
		}

		return false;
	}

	/**
	 * Same alternation as the account handler, but isCard is false, so the plain CVV strings are
	 * used and the tracking label is fixed.
	 */
	private void onCardCvvIconClicked(AnalyticsTracker analyticsTracker, View view) {
		if (cvvCode == null) {
			analyticsTracker.trackInternalLink("view cvv", "manage dbc");
			listener.onCvvUnavailable();
		} else {
			if (cvvVisible) {
				updateCvvDisplay(null, false, false);
			} else {
				updateCvvDisplay(cvvCode, false, false);
			}
			cvvVisible = !cvvVisible;
		}
	}

	private void onCardChangeNameClicked(DebitCard debitCardDetail, View view) {
		if (nicknameValue != null) {
			showCardNickname(debitCardDetail, true);
		}
	}

	private boolean onCardNicknameEditorAction(
			DebitCard debitCardDetail,
			TextView view,
			int actionId,
			KeyEvent event
	) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			final String currentNickName = debitCardDetail.getNickname();
			final String newNickName = changeNameEditText.getText().toString();

			if (StringUtils.isEmpty(newNickName)) {
				BuzzApplication.from(getContext()).getActivityStack().showErrorMessage(
						BuzzApplication.from(getContext()).getString(R.string.INVALID_NICKNAME_ERROR));
			} else if (!newNickName.equals(currentNickName)) {
				listener.updateCardNickname(debitCardDetail, newNickName);
			}
		}

		return false;
	}

	/**
	 * Order matters here: display mode is set first, then the CVV row, and edit mode last, so edit
	 * mode can override the pencil state chosen in display mode.
	 */
	public void bindAccount(CompassAccount compassAccount,
							boolean showChangeNickNameButton,
							boolean isNicknameEditMode,
							AnalyticsTracker analyticsTracker,
							boolean showCvv) {

		boolean showMoreInfoCvv = false;

		showAccountNickname(compassAccount, false);

		// The CVV row needs credit details, the showCvv flag and a card status of "ACTIVE"; the
		// status is compared without a null check, so it must be non-null whenever credit details
		// are present.
		if (compassAccount.getCreditMoreInfo() != null && showCvv) {
			showMoreInfoCvv = compassAccount.getCardStatus().equals("ACTIVE");
		}
		nicknameValue.setText(compassAccount.getNickname());

		if (showMoreInfoCvv) {
			if (compassAccount.isNbaAmex()) {
				trackingLabel = "view cid";
				cvvNumber.setText(getContext().getString(R.string.see_cid));
				// The ids of the icon and the text are replaced according to the card type.
				// Binding already happened at construction, so the bound fields still point to
				// these views.
				cvvIcon.setId(R.id.hideCid);
				cvvNumber.setId(R.id.cidText);
			} else {
				trackingLabel = "view cvv2";
				cvvNumber.setText(getContext().getString(R.string.see_cvv2));
				cvvIcon.setId(R.id.hideCvv2);
				cvvNumber.setId(R.id.cvv2Text);
			}
			cvvContainer.setVisibility(View.VISIBLE);
			// A cvvVisible left over from an earlier binding keeps the revealed state, so the eye
			// icon is shown instead of the plain icon.
			if (getCvvVisible()) {
				cvvIcon.setVisibility(GONE);
				eyeIconCVV.setVisibility(VISIBLE);
				if (compassAccount.isNbaAmex()) {
					eyeIconCVV.setId(R.id.showCID);
				} else {
					eyeIconCVV.setId(R.id.showCvv2);
				}
			}
			// The click handler goes only on the plain CVV icon; the eye icon gets no listener
			// here.
			cvvIcon.setOnClickListener(view -> onCvvIconClicked(analyticsTracker, compassAccount,
					view));
		} else {
			cvvContainer.setVisibility(View.GONE);
		}
		if (nicknameValue != null && isNicknameEditMode) {
			showAccountNickname(compassAccount, true);
			changeNameButton.setVisibility(GONE);
		} else {
			if (showChangeNickNameButton) {
				changeNameButton.setVisibility(View.VISIBLE);
				changeNameButton
						.setOnClickListener(view -> onChangeNameClicked(compassAccount, view));
			} else {
				changeNameButton.setVisibility(GONE);
			}
		}
		// Rebinding replaces the editor listener, so the Done action always compares against the
		// account from the latest call.
		changeNameEditText.setOnEditorActionListener((view, actionId, event) ->
				onNicknameEditorAction(compassAccount, view, actionId, event));
	}

	/**
	 * The null check only guards the status test; getCardDisplayName and isAllowChangeNickname are
	 * called later without a check, so debitCardDetail must be non-null.
	 */
	public void bindCard(DebitCard debitCardDetail, boolean isNicknameEditMode,
						 AnalyticsTracker analyticsTracker, boolean showCvv) {
		boolean showMoreInfoCvv = false;

		if (debitCardDetail != null && showCvv) {
			showMoreInfoCvv = debitCardDetail.getDisplayStatus().equals("ACTIVE");
		}

		if (showMoreInfoCvv) {
			cvvNumber.setText(getContext().getString(R.string.see_cvv));
			cvvIcon.setId(R.id.hideCvv);
			cvvNumber.setId(R.id.cvvText);
			cvvContainer.setVisibility(View.VISIBLE);
			if (getCvvVisible()) {
				cvvIcon.setVisibility(GONE);
				eyeIconCVV.setVisibility(VISIBLE);
				eyeIconCVV.setId(R.id.showCvv);
			}
			cvvIcon.setOnClickListener(view -> onCardCvvIconClicked(analyticsTracker, view));
		} else {
			cvvContainer.setVisibility(View.GONE);
		}
		showCardNickname(debitCardDetail, false);
		nicknameValue.setText(debitCardDetail.getCardDisplayName());
		if (isNicknameEditMode && nicknameValue != null) {
			showCardNickname(debitCardDetail, true);
			changeNameButton.setVisibility(GONE);
		} else {
			if (debitCardDetail.isAllowChangeNickname()) {
				changeNameButton.setVisibility(View.VISIBLE);
				changeNameButton
						.setOnClickListener(view -> onCardChangeNameClicked(debitCardDetail, view));
			} else {
				changeNameButton.setVisibility(GONE);
				// Unlike the account path, a card that does not allow renaming also hides its
				// nickname label.
				nicknameValue.setVisibility(GONE);
			}
		}
		changeNameEditText.setOnEditorActionListener((view, actionId, event) ->
				onCardNicknameEditorAction(debitCardDetail, view, actionId, event));
	}

	public void resetCvvHidden() {
		cvvHidden = false;
	}

	/**
	 * Only the flag and the eye image change; the label text stays as it is until updateCvvDisplay
	 * runs again and reads cvvHidden.
	 */
	public void toggleCvvVisibility() {
		if (cvvHidden) {
			cvvHidden = false;
			eyeIconCVV.setImageResource(R.drawable.password_eye_open_coreblue);
		} else {
			cvvHidden = true;
			eyeIconCVV.setImageResource(R.drawable.password_eye_close_coreblue);
		}
	}
}
