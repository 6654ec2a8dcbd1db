/*
 * Holds the last signed-in user's name, nickname, login date, platform and marketing image, and
 * moves them to and from the app's secure preferences store. loadFromPersistence reads each value
 * under its current key. When that value is empty, it falls back to the older short key; a value
 * found there is copied to the new key and the old key is removed. storeIntoPersistence writes
 * only the current keys, and removeLastLoggedUserFromPersistence blanks them along with the
 * white-label entry.
 */
package com.rensatec.compassBuzz.model;

import android.content.Context;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.util.Date;

public class LastLoggedUser 
{

	/**
	 * Older key names, read only as a migration fallback; nothing in this class writes them.
	 */
	public static final String OLD_LAST_LOGGED_USERNAME_STORE_KEY    = "userName";
	public static final String OLD_LAST_LOGGED_NICKNAME_STORE_KEY    = "userNickname";
	public static final String OLD_LAST_LOGGED_DATE_STORE_KEY 	      = "lastLoginDate";
	public static final String OLD_LAST_LOGGED_MARKETING_IMAGE_STORE_KEY  = "marketingImage";
	
	public static final String LAST_LOGGED_USERNAME_STORE_KEY    = "com.rensatec.compass.storage.userName";
	public static final String LAST_LOGGED_NICKNAME_STORE_KEY    = "com.rensatec.compass.storage.userNickname";
	public static final String LAST_LOGGED_DATE_STORE_KEY 	      = "com.rensatec.compass.storage.lastLoginDate";
	public static final String LAST_LOGGED_USERNAME_STORE_PLATFORM = "com.rensatec.compass.storage.platform";
	public static final String LAST_LOGGED_MARKETING_IMAGE_STORE_KEY  = "com.rensatec.compass.storage.marketingImage";
	
	/**
	 * Only cleared here, in removeLastLoggedUserFromPersistence; this class never reads it.
	 */
	public static final String WHITE_LABEL_STORE_KEY 	       = "com.rensatec.compass.storage.whitelabel_information";
	
	
	private String userName, userNickname;
	private Date lastLoginDate;
	private String marketingImage;
	private String platform;
		
	/**
	 * Values are stored as given; no trimming or defaulting happens here, unlike the platform
	 * fallback in loadFromPersistence.
	 */
	public LastLoggedUser(String userName, String userNickname, Date lastLoginDate, String platform, String marketingImage)
	{
		init(userName, userNickname, lastLoginDate, platform, marketingImage);
	}
	
	public static LastLoggedUser loadFromPersistence(Context context)
	{
		PreferencesStore secureStorage = BuzzApplication.from(context).getSecureStorage();

		String userName = secureStorage.getString(LAST_LOGGED_USERNAME_STORE_KEY);
		// StringUtils.isEmpty decides absence, so an empty stored string counts as missing and
		// triggers the fallback.
		if( StringUtils.isEmpty(userName)){
			userName = secureStorage.getString(OLD_LAST_LOGGED_USERNAME_STORE_KEY);
			if(StringUtils.isEmpty(userName) == false){
				//migracion
				secureStorage.putString(LAST_LOGGED_USERNAME_STORE_KEY, userName);
				secureStorage.remove(OLD_LAST_LOGGED_USERNAME_STORE_KEY);
			}
		}

		String userNickname = secureStorage.getString(LAST_LOGGED_NICKNAME_STORE_KEY);
		if( StringUtils.isEmpty(userNickname)){
			userNickname = secureStorage.getString(OLD_LAST_LOGGED_NICKNAME_STORE_KEY);
			if(StringUtils.isEmpty(userNickname) == false){
				//migracion
				secureStorage.putString(LAST_LOGGED_NICKNAME_STORE_KEY, userNickname);
				secureStorage.remove(OLD_LAST_LOGGED_NICKNAME_STORE_KEY);
			}
		}
		
		Date lastLoginDate = secureStorage.getDate(LAST_LOGGED_DATE_STORE_KEY);
		// Dates use null rather than an empty string to mean absent.
		if( lastLoginDate == null){
			lastLoginDate = secureStorage.getDate(OLD_LAST_LOGGED_DATE_STORE_KEY);
			if( lastLoginDate != null){
				//migracion
				secureStorage.putDate(LAST_LOGGED_DATE_STORE_KEY, lastLoginDate);
				secureStorage.remove(OLD_LAST_LOGGED_DATE_STORE_KEY);
			}
		}

		// The platform has no older key, so it has no migration step.
		String platform = secureStorage.getString(LAST_LOGGED_USERNAME_STORE_PLATFORM);
		platform = StringUtils.isEmpty(platform) ? "SBA"/* SBA is set when is empty*/ : platform;
		
		String MarketingImage = secureStorage.getString(LAST_LOGGED_MARKETING_IMAGE_STORE_KEY);
		if( StringUtils.isEmpty(MarketingImage)){
			MarketingImage = secureStorage.getString(OLD_LAST_LOGGED_MARKETING_IMAGE_STORE_KEY);
			if(StringUtils.isEmpty(MarketingImage) == false){
				//migracion
				secureStorage.putString(LAST_LOGGED_MARKETING_IMAGE_STORE_KEY, MarketingImage);
				secureStorage.remove(OLD_LAST_LOGGED_MARKETING_IMAGE_STORE_KEY);
			}
		}
		
		// A field found under neither key is passed on exactly as the store returned it.
		return new LastLoggedUser(userName, userNickname, lastLoginDate, platform, MarketingImage);
	}

	public static void removeLastLoggedUserFromPersistence(Context context)
	{
		PreferencesStore secureStorage = BuzzApplication.from(context).getSecureStorage();
		// Values are blanked rather than removed. Because load treats empty strings and a null
		// date as absent, a later load falls back to the old keys for these fields.
		secureStorage.putString(WHITE_LABEL_STORE_KEY, "");
		secureStorage.putString(LAST_LOGGED_USERNAME_STORE_KEY, "");
		secureStorage.putString(LAST_LOGGED_NICKNAME_STORE_KEY, "");
		secureStorage.putDate(LAST_LOGGED_DATE_STORE_KEY, null);
		secureStorage.putString(LAST_LOGGED_USERNAME_STORE_PLATFORM, "");
		secureStorage.putString(LAST_LOGGED_MARKETING_IMAGE_STORE_KEY, "");
	}
	
	public Date getLastLoginDate()
	{
		return lastLoginDate;
	}

	public String getMarketingImage()
	{
		return marketingImage;
	}
	
	public String getPlatform()
	{
		return platform;
	}
	
	public String getUserName()
	{
		return userName;
	}

	public String getUserNickname() {
		return userNickname;
	}

	/**
	 * Used by the constructor; it overwrites all five fields, with null where null is given.
	 */
	public void init(String userName, String userNickname, Date lastLoginDate, String platform, String MarketingImage)
	{
		this.userName = userName;
		this.userNickname = userNickname;
		this.lastLoginDate = lastLoginDate;
		this.platform = platform;
		this.marketingImage = MarketingImage;
	}
	
	public void setLastLoginDate(Date lastLoginDate)
	{
		this.lastLoginDate = lastLoginDate;
	}

	public void setMarketingImage(String MarketingImage)
	{
		this.marketingImage = MarketingImage;
	}

	public void setPlatform(String Platform)
	{
		this.platform = Platform;
	}

	
	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	public void setUserNickName(String nickname) {
		this.userNickname = nickname;
	}

	public void storeIntoPersistence(Context context)
	{
		PreferencesStore secureStorage = BuzzApplication.from(context).getSecureStorage();

		secureStorage.putString(LAST_LOGGED_USERNAME_STORE_KEY, getUserName());
		// The nickname is trimmed on the way out, so " nick " is stored as "nick"; null is written
		// as null.
		secureStorage.putString(LAST_LOGGED_NICKNAME_STORE_KEY, (getUserNickname() != null ? getUserNickname().trim() : getUserNickname()));
		secureStorage.putDate(LAST_LOGGED_DATE_STORE_KEY, getLastLoginDate());
		secureStorage.putString(LAST_LOGGED_USERNAME_STORE_PLATFORM, getPlatform());
		secureStorage.putString(LAST_LOGGED_MARKETING_IMAGE_STORE_KEY, getMarketingImage());
	}
}
