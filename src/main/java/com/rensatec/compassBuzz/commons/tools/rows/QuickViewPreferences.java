/*
 * Keeps the quick view token, a second token and three markers (used, rejected, pending revoke) in
 * secure storage, reading each once into a field at construction. Every setter writes the field
 * and storage together, and the checks read only the fields, so the two stay in step while all
 * changes go through this class. A marker counts as set when its string is non-empty, and
 * clearQuickView removes all five keys at once.
 */
package com.rensatec.compassBuzz.commons.tools.rows;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

public class QuickViewPreferences {

	// storage keys
	private static final String PARAM_QUICKVIEW_TOKEN = "com.rensatec.compass.storage.quickViewToken";
	private static final String PARAM_QUICKVIEW_TOKEN_SECONDARY = "com.rensatec.compass.storage.quickViewTokenSecondary";
	private static final String PARAM_QUICKVIEW_USED = "com.rensatec.compass.storage.has_used_quickview";
	private static final String PARAM_QUICKVIEW_REJECTED = "com.rensatec.compass.storage.has_rejected_quickview";
	private static final String PARAM_QUICKVIEW_REVOKE = "com.rensatec.compass.storage.pendingRevokeQuickView";

	// preference
	private PreferencesStore preferences;

	// values
	private String quickViewToken;
	private String quickViewTokenSecondary;
	private String hasUsedQuickView;
	private String hasRejectedQuickView;
	private String pendingRevokeQuickView;

	// constructor
	public QuickViewPreferences(BuzzApplication buzzApplication) {
		// secure storage
		preferences = buzzApplication.getSecureStorage();
		// token
		quickViewToken = preferences.getString(PARAM_QUICKVIEW_TOKEN);
		quickViewTokenSecondary = preferences.getString(PARAM_QUICKVIEW_TOKEN_SECONDARY);
		// used and rejected
		hasUsedQuickView = preferences.getString(PARAM_QUICKVIEW_USED);
		hasRejectedQuickView = preferences.getString(PARAM_QUICKVIEW_REJECTED);
		// revoke
		pendingRevokeQuickView = preferences.getString(PARAM_QUICKVIEW_REVOKE);
	}

	/*************************
	 * GETTERS
	 *************************/
	public String getHasRejectedQuickView() {
		return hasRejectedQuickView;
	}

	public String getQuickViewTokenSecondary() {
		return quickViewTokenSecondary;
	}

	public String getQuickViewToken() {
		return quickViewToken;
	}

	/*************************
	 * CHECK PREFERENCES
	 *************************/
	public boolean hasQuickViewToken() {
		// Reads only the cached field, so a value written straight into storage by other code is
		// not seen until a new instance is made.
		return !StringUtils.isEmpty(quickViewToken);
	}

	public boolean hasPendingRevokeQuickView() {
		return !StringUtils.isEmpty(pendingRevokeQuickView);
	}

	public boolean hasUsedQuickView() {
		return !StringUtils.isEmpty(hasUsedQuickView);
	}

	/*************************
	 * CLEANERS
	 *************************/
	public void clearQuickView() {
		// token
		quickViewToken = "";
		// All five fields become empty and their keys are removed, so each has check then returns
		// false and isAvailable returns true again.
		preferences.remove(PARAM_QUICKVIEW_TOKEN);
		// seconday token
		quickViewTokenSecondary = "";
		preferences.remove(PARAM_QUICKVIEW_TOKEN_SECONDARY);
		// used
		hasUsedQuickView = "";
		preferences.remove(PARAM_QUICKVIEW_USED);
		// rejected
		hasRejectedQuickView = "";
		preferences.remove(PARAM_QUICKVIEW_REJECTED);
		// pending revoke
		pendingRevokeQuickView = "";
		preferences.remove(PARAM_QUICKVIEW_REVOKE);
	}

	/*************************
	 * SETTERS
	 *************************/
	public void setQuickViewTokenSecondary(String quickViewTokenSecondary) {
		// Null and unchanged values are ignored, so storage is written only on a real change, and
		// these setters cannot clear a value; clearQuickView does that.
		if (quickViewTokenSecondary != null && !quickViewTokenSecondary.equals(this.quickViewTokenSecondary)) {
			// values
			this.quickViewTokenSecondary = quickViewTokenSecondary;
			// save
			preferences.putString(PARAM_QUICKVIEW_TOKEN_SECONDARY, quickViewTokenSecondary);
		}
	}

	public void setPendingRevokeQuickView(String pendingRevokeQuickView) {
		if (pendingRevokeQuickView != null && !pendingRevokeQuickView.equals(this.pendingRevokeQuickView)) {
			// values
			this.pendingRevokeQuickView = pendingRevokeQuickView;
			// save
			preferences.putString(PARAM_QUICKVIEW_REVOKE, pendingRevokeQuickView);
		}
	}

	public void setHasRejectedQuickView(String hasRejectedQuickView) {
		if (hasRejectedQuickView != null && !hasRejectedQuickView.equals(this.hasRejectedQuickView)) {
			// values
			this.hasRejectedQuickView = hasRejectedQuickView;
			// save
			preferences.putString(PARAM_QUICKVIEW_REJECTED, hasRejectedQuickView);
		}
	}

	/**
	 * Example: setQuickViewToken("") removes the token and leaves the used marker as it was, while
	 * setQuickViewToken("abc") stores the token if it changed and always writes the used marker.
	 */
	public void setQuickViewToken(String quickViewToken) {

		// is empty, it means that the user does not want to enable it
		if (!StringUtils.isEmpty(quickViewToken)) {

			// no same, store
			if (!quickViewToken.equals(this.quickViewToken)) {
				// value
				this.quickViewToken = quickViewToken;
				// save
				preferences.putString(PARAM_QUICKVIEW_TOKEN, quickViewToken);
			}

		} else {
			// An empty or null token clears both the field and the stored key.
			this.quickViewToken = null;
			preferences.remove(PARAM_QUICKVIEW_TOKEN);
		}

		// mark quick view as used
		if (!StringUtils.isEmpty(quickViewToken)) {
			// Written on every non-empty call, even when the token itself was unchanged and not
			// saved again.
			hasUsedQuickView = "used";
			preferences.putString(PARAM_QUICKVIEW_USED, hasUsedQuickView);
		}
	}

	/*************************
	 * NAMES THE SCREENS USE
	 *************************/
	public boolean isQuickViewEnabled() {
		return hasQuickViewToken();
	}

	public boolean isActivated() {
		return hasQuickViewToken();
	}

	/** Quick view may still be offered: the user has not turned it down **/
	public boolean isAvailable() {
		// True until a rejected marker is stored; clearQuickView makes it true again.
		return StringUtils.isEmpty(hasRejectedQuickView);
	}

	public void setStoredToken(String token) {
		setQuickViewToken(token);
	}

	public void setQuickViewKey(String token) {
		setQuickViewToken(token);
	}

	public void saveActivation(String token) {
		setQuickViewToken(token);
	}

	/**
	 * resetActivation does the same as saveActivation: all four of these names call
	 * setQuickViewToken, so an empty token removes the stored one.
	 */
	public void resetActivation(String token) {
		setQuickViewToken(token);
	}

	public void clear() {
		clearQuickView();
	}

	public boolean isEnabled() {
		return hasQuickViewToken();
	}
}
