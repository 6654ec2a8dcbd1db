/*
 * A dialog that lists one PopMoney contact's tokens and reports the chosen one to a
 * TokenSelectionListener. setContact and setListener must both be called before it is shown.
 * onViewCreated fills the list only when a contact is set, and a tap needs the listener. Selecting
 * a row gives the token its contact, dismisses the dialog, then calls the listener.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.items.PopMoneyContactItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;

public class PopMoneyTokenSelectorFragment extends CustomizableDialogFragment {
    // Instance variables ---------------------------------------------------------------------------------------------
    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Read when the view is created and on every tap. Without it the list stays empty.
     */
    private PopMoneyContact contact;
    private TokenAdapter adapter;
    private TokenSelectionListener listener;

    // Public methods -------------------------------------------------------------------------------------------------
    public static PopMoneyTokenSelectorFragment newInstance() {
        return new PopMoneyTokenSelectorFragment();
    }

    // Public methods - events ----------------------------------------------------------------------------------------
    public void refreshTokenList() {
        adapter.clear2();
        adapter.addAll(contact.getTokensList());
    }

    public void setContact(PopMoneyContact contact) {
        this.contact = contact;
    }

    public void setListener(TokenSelectionListener listener) {
        this.listener = listener;
    }

    // Fragment overrides ---------------------------------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs the dialog's window, which this callback uses through getDialog().
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        Object object = adapter.getItem(position);
        if (object instanceof PopMoneyContactToken) {
            PopMoneyContactToken token = (PopMoneyContactToken) object;
            token.setAssociatedContact(contact);
            dismissDialog();
            listener.onTokenSelected(token);
        }
    }

    // Fragment overrides ---------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the adapter
        adapter = new TokenAdapter(getBaseActivity());
        listView.setAdapter(adapter);

        setTitleText(getApplicationInstance().getString(R.string.POP_MONEY_ADD_CONTACT_VIEW_TITLE));
        if (contact != null) {
            refreshTokenList();
        }
    }

    // TokenAdapter class ------------------------------------------------------------------------------------------
    class TokenAdapter extends ListItemAdapter {

        public TokenAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        public int getCount() {
            // The count comes from the outer adapter field, which holds this same instance after
            // onViewCreated.
            return adapter.size2();
        }

        @Override
        protected View bindView( int position, Object item, View view, ViewGroup parent) {
            if (item instanceof PopMoneyContactToken) {
                if (view == null || !PopMoneyContactItem.isProductItemView(view)) {
                    view = PopMoneyContactItem.createView(activity, parent);
                }
                PopMoneyContactToken token = (PopMoneyContactToken) item;
                if (contact != null) {
                    PopMoneyContactItem.bindTitle(view, token.displayText());
                }
            }
            return view;
        }
    }

    public interface TokenSelectionListener {
        void onTokenSelected(PopMoneyContactToken token);
    }
}
