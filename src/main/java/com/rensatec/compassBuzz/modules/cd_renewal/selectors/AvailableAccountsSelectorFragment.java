/*
 * A dialog that lists the accounts the user can pick from; tapping one dismisses the dialog and
 * reports that account through AccountSelectionListener. setAccounts and setListener must be
 * called before the view is created and before any tap. The add button opens AddSourceActivity
 * with a newly resumed AddSourceAccountProcess. If the repository later flags that accounts should
 * refresh, the dialog clears the flag and closes on its next resume.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.selectors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.transfers.AddSourceActivity;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;
import java.util.Collections;

public class AvailableAccountsSelectorFragment extends CustomizableDialogFragment {

    public static AvailableAccountsSelectorFragment newInstance(){
        return new AvailableAccountsSelectorFragment();
    }

    @BindView(R.id.listView)
    protected ListView listView;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView( R.id.buttonAddLinearLayout )
    protected LinearLayout buttonAddLinearLayout;

    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton addSourceButton;

    private ArrayList<CompassAccount> accounts;
    private AccountSelectionListener listener;
    private AccountsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater,container,savedInstanceState, R.layout.dialogfragment_list_with_message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is rebuilt each time the view is created, and it is filled only if accounts
        // were already set; a null list leaves it empty.
        adapter = new AccountsAdapter(getBaseActivity());

        listView.setAdapter(adapter);

        if (accounts != null) refreshAccounts();

        setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS_TITLE));
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        // Items that are not CompassAccount instances are ignored and leave the dialog open.
        Object object = adapter.getItem(position);

        if(object instanceof CompassAccount) {
            // The dialog is dismissed before the listener is called with the chosen account.
            dismissDialog();
            CompassAccount account = (CompassAccount) object;
            listener.onAccountSelected(account);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before dismissing, so only the first resume after a refresh request
        // closes the dialog.
        if( getRepository().shouldRefreshAccounts() ) {
            getRepository().setShouldRefreshAccounts(false);
            dismissDialog();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the dialog exists, so its window attributes can take the dialog animation
        // style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }


    private void refreshAccounts() {

        adapter.clear();


        // Sorts the caller's list in place by CompassAccount's natural ordering, because
        // setAccounts keeps the caller's reference rather than a copy.
        Collections.sort(accounts);
        adapter.addAll(accounts);

        //Populate ListView
        adapter.notifyDataSetChanged();


    }

    public void setAccounts(ArrayList<CompassAccount> accounts){
        this.accounts = accounts;
    }

    public void setListener(AccountSelectionListener listener){
        this.listener = listener;
    }

    @OnClick(R.id.addDestinationAccountButton)
    protected void onAccountButtonClicked() {
        // The new process is resumed, and its tag is passed in the extras under the key
        // "AddSourceFormFragment".
        BaseProcess process = new AddSourceAccountProcess(BankTypeField.BankType.SOURCE);
        process.onResume2();
        Bundle args = new Bundle();
        args.putString( "AddSourceFormFragment", process.getTag() );

        Intent addSourceActivityIntent = new Intent( getBaseActivity(), AddSourceActivity.class );
        addSourceActivityIntent.putExtras( args );
        // The activity is started for a result with request code 801.
        getApplicationInstance().getNavigator().startActivityForResult( addSourceActivityIntent,
                801 );
    }

    public interface AccountSelectionListener {
        void onAccountSelected(CompassAccount account);
    }

    /**
     * Renders each CompassAccount as a summary-only product row.
     */
    class AccountsAdapter extends ListItemAdapter {

        public AccountsAdapter(BaseActivity activity){
            super(activity);
        }

        @Override
        public int getCount() {
            return adapter.size();
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            if(item instanceof CompassAccount) {
                // A recycled row is reused only if it carries a product holder; otherwise a new
                // row is inflated.
                if(convertView == null || !ProductItem.hasHolder(convertView)) {
                    convertView = ProductItem.inflate(activity, parent);
                }

                ProductItem.bindSummaryOnly(convertView, (CompassAccount) item);
            }

            return convertView;
        }
    }
}
