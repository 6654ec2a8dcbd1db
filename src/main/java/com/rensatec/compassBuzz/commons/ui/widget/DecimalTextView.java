/*
 * Shows a money amount in a text view, with the part before the locale's decimal separator at one
 * text size and the fraction at another. setAmount cleans up a raw value, formats it through
 * CurrencyFormatter and passes the result to setFormattedAmount, which builds the sized spans;
 * setText(String) enters that same step directly. Both sizes come from layout attributes or from
 * setSizes and are read at each formatting call, so set them before the amount. Empty input shows
 * "--" or nothing, depending on setUseTwoHyppen.
 */
package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

import java.text.DecimalFormatSymbols;

public class DecimalTextView extends CustomTextView {

	/**
	 * Both sizes stay -1 when the view is built without attributes, until setSizes gives them
	 * values; getDimension yields 0 for an absent attribute.
	 */
	private float decimalSize = -1;
	private float integerSize = -1;
	private TypedArray styleArray;
	private boolean useTwoHyphen = true;
	
	private void loadAttributes(AttributeSet attrs, int defStyle) {
		if (attrs != null) {
			styleArray = getContext().obtainStyledAttributes(attrs, ResourceIdSets.tabAttrs, defStyle, 0);
			
			if (styleArray != null) {
				integerSize = styleArray.getDimension(2, 0);
				decimalSize = styleArray.getDimension(1, 0);
	
				styleArray.recycle();
			}
		}
		
	}

	public DecimalTextView(Context context) {
		super(context); 
		loadAttributes(null, 0);
	}

	public DecimalTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs, 0);
	}
	
	/**
	 * Applies the typeface of the given font family and style.
	 * 
	 * @param fontFamily
	 * @param textStyle
	 */
	@Override
	public void applyFont(FontLoader.FontFamily fontFamily,
			FontLoader.FontStyle textStyle) {
		Typeface typeface = FontUtils.getTypeface(getContext(), fontFamily, textStyle);
		if (typeface != null) {
            setTypeface(typeface);
        }
	}
	
	/**
	 * Shows the amount with the integer and decimal parts in their own text sizes.
	 * 
	 * @param text
	 */
	private void setFormattedAmount(String text){
		SpannableString spannableString;
		
		if ((! StringUtils.isEmpty(text))) {
			spannableString = new SpannableString(text);
			
			char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();	//decimal separator
			
			String separatorString = Character.toString(separator);
			
			if (text.contains(separatorString)) {
				// lastIndexOf takes the final separator, so only the trailing fraction counts as
				// decimals.
				int index = text.lastIndexOf(separatorString);
				
				int lastCharacter = 0;
				boolean isScrambled = false;
				
				TextAppearanceSpan span = new TextAppearanceSpan(null, 
						0, (int) integerSize, null, null);
				spannableString.setSpan(span, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				// Counts the separator plus everything after it; for "12,50" with ',' as
				// separator, index is 2 and lastCharacter is 3.
				lastCharacter = text.length() - index;
				isScrambled = BuzzApplication.from(getContext())
				.getConnectivityChecker().isScrambled();
				
				// When the connectivity checker reports scrambled, the last character is left out
				// of the count and later drawn at the integer size.
				if (isScrambled) {
					lastCharacter--;
				}
				
				//se modifica en caso de que contengan más de 2 dígitos decimales
				if (lastCharacter <= 3) {
					TextAppearanceSpan spanDecimal = new TextAppearanceSpan(null, 
							0, (int) decimalSize, null, null);
					if (isScrambled) {
						spannableString.setSpan(spanDecimal, index, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
						TextAppearanceSpan spanInt = new TextAppearanceSpan(null, 
								0, (int) integerSize, null, null);
						spannableString.setSpan(spanInt, text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						spannableString.setSpan(spanDecimal, index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				} else {
					TextAppearanceSpan spanDecimal = new TextAppearanceSpan(null, 
							0, (int) integerSize, null, null);
					spannableString.setSpan(spanDecimal, index, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} else {
				TextAppearanceSpan span = new TextAppearanceSpan(null, 
						0, (int) integerSize, null, null);
				spannableString.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		} else {
			if (useTwoHyphen) {
				spannableString = new SpannableString("--");
			}else{
				spannableString = new SpannableString("");
			}
		}

		// SpannableString is not a String, so this reaches the inherited CharSequence setter, not
		// the setText(String) overload below, and does not loop back here.
		setText(spannableString);
	}
	/**
	 * @param value
	 * @param currency
	 * @param context
	 */
	public void setAmount(String value, String currency, Context context){
		try {
			// Null, empty, "NOT AVAILABLE" and the app's two-hyphen string skip parsing and go to
			// setFormattedAmount unchanged.
			boolean showDefaultValue =
					null == value || value.length() == 0 || value.equals("NOT AVAILABLE") || value.equals(BuzzApplication
							.from(context).getString(R.string.TWO_HYPHEN));
			if (!showDefaultValue) {
				if (value.length() > 0) {
					String lastChar = value.substring(value.length() - 1, value.length());
					if (lastChar.equals("-")) {
						// Moves a trailing minus to the front so Double.parseDouble accepts it:
						// "25.40-" becomes "-25.40".
						value = "-" + value.substring(0, value.length() - 1);
					}
				}
			}
			if (!showDefaultValue) {
				setFormattedAmount(CurrencyFormatter.formatCurrency(Double.parseDouble(value), currency));
			} else {
				setFormattedAmount(value);
			}
		} catch (NumberFormatException e) {
			// A value that throws NumberFormatException is shown as the empty placeholder.
			setFormattedAmount(null);
		}
	}
	
	/**
	 * Sets the text sizes of the integer and decimal parts.
	 * 
	 * @param integerSize
	 * @param decimalSize
	 */
	public void setSizes(float integerSize, float decimalSize) {
		this.integerSize = integerSize;
		this.decimalSize = decimalSize;
		// Spans already on the text keep the sizes they were built with, so new sizes show only
		// after the next setText or setAmount.
		invalidate();
	}
	
	/**
	 * Sets the integer part size to the decimal part size.
	 */
	public void resetIntegerSize(){
		this.integerSize = decimalSize;
	}
	
	/**
	 * Shows the given text as a formatted amount.
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// Overloads rather than overrides the TextView setter, so only arguments typed as String
		// reach the formatter.
		setFormattedAmount(text);
	}
	
	/**
	 * Sets whether an empty amount is shown as "--".
	 * 
	 * @param useTwoHyppen
	 */
	public void setUseTwoHyppen(boolean useTwoHyppen){
		// Read only for empty text, on the next formatting call.
		this.useTwoHyphen = useTwoHyppen;
	}
}
