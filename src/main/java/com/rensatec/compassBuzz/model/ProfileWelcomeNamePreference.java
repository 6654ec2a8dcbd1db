/*
 * Keeps a welcome name in a static field shared by every instance and saves or clears it under one
 * key in the app's secure store. loadWelcomeName reads the store and returns the value without
 * touching the static field, while saveWelcomeName writes both the field and the store.
 */
package com.rensatec.compassBuzz.model;

import android.content.Context;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;

public class ProfileWelcomeNamePreference 
{
	public static final String WELCOME_NAME_KEY  = "ProfileWelcomeNamePreference";
	
	/**
	 * Static and public, so constructing any instance or calling saveWelcomeName changes the value
	 * seen everywhere.
	 */
	public static String welcomeName; 

	public ProfileWelcomeNamePreference(String welcomeName) 
	{
		ProfileWelcomeNamePreference.welcomeName = welcomeName;
	}
	
	public static String getWelcomeName()
	{
		return welcomeName;
	}
	
	public static String loadWelcomeName(Context context)
	{
		PreferencesStore secureStorage = BuzzApplication.from(context).getSecureStorage();
		return secureStorage.getString(WELCOME_NAME_KEY);
	}

	private void setWelcomeName(String welcomeName)
	{
		ProfileWelcomeNamePreference.welcomeName = welcomeName;
	}

	public void removeLastWelcomeName(Context context) 
	{
		PreferencesStore secureStorage = BuzzApplication.from(context).getSecureStorage();	
		// Only the stored value is blanked; the static welcomeName keeps its current value.
		secureStorage.putString(WELCOME_NAME_KEY, "");
	}
	
	public void saveWelcomeName(Context context, String welcomeName)
	{
		PreferencesStore secureStorage = BuzzApplication.from(context).getSecureStorage();	
		
		this.setWelcomeName(welcomeName);
		
		secureStorage.putString(WELCOME_NAME_KEY, welcomeName);
        
	}
}
