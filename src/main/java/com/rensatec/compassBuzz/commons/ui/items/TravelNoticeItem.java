/*
 * Inflates and fills rows for the travel notice screens. Each bind method fetches a holder cached
 * in the view's tag, or creates and tags a new one when the tag holds something else, then sets
 * visibility and text on the holder's views. Three holder types match three row shapes: the main
 * row with checkbox, two texts and amount; the platform one-line row; and the itinerary row.
 * Callers must inflate the layout whose ids the later bind method's holder expects, because
 * building a holder looks those ids up.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeGetOperation;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelDatesInput;

public class TravelNoticeItem extends ViewUtils {

    private static final String TAG = "TravelNoticeItem";

    /**
     * Answers true only for a view tagged with a main row holder; a view tagged with either of the
     * other two holder types answers false.
     */
    public static boolean hasViewHolder(View view) {
        return view != null && view.getTag() instanceof TravelNoticeItemViewHolder;
    }

    /**
     * A view holds a single tag, so asking for a different holder type replaces the cached holder,
     * and a later call for the first type binds again from scratch.
     */
    private static TravelNoticeDestinationItemViewHolder getDestinationHolder(View v) {
        if(v.getTag() instanceof TravelNoticeDestinationItemViewHolder) {
            return (TravelNoticeDestinationItemViewHolder) v.getTag();
        }
        TravelNoticeDestinationItemViewHolder holder = new TravelNoticeDestinationItemViewHolder(v);
        v.setTag(holder);
        return holder;
    }

    private static TravelNoticeListItemViewHolder getListHolder(View v) {
        if(v.getTag() instanceof TravelNoticeListItemViewHolder) {
            return (TravelNoticeListItemViewHolder) v.getTag();
        }
        TravelNoticeListItemViewHolder holder = new TravelNoticeListItemViewHolder(v);
        v.setTag(holder);
        return holder;
    }

    private static TravelNoticeItemViewHolder getItemHolder(View v) {
        if(v.getTag() instanceof TravelNoticeItemViewHolder) {
            return (TravelNoticeItemViewHolder) v.getTag();
        }
        TravelNoticeItemViewHolder holder = new TravelNoticeItemViewHolder(v);
        v.setTag(holder);
        return holder;
    }

    /**
     * Uses the platform one-line layout, whose text1 view is the one the destination holder binds.
     */
    public static View inflateSimpleItem(BaseActivity activity, ViewGroup viewGroup){
        return inflateView(activity, viewGroup, TAG, android.R.layout.simple_list_item_1);
    }

    public static View inflateTravelNoticeItem(BaseActivity activity, ViewGroup viewGroup){
        return inflateView(activity, viewGroup, TAG, R.layout.item_travel_notice);
    }

    public static View inflateGenericItem(BaseActivity activity, ViewGroup viewGroup){
        return inflateView(activity, viewGroup, TAG, R.layout.item_travel_notice_generic);
    }

    /**
     * Shows only the blue text, in the km2 color, and hides the other three views. The black text
     * is also emptied so that a reused row keeps no stale second line.
     */
    public static void bindSingleLine(View view, String blueText) {
        TravelNoticeItemViewHolder holder = getItemHolder(view);
        holder.blueTextView.setVisibility(View.VISIBLE);
        holder.blueTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km2));
        holder.blackTextView.setVisibility(View.GONE);
        holder.amountTextView.setVisibility(View.GONE);
        holder.leftCheckbox.setVisibility(View.GONE);
        holder.blueTextView.setText(blueText);
        holder.blackTextView.setText(null);
    }

    /**
     * Shows both blue and black text. The blue line gets the second description, and the black
     * line gets the state's text, or an empty string when the state is null so a recycled row
     * loses its old state.
     */
    public static void bindDestinationItem(View view, DestinationListOperation.Destination destination) {
        TravelNoticeItemViewHolder holder = getItemHolder(view);
        holder.blueTextView.setVisibility(View.VISIBLE);
        holder.blueTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km2));
        holder.blackTextView.setVisibility(View.VISIBLE);
        holder.amountTextView.setVisibility(View.GONE);
        holder.leftCheckbox.setVisibility(View.GONE);
        holder.blueTextView.setText(destination.getDescription2());
        if(destination.getState()==null){
            holder.blackTextView.setText("");
        }else {
            holder.blackTextView.setText( destination.getState().toString() );
        }
    }

    public static void bindDestination(View view, String description) {
        TravelNoticeDestinationItemViewHolder holder = getDestinationHolder(view);
        holder.blackTextView.setVisibility(View.VISIBLE);
        holder.blackTextView.setText(description);
    }

    /**
     * Makes both text views visible and fills them from the itinerary's dates and destinations
     * through their toString forms.
     */
    public static void bindListItem(View view, TravelNoticeGetOperation.Itinerary itinerary) {
        TravelNoticeListItemViewHolder holder = getListHolder(view);
        holder.travelDatesList.setVisibility(View.VISIBLE);
        holder.destinationAreas.setVisibility(View.VISIBLE);
        TravelDatesInput.TravelDates travelDates = itinerary.getDates();
        holder.destinationAreas.setText(travelDates.toString());
        holder.travelDatesList.setText(itinerary.getDestinations().toString());
    }

    /**
     * Changes the id of the black view itself. The cached holder keeps working because it holds
     * the view reference, but a new holder built from this view would no longer find it under its
     * layout id.
     */
    public static void setBlackTextId(View view, int id) {
        TravelNoticeItemViewHolder holder = getItemHolder(view);
        holder.blackTextView.setId(id);
    }

    public static void setBlueTextId(View view, int id) {
        TravelNoticeItemViewHolder holder = getItemHolder(view);
        holder.blueTextView.setId(id);
    }

    /**
     * Works like bindSingleLine, except the hidden black view keeps whatever text it had.
     */
    public static void bindBlueOnly(View view, String blueText) {
        TravelNoticeItemViewHolder holder = getItemHolder(view);
        holder.blueTextView.setVisibility(View.VISIBLE);
        holder.blueTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km2));
        holder.amountTextView.setVisibility(View.GONE);
        holder.blackTextView.setVisibility(View.GONE);
        holder.leftCheckbox.setVisibility(View.GONE);
        holder.blueTextView.setText(blueText);
    }

    /**
     * Shows the checkbox, the blue nickname and the amount, and hides the black text. Unlike the
     * other binders, this one leaves the blue text color unchanged.
     */
    public static void bindSelectableAccount(View view, TravelAccountsInput.SelectableAccount seleccionableAccount) {
        TravelNoticeItemViewHolder holder = getItemHolder(view);
        holder.blueTextView.setVisibility(View.VISIBLE);
        holder.amountTextView.setVisibility(View.VISIBLE);
        holder.blackTextView.setVisibility(View.GONE);
        holder.leftCheckbox.setVisibility(View.VISIBLE);
        // Nicknames longer than 25 characters are cut to their first 25, with trailing spaces
        // trimmed, plus an ellipsis. A 30-character name becomes at most 28 characters, or fewer
        // if the cut ends in spaces. A null nickname throws here.
        if(seleccionableAccount.getNickname().length() > 25) {
            String formattedNickname = seleccionableAccount.getNickname().substring(0, 25).trim() + "...";
            holder.blueTextView.setText(formattedNickname);
        } else {
            holder.blueTextView.setText(seleccionableAccount.getNickname());
        }
        holder.amountTextView.setText(seleccionableAccount.getBalanceText());
        // The checked state is set on every bind, so a reused row does not carry over another
        // account's check.
        holder.leftCheckbox.setChecked(seleccionableAccount.isSelected());
    }

    /**
     * ButterKnife fills all four views by id at construction, so the view passed in must already
     * contain every one of them.
     */
    static class TravelNoticeItemViewHolder {
        @BindView(R.id.leftCheckbox)
        protected CheckBox leftCheckbox;
        @BindView(R.id.blueTextView)
        protected CustomTextView blueTextView;
        @BindView(R.id.blackTextView)
        protected CustomTextView blackTextView;
        @BindView(R.id.amountTextView)
        protected DecimalTextView amountTextView;

        public TravelNoticeItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds only the text1 view of the platform one-line row.
     */
    static class TravelNoticeDestinationItemViewHolder {
        @BindView(android.R.id.text1)
        protected TextView blackTextView;

        public TravelNoticeDestinationItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class TravelNoticeListItemViewHolder {
        @BindView(R.id.travelDatesList)
        protected CustomTextView travelDatesList;
        @BindView(R.id.destinationAreas)
        protected CustomTextView destinationAreas;

        public TravelNoticeListItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
