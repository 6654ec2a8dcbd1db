/*
 * Shares one Gson instance, built once in the static initializer, for converting objects to and
 * from JSON.
 */
package com.rensatec.compassBuzz.commons.tools.view;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Helper class to use GSON to parse JSON.
 */
public class JsonUtils {

	private static Gson gson;
	static {
		GsonBuilder builder = new GsonBuilder();
		// hh is a 12-hour field with no AM/PM marker, so afternoon and morning times format the
		// same way, both when writing and when parsing.
		builder.setDateFormat("MM/dd/yyyy hh:mm:ss");
		gson = builder.create();
	}

	public static <T> T fromJson(String json, Class<T> classOfJson) {
        return getGson().fromJson(json, classOfJson);
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

	public static Gson getGson() {
		return gson;
	}

}
