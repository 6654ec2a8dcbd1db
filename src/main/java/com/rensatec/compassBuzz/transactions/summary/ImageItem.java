/*
 * Holds one image entry's name, position index, selection flag and optional date. Nothing changes
 * after construction, and the three constructors differ only in which of selected and date they
 * set.
 */
package com.rensatec.compassBuzz.transactions.summary;

import android.widget.ImageView;

import java.util.Date;

public class ImageItem {

	private boolean selected;
	private String name;
	private int index;
	private Date date;

	/**
	 * The shortest constructor selects the item by default and leaves date null.
	 */
	public ImageItem(String name, ImageView view, int index) {
		this.name = name;
		this.index = index;
		this.selected = true;
	}

	public Date getDate() {
		return date;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	/** An item that is not selectable is shown disabled. */
	public boolean isEnabled() {
		// Reads the same flag as isSelected, so the two always agree.
		return selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public ImageItem(String name, ImageView view, int index, boolean selected) {
		this.name = name;
		this.index = index;
		this.selected = selected;
	}

	public ImageItem(String name, ImageView view, int index, boolean selected, Date date) {
		this.name = name;
		this.index = index;
		this.selected = selected;
		this.date = date;
	}
}
