/*
 * Lets the user pick one debit card from a list and type a four-digit PIN into four one-character
 * fields, then hands the card key and the digits to DebitCardVerificationPresenter. The presenter
 * drives the view through setLoading, showPinError and onPinVerified, and refresh pulls the card
 * list from it. Each PIN field gets a text watcher, key listener and click listener tagged with
 * its index. These write into the shared pinDigits buffer and move focus forward on entry and back
 * on delete. The update button follows the presenter's validity check on the buffer, and a submit
 * also needs a selected card.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.items.SettingsItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleAloneItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.modules.settings.presenters.DebitCardVerificationPresenter;

import java.util.List;

public class DebitCardVerificationFragment extends BaseFragment implements DebitCardVerificationPresenter.DebitCardVerificationView, View.OnFocusChangeListener {

    /**
     * Also returned as the saved-state key, so it names this fragment's saved state.
     */
    private static final String TAG = "DebitCardVerificationFragment";

    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.updatePinButton)
    protected CustomButton updatePinButton;

    @BindView(R.id.pin_first_edittext)
    protected CustomEditText pin_first_edittext;

    @BindView(R.id.pin_second_edittext)
    protected CustomEditText pin_second_edittext;

    @BindView(R.id.pin_third_edittext)
    protected CustomEditText pin_third_edittext;

    @BindView(R.id.pin_fourth_edittext)
    protected CustomEditText pin_fourth_edittext;

    @BindView(R.id.pin_layout)
    protected LinearLayout pin_layout;

    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    /**
     * Created in onViewCreated; refresh attaches it to listView and setLoading refills it.
     */
    private DebitCardAdapter adapter;

    private DebitCardVerificationPresenter presenter;

    /**
     * Loaded from the presenter in refresh; onPinVerified reads its size, so refresh must have run
     * before that callback.
     */
    private List<DebitCard> cards;

    /**
     * Stays null until a card row is tapped or auto-selected, and while null onUpdateButtonClick
     * does nothing.
     */
    private String selectedCardKey;

    /**
     * Adapter row index compared against each bound row to highlight the chosen card. Row 0 is
     * always a header, so the default 0 highlights no card.
     */
    private int selectedPosition;

    // '-' marks a digit that has not been entered yet
    private char [] pinDigits = {'-', '-', '-', '-'};

    /**
     * Renders the mixed list built by setLoading: DebitCard items through SettingsItem and header
     * data through TitleAloneItem; any other item gets convertView back unchanged.
     */
    class DebitCardAdapter extends ListItemAdapter {

        public DebitCardAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(final int position, final Object item, View convertView, final ViewGroup parent) {
            if (item instanceof DebitCard) {
                // A recycled view is reused only if it carries a SettingsItem holder, because a
                // header row's view can be handed back for a card row.
                if (convertView == null || !SettingsItem.hasViewHolder(convertView)) {
                    convertView = SettingsItem.createView(activity, parent);
                }
                final boolean isSelected = (position == selectedPosition);
                SettingsItem.bindDebitCard(convertView, (DebitCard)item, position, isSelected);
            } else if (item instanceof TitleAloneItem.TitleAloneData) {
                // Header rows are inflated fresh each time rather than recycled.
                convertView = TitleAloneItem.inflateView(activity, parent);
                TitleAloneItem.bindTitle(convertView, (TitleAloneItem.TitleAloneData)item);
            }
            return convertView;
        }
    }

    public static DebitCardVerificationFragment newInstance() {
        return new DebitCardVerificationFragment();
    }

    /**
     * Maps 0 to 3 onto the four fields in order and returns null for anything else. focusPinField
     * and the keyboard helpers accept null, but the background helpers need a real field, and
     * every caller here passes only 0 to 3.
     */
    private EditText getPinField(int position) {
        switch (position) {
            case 0: return pin_first_edittext;
            case 1: return pin_second_edittext;
            case 2: return pin_third_edittext;
            case 3: return pin_fourth_edittext;
            default: return null;
        }
    }

    private void applyPinBackgroundAt(int position) {
        applyPinBackground(getPinField(position));
    }

    private void applyPinBackground(EditText pinField) {
        pinField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_a));
    }

    /**
     * Styles the field at position and moves focus there; once bindPinListeners has run, the focus
     * change also reaches onFocusChange.
     */
    private void focusPinAt(int position) {
        applyFocusedPinBackground(getPinField(position));
        focusPinField(getPinField(position));
    }

    /**
     * Makes the field focusable first, because requestFocus has no effect on a non-focusable view.
     */
    public static void focusPinField(EditText pin_field){
        if(pin_field == null)return;
        pin_field.setFocusable(true);
        pin_field.requestFocus();
    }

    private void applyFocusedPinBackground(EditText pinField) {
        pinField.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.txtf01_bkg_a));
    }

    public void hideKeyboard(EditText pinField){
        if(pinField == null)return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pinField.getWindowToken(), 0);
    }

    public void showKeyboard(EditText pinField){
        if(pinField == null)return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pinField, 0);
    }

    /**
     * Focus goes to the first field before the keyboard request, since showSoftInput acts on the
     * focused view; a null manager only skips the keyboard.
     */
    private void showKeyboardOnFirstPin(InputMethodManager imm) {
        pin_first_edittext.requestFocus();
        if (imm != null) {
            imm.showSoftInput(pin_first_edittext, 0);
        }
    }

    /**
     * Gives each field listeners that carry its index, so the shared logic can find neighbouring
     * fields through getPinField.
     */
    private void bindPinListeners() {
        pin_first_edittext.addTextChangedListener(new PinTextWatcher(0));
        pin_second_edittext.addTextChangedListener(new PinTextWatcher(1));
        pin_third_edittext.addTextChangedListener(new PinTextWatcher(2)) ;
        pin_fourth_edittext.addTextChangedListener(new PinTextWatcher(3));
        pin_first_edittext.setOnFocusChangeListener(this);
        pin_second_edittext.setOnFocusChangeListener(this);
        pin_third_edittext.setOnFocusChangeListener(this);
        pin_fourth_edittext.setOnFocusChangeListener(this);
        pin_first_edittext.setOnKeyListener(new PinKeyListener(0));
        pin_second_edittext.setOnKeyListener(new PinKeyListener(1));
        pin_third_edittext.setOnKeyListener(new PinKeyListener(2));
        pin_fourth_edittext.setOnKeyListener(new PinKeyListener(3));
        pin_first_edittext.setOnClickListener(new PinClickListener(0));
        pin_second_edittext.setOnClickListener(new PinClickListener(1));
        pin_third_edittext.setOnClickListener(new PinClickListener(2));
        pin_fourth_edittext.setOnClickListener(new PinClickListener(3));
    }

    /**
     * The manager is fetched at once and captured by the lambda, and the request is posted through
     * the first field so it runs on the UI thread after 200 ms.
     */
    private void showKeyboardDelayed() {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        pin_first_edittext.postDelayed(() -> showKeyboardOnFirstPin(imm), 200);
    }

    /**
     * Disabling always dims the button to half opacity. Enabling restores full opacity only when
     * the button was disabled, so an already enabled button is left as is.
     */
    private void setUpdateButtonEnabled(boolean enabled) {
        if (!enabled) {
            if (updatePinButton.isEnabled()) {
                updatePinButton.setEnabled(false);
            }
            updatePinButton.setAlpha(0.5f);
        } else if (!updatePinButton.isEnabled()) {
            updatePinButton.setEnabled(true);
            updatePinButton.setAlpha(1f);
        }
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.PROFILE_DEBIT_CARD_PIN_VERIFICATION);
    }

    /**
     * Resets entry after a presenter callback: clears all four fields, restyles and focuses the
     * first one, raises the keyboard after the delay and attaches the field listeners.
     */
    @Override
    public void showPinError() {
        pin_layout.setFocusable(true);
        if(pin_first_edittext.getEditableText()!=null) {
            pin_first_edittext.setText("");
            pin_second_edittext.setText("");
            pin_third_edittext.setText("");
            pin_fourth_edittext.setText("");
        }
        focusPinField(pin_first_edittext);
        applyFocusedPinBackground(pin_first_edittext);
        showKeyboardDelayed();
        bindPinListeners();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Rebuilds the whole list. A select-card header comes before the first card only when
        // cards exist, then each card in order, and an enter-PIN header is always last. With two
        // cards the rows are header, card, card, header, so the cards sit at indexes 1 and 2. The
        // adapter is notified only when isLoading is true.
        adapter.clear2();
        boolean detailShown = false;
        if(cards!=null && cards.size()>0){
            for(final DebitCard debitCard : cards){
                if(!detailShown) {
                    adapter.addItem(new TitleAloneItem.TitleAloneData(application.getString(R.string.PROFILE_DEBIT_CARD_SELECT).toUpperCase()));
                    detailShown = true;
                }
                final Object data = debitCard;
                adapter.addItem(data);
            }

        }
        adapter.addItem(new TitleAloneItem.TitleAloneData(application.getString(R.string.PROFILE_DEBIT_CARD_ENTER_PIN).toUpperCase()));
        if (isLoading) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showDebitCardVerification(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_debit_card_pin_security;
    }

    @Override
    public Section getSection() {
        return Section.PROFILE_SETTINGS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Only the close icon is handled here; any other item is reported as not handled.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.close();
            return true;
        }
        return false;
    }

    @Override
    public boolean refreshVisibleFragment() {
        // Shows the exit warning instead of refreshing and reports false.
        navigator.showExitWarning(null);
        return false;
    }

    @Override
    public void onFocusChange(View pin_field, boolean hasFocus) {
        switch(pin_field.getId()){
            case R.id.pin_first_edittext:
                if(hasFocus) {
                    focusPinField(pin_first_edittext);
                    applyFocusedPinBackground(pin_first_edittext);
                    showKeyboard(pin_first_edittext);
                }
                break;
            case R.id.pin_second_edittext:
                if(hasFocus) {
                    focusPinField(pin_second_edittext);
                    applyFocusedPinBackground(pin_second_edittext);
                    showKeyboard(pin_second_edittext);
                }
                break;
            case R.id.pin_third_edittext:
                if(hasFocus) {
                    focusPinField(pin_third_edittext);
                    applyFocusedPinBackground(pin_third_edittext);
                    showKeyboard(pin_third_edittext);
                }
                break;
            case R.id.pin_fourth_edittext:
                if(hasFocus) {
                    focusPinField(pin_fourth_edittext);
                    applyFocusedPinBackground(pin_fourth_edittext);
                    showKeyboard(pin_fourth_edittext);
                }
                break;
        }
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(final int position) {
        // Ignores taps before the adapter exists or while the progress indicator is showing, so
        // the card cannot change while a submit is in progress.
        if (adapter == null || progressIndicatorHelper.isShowing()) {
            return;
        }

        final Object item = adapter.getItem(position);
        // Header rows are ignored. A card row stores its key, records its index for the highlight,
        // redraws the list and makes the PIN fields usable at full opacity.
        if (item instanceof DebitCard) {
            selectedCardKey = ((DebitCard)item).getCardKey();
            presenter.onCancelPressed();
            selectedPosition = position;
            adapter.notifyDataSetChanged();
            pin_first_edittext.setEnabled(true);
            pin_second_edittext.setEnabled(true);
            pin_third_edittext.setEnabled(true);
            pin_fourth_edittext.setEnabled(true);
            pin_layout.setAlpha(1f);
        }
    }

    @OnClick(R.id.updatePinButton)
    protected void onUpdateButtonClick() {
        // The loading indicator is shown before the submit, which also blocks list taps. The
        // shared array is passed as is, so any unfilled digit still holds '-'.
        if (pinDigits != null && selectedCardKey != null) {
            progressIndicatorHelper.showLoading();
            presenter.submitPin(selectedCardKey, pinDigits);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets the activity model, this fragment's arguments and this view, and is
        // registered for this fragment's lifecycle callbacks.
        presenter = new DebitCardVerificationPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        adapter = new DebitCardAdapter(activity);
    }

    @Override
    public void refresh() {
        // Cards come from the presenter and the adapter is attached; its rows appear once
        // setLoading fills it. The PIN layout is made non-focusable here, and showPinError makes
        // it focusable again.
        cards = presenter.getDebitCards();
        pin_layout.setFocusable(false);
        listView.setAdapter(adapter);
        // Tracking is posted, so it runs on the UI thread after the adapter is attached.
        listView.post(this::trackPinScreen);
    }

    private void trackPinScreen() {
        analyticsTracker.addSection("settings", "update mobile", "dbc pin");
        analyticsTracker.trackInformation(listView);
    }

    @Override
    public void onPinVerified() {
        // With exactly one card the rows are header, card, header, so the card is at row 1. It is
        // auto-selected the same way a tap in onItemClick would select it, and the keyboard then
        // comes up on the first field. With several cards nothing is preselected.
        if(cards.size()==1){
            final Object data = adapter.getItem(1);
            if (data instanceof DebitCard) {
                selectedCardKey = ((DebitCard) data).getCardKey();
                presenter.onCancelPressed();
                selectedPosition = 1;
                adapter.notifyDataSetChanged();
                pin_first_edittext.setEnabled(true);
                pin_second_edittext.setEnabled(true);
                pin_third_edittext.setEnabled(true);
                pin_fourth_edittext.setEnabled(true);
                pin_layout.setAlpha(1f);
                showKeyboardDelayed();
            }
        }
    }

    @Override
    public String getSavedStateKey() {
        return TAG;
    }
    /**
     * Handles one field by its index: stores the typed digit in pinDigits, trims extra characters,
     * moves focus forward and, after every change, sets the update button from the presenter's
     * check.
     */
    class PinTextWatcher implements TextWatcher {
        private int position;

        public PinTextWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(final CharSequence s, int start, int count, int after) {
            int selectionStart = Selection.getSelectionStart(s);
            int selectionEnd = Selection.getSelectionEnd(s);
            // a single character deleted right before the cursor clears this digit
            if(s.length() >= 1){
                // Example: a field holding '7' with the cursor after it gets start 0, count 1,
                // after 0 on backspace, and a collapsed selection at 1 equals start + 1, so that
                // slot goes back to '-'. Deleting a selected range or deleting forward leaves the
                // slot unchanged.
                if(count == 1 && after == 0){
                    if(selectionStart == selectionEnd && selectionStart == start + 1){
                        pinDigits[position] = '-';
                    }
                }
            }
        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count){

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // A single character is stored in this field's slot, and focus moves to the next
            // field; the fourth field has no next one.
            if (s.length() == 1) {
                applyPinBackgroundAt(position);
                if(position<4){
                    pinDigits[position] = s.toString().charAt(0);
                }
                int next = position + 1;
                if(next < 4) {
                    focusPinAt(next);
                }
            } else if (s.length() > 1) {
                // Longer text is cut to its first character: pasting '58' into the second field
                // keeps '5'. The clear and insert re-enter this watcher, first with length 0 and
                // then with length 1, and that nested call stores the digit and advances focus.
                String text = s.toString();
                s.clear();
                s.insert(0,String.valueOf(text.charAt(0)));
            }
            // Any change in the last field keeps focus there. The keyboard stays up while the
            // presenter rejects the digits and is hidden once they pass.
            if (position == 3) {
                focusPinAt(position);
                if (presenter != null && !presenter.isPinValid(pinDigits)) {
                    showKeyboard(getPinField(position));
                } else {
                    hideKeyboard(getPinField(position));
                }
            }
            if (presenter != null) {
                // Runs after every change, deletions included, so the button follows the buffer's
                // current state.
                setUpdateButtonEnabled(presenter.isPinValid(pinDigits));
            }
        }
    }

    /**
     * Acts on key-down only. Backspace on an empty field moves focus back one field, clears that
     * field, restyles the current one and consumes the event. For example, with '1','2','','' and
     * focus in the third field, backspace moves focus to the second field and clears its '2'.
     * Backspace on a filled field clears its text and lets the event continue to the field.
     */
    private class PinKeyListener implements View.OnKeyListener {
        private int position;

        public PinKeyListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (position >= 0 && position < 4) {
                    EditText pinView = getPinField(position);
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (pinView.getText().toString().length() == 0) {
                            if (position - 1 >= 0) {
                                focusPinAt(position-1);
                                EditText previousPinField = getPinField(position - 1);
                                previousPinField.setText("");
                            }
                            applyPinBackgroundAt(position);
                            return true;
                        } else {
                            pinView.setText("");
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * A tap focuses its field and asks for the keyboard. This also covers a tap on a field that
     * already has focus, where onFocusChange does not fire.
     */
    private class PinClickListener implements View.OnClickListener {
        private int position;

        public PinClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            focusPinAt(position);
            showKeyboard(getPinField(position));
        }
    }
}
