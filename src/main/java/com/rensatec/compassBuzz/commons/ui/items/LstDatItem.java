/*
 * Fills one reusable list row that holds two title views and two value views, and shows one title
 * and one value for each layout variant. createView inflates the row. Each bind method gets or
 * creates a holder cached in the view's tag, hides the pair it does not use, gives the shown value
 * view an id when the title matches a known label, and sets the texts. The three variants differ
 * only in which title view and which value view are visible.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class LstDatItem extends ViewUtils {

	/**
	 * The holder is cached in the view tag, so each row view looks up its child views only once. A
	 * tag of any other type is overwritten by a new holder, so this row must not carry another
	 * tag.
	 */
	private static LstDat03ItemViewHolder getHolder(View convertView) {
		LstDat03ItemViewHolder holder;
		if(convertView.getTag() instanceof LstDat03ItemViewHolder){
			holder=(LstDat03ItemViewHolder)convertView.getTag();
		}else{
			holder = new LstDat03ItemViewHolder(convertView);
			convertView.setTag(holder);
		}
		
		return holder;
		
	}
	
	public static View createView(BaseActivity context, ViewGroup listItemGroup) {
		return inflateView(context, listItemGroup, "LstDatItem", R.layout.item_lst_data);
	}
	
	static class LstDat03ItemViewHolder {
		
		@BindView(R.id.shortTitleTextView)
		protected CustomTextView shortTitleTextView;
		
		@BindView(R.id.variableTitleTextView)
		protected CustomTextView variableTitleTextView;
		
		@BindView(R.id.shortValueTextView)
		protected DecimalTextView shortValueTextView;
		
		@BindView(R.id.variableValueTextView)
		protected DecimalTextView variableValueTextView;
		
		LstDat03ItemViewHolder(View view) { ButterKnife.bind(this, view);}
		
	}
	
	// Gives the shown value view an id that matches its title
	private static void applyValueIds(View convertView, boolean isShort, String title) {
		// Compares title, ignoring case, with the text getText2 returns for each label resource in
		// turn, and the first match wins. isShort picks shortValueTextView, otherwise
		// variableValueTextView. A title that matches no label changes no id, so a reused row
		// keeps any id an earlier bind gave it. Example: if FROM resolves to text equal to title
		// and isShort is false, variableValueTextView gets the id fromValue.
		LstDat03ItemViewHolder holder = getHolder(convertView);
		if (title.equalsIgnoreCase(getText2(convertView, R.string.BILL_PAYMENT_SCHEDULED_DAY))) {
			if(!isShort) holder.variableValueTextView.setId(R.id.scheduledDateValue);
			else holder.shortValueTextView.setId(R.id.scheduledDateValue);
		} else if (title.equalsIgnoreCase(getText2(convertView, R.string.BILL_PAYMENT_CONFIRMATION_NUMBER))){
			if (!isShort) holder.variableValueTextView.setId(R.id.confirmationValue);
			else holder.shortValueTextView.setId(R.id.confirmationValue);
		} else if (title.equalsIgnoreCase(getText2(convertView, R.string.BILL_PAYMENT_FEE_PAYMENT))){
			if (!isShort) holder.variableValueTextView.setId(R.id.feeValue);
			else holder.shortValueTextView.setId(R.id.feeValue);
		} else if (title.equalsIgnoreCase(getText2(convertView, R.string.FROM))) {
			if (!isShort) holder.variableValueTextView.setId(R.id.fromValue);
			else holder.shortValueTextView.setId(R.id.fromValue);
		} else if (title.equalsIgnoreCase(getText2(convertView, R.string.TO))) {
			if (!isShort) holder.variableValueTextView.setId(R.id.toValue);
			else holder.shortValueTextView.setId(R.id.toValue);
		}else if (title.equalsIgnoreCase(getText2(convertView, R.string.TRANSACTION_INIT_DATE))) {
			if (!isShort) holder.variableValueTextView.setId(R.id.txnDateValueField);
			else holder.shortValueTextView.setId(R.id.txnDateValueField);
		}else if (title.equalsIgnoreCase(getText2(convertView, R.string.TRANSACTION_POSTED_DATE))) {
			if (!isShort) holder.variableValueTextView.setId(R.id.postedDateValueField);
			else holder.shortValueTextView.setId(R.id.postedDateValueField);
		}
		
	}
	
	
	public static void bindTitleValueRow(View convertView, String title, String value) {
		
		LstDat03ItemViewHolder holder = getHolder(convertView);
		
		// All four visibilities are set on every call because the view may have been used for
		// another variant before.
		holder.variableTitleTextView.setVisibility(View.GONE);
		holder.shortValueTextView.setVisibility(View.GONE);
		holder.shortTitleTextView.setVisibility(View.VISIBLE);
		holder.variableValueTextView.setVisibility(View.VISIBLE);
		// Any asterisk anywhere in value makes the value bold and gives it the km1 colour. Nothing
		// here resets that style for values without an asterisk, so a reused row keeps it.
		if (value.contains("*")) {
			holder.variableValueTextView.setTextStyle(FontLoader.FontStyle.BOLD);
			holder.variableValueTextView.setTextColor(ContextCompat.getColor(convertView.getContext(), R.color.km1));

		}
		// false selects variableValueTextView, the value view that is visible in this variant.
		applyValueIds(convertView, false, title);
		holder.shortTitleTextView.setText(title);
		holder.variableValueTextView.setText(value);
	}
	
	/**
	 * Pairs the variable title view with the short value view.
	 */
	public static void bindShortValueRow(View convertView, String title, String value){
		
		LstDat03ItemViewHolder holder = getHolder(convertView);
		
		holder.shortTitleTextView.setVisibility(View.GONE);
		holder.variableValueTextView.setVisibility(View.GONE);
		holder.variableTitleTextView.setVisibility(View.VISIBLE);
		holder.shortValueTextView.setVisibility(View.VISIBLE);
		// true selects shortValueTextView, the only value view visible in this variant.
		applyValueIds(convertView, true, title);
		holder.variableTitleTextView.setText(title);
		holder.shortValueTextView.setText(value);

	}
	
	/**
	 * Shows both variable views. Unlike bindTitleValueRow, it applies no asterisk styling to the
	 * value.
	 */
	public static void bindVariableRow(View convertView, String title, String value){
		
		LstDat03ItemViewHolder holder = getHolder(convertView);
		
		holder.shortTitleTextView.setVisibility(View.GONE);
		holder.shortValueTextView.setVisibility(View.GONE);
		holder.variableTitleTextView.setVisibility(View.VISIBLE);
		holder.variableValueTextView.setVisibility(View.VISIBLE);
		applyValueIds(convertView, false, title);
		holder.variableTitleTextView.setText(title);
		holder.variableValueTextView.setText(value);

	}
	
}
