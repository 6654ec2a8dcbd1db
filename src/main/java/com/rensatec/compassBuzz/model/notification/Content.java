/*
 * Holds the localized text of a Gson-mapped message: a localization key, its argument list and a
 * category. Getters return the stored values, with the key and the two transaction accessors
 * turning missing data into empty strings.
 */
package com.rensatec.compassBuzz.model.notification;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class Content {

	@SerializedName("loc_key")
	private String key;
	@SerializedName("loc_args")
	private String[] args;
	@SerializedName("category")
	private String category;
	public Content(String key, String[] args, String category) {
		super();
		this.key = key;
		this.args = args;
		this.category = category;
	}

	public String[] getArgs() {
		return args;
	}

	public String getCategory() {
		return category;
	}

	/**
	 * A null key is replaced by an empty string and stored, so later calls and toString also see
	 * "".
	 */
	public String getKey() {
		if (key == null) {
			key = "";
		}
		return key;
	}

	/**
	 * Reads the second loc_args entry. It returns "" when args is null or has fewer than two
	 * entries. For example, args {"3","12.50"} gives "12.50".
	 */
	public String getTransacAmount() {
		String transacAmount = "";
		if (args != null && args.length > 1) {
			transacAmount = args[1];
		}
		return transacAmount;
	}

	public String getTransacCount() {
		String transacCount = "";
		if (args != null && args.length > 1) {
			transacCount = args[0];
		}
		return transacCount;
	}

	/**
	 * Shows the key and args but leaves out the category.
	 */
	@Override
	public String toString() {
		return "Content{" +
				"key='" + key + '\'' +
				", args=" + Arrays.toString(args) +
				'}';
	}

}
