/*
 * Displays the transactions from a filtered search in a pull-down list, with a horizontal row of
 * chips that describe the active filter. FilterResultsPresenter is built in onViewCreated from the
 * fragment arguments and drives the screen through the FilterResultsView callbacks.
 * showTransactions stores the list, and setLoading rebuilds both adapters from that list, the
 * current filter and the loadingMore flag. refresh must run after onViewCreated, because it reads
 * the presenter, attaches the adapters and creates the sort controller used by the sorting row and
 * onSort. Tapping the first chip opens the filter screen; tapping any other chip clears that part
 * of the filter and sends the filter back to the presenter.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.format.SortableList;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.RefreshItem;
import com.rensatec.compassBuzz.commons.ui.items.SortableItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionTypeItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.TransactionsFilter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.modules.accounts.presenters.FilterResultsPresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class TransactionFilterResultsFragment extends BaseFragment
    implements AdapterView.OnItemClickListener, View.OnClickListener, SortableList.SortListener,
               FilterResultsPresenter.FilterResultsView {

  // All defined ids have seed offset of 123
  private static final Integer FILTERS_ITEM_ID = 124;
  /**
   * These marker Integers share the results adapter with transactions. bindView tells them apart
   * with ==, which matches because setLoading adds these same constant objects.
   */
  private static final Integer SORTING_ITEM_ID = 125;
  private static final Integer PENDING_ITEM_ID = 129;
  private static final Integer LOADING_ITEM_ID = 131;
  private static final Integer EMPTY_ITEM_ID = 133;

  /**
   * Holds the latest list from the presenter. onSort hands it to the chosen column's sort. Before
   * showTransactions runs it is null, which setLoading handles like an empty list.
   */
  private ArrayList<CompassAccountTransaction> transactions;
  /**
   * Created on the first refresh and kept afterwards, so the chosen column and direction persist.
   */
  private SortableList<CompassAccountTransaction> sortController;
  /**
   * Taken from the presenter in refresh. Removing a chip changes this same object and then passes
   * it back to applyFilter.
   */
  private TransactionsFilter filter;
  private ResultsAdapter resultsAdapter;
  private FiltersAdapter filtersAdapter;
  private FilterResultsPresenter presenter;

  //Boolean to track when onPullDownRefresh() is called
  private AtomicBoolean loadingMore = new AtomicBoolean(false);

  /**
   * The sort columns in display order, handed to SortableList in refresh.
   */
  private List<SortableList.SortColumn<CompassAccountTransaction>> sortColumns = new ArrayList<>();

  protected ImageView editButton;
  @BindView(R.id.listView)
  protected PullDownListView listView;
  @BindView(R.id.filtersRecyclerView)
  protected RecyclerView filtersRecyclerView;

  /**
   * Registers the four columns: status, date, concept and amount. Each comparator compares
   * ascending; the descending flag is passed separately to the column's sort in onSort.
   */
  public TransactionFilterResultsFragment() {
    super();
    sortColumns.add(new SortableList.SortColumn<CompassAccountTransaction>(R.string.SORTING_FIELD_STATUS,
        (obj1, obj2) -> obj1.compareForPendingTransactionFlagAscending(obj2)));
    sortColumns.add(new SortableList.SortColumn<CompassAccountTransaction>(R.string.SORTING_FIELD_DATE,
        (obj1, obj2) -> obj1.compareForDateAscending(obj2)));
    sortColumns.add(new SortableList.SortColumn<CompassAccountTransaction>(R.string.SORTING_FIELD_CONCEPT,
        (obj1, obj2) -> obj1.compareForCompleteDescriptionAlphabetic(obj2)));
    sortColumns.add(new SortableList.SortColumn<CompassAccountTransaction>(R.string.SORTING_FIELD_AMOUNT,
        (obj1, obj2) -> obj1.compareForAmountAscending(obj2)));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The presenter reads its setup from the fragment arguments, such as the process ids stored by
    // putProcessIds, and is registered to receive the fragment's lifecycle callbacks.
    presenter = new FilterResultsPresenter(this.getActivityModel(), this.getArguments(), this);
    setLifecycleCallbacks(presenter);
    
    // Both adapters are created here because refresh and setLoading use them without null checks.
    resultsAdapter = new ResultsAdapter(activity, this);
    filtersAdapter = new FiltersAdapter(activity, this);
  }

  @Override
  public void refresh() {
    // Re-reads the filter every time, so the chips built in the following setLoading reflect the
    // presenter's current filter.
    filter = presenter.getFilter();
    // listview/adapter stuff
    listView.setAdapter(resultsAdapter);
    LinearLayoutManager horizontalLayoutManagaer
        = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    filtersRecyclerView.setLayoutManager(horizontalLayoutManagaer);
    filtersRecyclerView.setAdapter(filtersAdapter);

    listView.setOnItemClickListener(this);
    // Pull-down refresh is reported only while the presenter has an active filter; setFilterActive
    // updates the same flag later.
    listView.setNotifyPullDowns(presenter.hasActiveFilter());
    listView.setOnPullDownListener(() -> {
      onPullDownRefresh();
    });

    // sorting controller
    if (sortController == null) {
      // Starts in descending order and routes every sort change to onSort.
      sortController = new SortableList<CompassAccountTransaction>(sortColumns);
      sortController.setAscending(false);
      sortController.setListener(this);
    }

    progressIndicatorHelper.update();
  }

  @Override
  public void showTransactions(ArrayList<CompassAccountTransaction> transactions) {
    // Only stores the list; nothing is displayed until setLoading rebuilds the adapters.
    this.transactions = transactions;
  }

  @Override
  public void setFilterActive(boolean isActive) {
    // Clearing loadingMore ends a pull-down load. The next setLoading then leaves out the loading
    // row, and a new pull-down is accepted.
    loadingMore.set(false);
    if (!isActive) {
      listView.setNotifyPullDowns(false);
    } else {
      listView.setNotifyPullDowns(true);
    }
  }

  @Override
  public void onClick(View view) {
    if (view.equals(editButton)) {
      presenter.openFilterScreen();
    }
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
    // Positions include the marker rows, so only actual transaction items open a detail screen.
    Object transaction = resultsAdapter.getItem(position);
    if (transaction instanceof CompassAccountTransaction) {
      presenter.openTransactionDetail(((CompassAccountTransaction) transaction));
    }
  }

  @Override
  public void setLoading(boolean loading) {
    // Rebuilds the results from scratch on every call. For example, three transactions while
    // loadingMore is set give six entries: the filters marker, the sorting row, the three
    // transactions and the loading row. With no transactions the entries are the filters marker
    // and the empty row.
    resultsAdapter.clear2();
    resultsAdapter.addItem(FILTERS_ITEM_ID);
    if (transactions != null && transactions.size() > 0) {
      resultsAdapter.addItem(SORTING_ITEM_ID);
      resultsAdapter.addAll(transactions);
    } else {
      resultsAdapter.addItem(EMPTY_ITEM_ID);
    }
    if (loadingMore.get()) {
      resultsAdapter.addItem(LOADING_ITEM_ID);
    }

    // The EDIT label always comes first. FilterViewHolder relies on position 0 being this chip for
    // both styling and click handling.
    filtersAdapter.clearItems();
    filtersAdapter.addItem(getString(R.string.EDIT));

    if (filter != null && !StringUtils.isEmpty(filter.getSearchText())) {
      filtersAdapter.addItem(filter.getSearchText());
    }
    // The date chip text must match the string rebuilt in FilterViewHolder.onClick, or tapping the
    // chip will not clear the dates.
    if (filter != null && filter.hasDateChanges()) {
      filtersAdapter.addItem(DateFormatter.getInstance(filter.getStartDate())
                                 .formatLocal("MM/dd/yyyy")
                                 + " - "
                                 + DateFormatter.getInstance(filter.getEndDate()).formatLocal("MM/dd/yyyy"));
    }

    // An amount of -1.0 marks an unset bound. With from -1.0 and to 50, the chip shows 0.00 to
    // 50.00, each passed through formatUsdFromString. With from 10 and to -1.0, only the minimum
    // is shown. With both unset, no amount chip is added.
    DecimalFormat dFormat = new DecimalFormat("0.00");
    if (filter != null && (filter.getFromAmount() == -1.0)) {
      if (filter.getToAmount() != -1.0) {
        String maxAmount = dFormat.format(filter.getToAmount());
        String concatenateAmounts = CurrencyFormatter.formatUsdFromString("0.00") + " - "
            + CurrencyFormatter.formatUsdFromString(maxAmount);
        filtersAdapter.addItem(concatenateAmounts);
      }
    } else if (filter != null && (filter.getToAmount() == -1.0)) {
      String minAmount = dFormat.format(filter.getFromAmount());
      filtersAdapter.addItem(CurrencyFormatter.formatUsdFromString(minAmount));
    } else if (filter != null) {
      String minAmount = dFormat.format(filter.getFromAmount());
      String maxAmount = dFormat.format(filter.getToAmount());
      String concatenateAmounts = CurrencyFormatter.formatUsdFromString(minAmount) + " - "
          + CurrencyFormatter.formatUsdFromString(maxAmount);
      filtersAdapter.addItem(concatenateAmounts);
    }

    // The option labels are indexed by check type: ALL uses entries 0 to 2 and any other check
    // type uses 3 to 5, ordered all, deposit, withdrawal. The array therefore needs six entries. A
    // transaction type outside these three adds no chip.
    String[] filtersOptions = getResources().getStringArray(R.array.TRANSACTIONS_FILTER_CHECKING_OPTIONS);
    if (filter != null) {
      TransactionsFilter.TransactionsSearchProcessTransactionType transactionType = filter.getTransactionType();
      if (filter.getTransactionCheckType() == TransactionsFilter.TransactionsSearchProcessTransactionCheckType.ALL) {
        if (transactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.ALL) {
          filtersAdapter.addItem(filtersOptions[0]);
        } else if (transactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT) {
          filtersAdapter.addItem(filtersOptions[1]);
        }  else if (transactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL) {
          filtersAdapter.addItem(filtersOptions[2]);
        }
      } else {
        if (transactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.ALL) {
          filtersAdapter.addItem(filtersOptions[3]);
        } else if (transactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.DEPOSIT) {
          filtersAdapter.addItem(filtersOptions[4]);
        }  else if (transactionType == TransactionsFilter.TransactionsSearchProcessTransactionType.WITHDRAWAL) {
          filtersAdapter.addItem(filtersOptions[5]);
        }
      }
    }

    // The chip row is always notified, but the results list is notified only when loading is true.
    filtersAdapter.notifyDataSetChanged();
    if (loading) {
      resultsAdapter.notifyDataSetChanged();
    }
  }

  private void onPullDownRefresh() {
    // The loadingMore guard ignores further pull-downs while a load is pending. setLoading(true)
    // shows the loading row right away.
    if (!loadingMore.get()) {
      loadingMore.set(true);
      presenter.loadSearch();
      setLoading(true); // notifies data changes refreshes the view
      progressIndicatorHelper.update();
    }
  }

  /********************************************************/
  /*                      Static Methods                  */
  /********************************************************/

  /**
   * Add to the given bundle the data necessary to initialize a new instance of this fragment.
   *
   * @param arguments Bundle to insert arguments into.
   * @param transactionsSearchProcessId String | null
   * @param transactionListProcessId String | null
   */
  public static void putProcessIds(Bundle arguments, String transactionsSearchProcessId,
      String transactionListProcessId) {
    // A null bundle is silently ignored. Null ids are stored as null values under the two fixed
    // keys.
    if (arguments != null ) {
      arguments.putString("FilterResultsFragment.transactionsSearchProcessID",
          transactionsSearchProcessId);
      arguments.putString("FilterResultsFragment.transactionListProcessID",
          transactionListProcessId);
    }
  }

  /**
   * Create a new instance of this fragment model.
   *
   *
   * @return A new instance of this fragment model.
   */
  public static TransactionFilterResultsFragment newInstance() {
    return new TransactionFilterResultsFragment();
  }

  /******************************************************************************/

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_filter_results_listview_pulldown;
  }

  @Override
  public Section getSection() {
    return Section.ACCOUNTS;
  }

  @Override
  public String getSavedStateKey() {
    // Also used as a fixed string in this class.
    return "FilterResultsFragment";
  }

  @Override
  public String getNavigationKey(){
    String navigationKey = null;
    // Returns null when the presenter has no account. The presenter must already exist, so this
    // needs onViewCreated to have run.
    if(presenter.getAccount() != null) {
      navigationKey = presenter.getAccount().getSummary();
    }
    return navigationKey;
  }

  @Override
  public void injectComponent(FragmentNavigator component) {
    component.showTransactionFilterResults(this);
  }

  @Override
  public void onSort(boolean descending, boolean oldDescending,
      SortableList.SortColumn sortOption, SortableList.SortColumn oldSortOption) {
    // Sorting runs only when the direction or the column changed; columns are compared by
    // reference. After sorting, the list is rebuilt and notified.
    if (descending != oldDescending || sortOption != oldSortOption) {
      sortOption.sort(descending, transactions);
      setLoading(true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // For request code 203 with any result other than RESULT_OK, the list is replaced by the
    // presenter's merged transactions. Every result then refreshes and rebuilds the list.
    if (requestCode == 203) {
      if (resultCode != Activity.RESULT_OK) {
        showTransactions(presenter.mergeTransactions());
      }
    }
    refresh();
    setLoading(true);
  }

  /********************************************************/
  /*               Internal classes                       */
  /********************************************************/

  class ResultsAdapter extends ListItemAdapter {

    public ResultsAdapter(BaseActivity activity, View.OnClickListener clickListener) {
      super(activity);
    }

    @Override
    protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
      // Each branch reuses convertView only when it already holds that row type's holder;
      // otherwise it inflates a fresh view.
      if (item instanceof CompassAccountTransaction) {
        if (convertView == null || !TransactionItem.isViewHolder(convertView)) {
          convertView = TransactionItem.inflate(activity, parent);
        }
        // Categories are shown unless the stored preference has been set to false; an unset
        // preference counts as true.
        boolean showCategories = TransactionFilterResultsFragment.this.application.getPreferences()
            .getBoolean("com.rensatec.compass.storage.showHideCategories", true);
        TransactionItem.bindTransaction(convertView, (CompassAccountTransaction) item,
            showCategories);
      } else if (item instanceof Integer) {
        if (item == SORTING_ITEM_ID) {
          if (convertView == null || !SortableItem.hasViewHolder(convertView)) {
            convertView = SortableItem.inflateView(activity, parent);
          }
          SortableItem.bindSortOptions(convertView, sortController);
        } else if (item == PENDING_ITEM_ID) {
          if (convertView == null || !TransactionTypeItem.hasViewHolder(convertView)) {
            convertView = TransactionTypeItem.createView(activity, parent);
          }
          TransactionTypeItem.setTitle(convertView,
              TransactionFilterResultsFragment.this.application.getString(R.string.TRANSACTION_PENDING_TRANSACTIONS));
        } else if (item == LOADING_ITEM_ID) {
          if (convertView == null || !RefreshItem.isRefreshItem(convertView)) {
            convertView = RefreshItem.createView(activity, parent);
          }
        } else if (item == EMPTY_ITEM_ID) {
          if (convertView == null || !EmptyItem.isHolder(convertView)) {
            convertView = EmptyItem.createView(activity, parent);
          }
          // The empty row shows a fixed message and icon. It appears when there are no
          // transactions.
          EmptyItem.bindLabel(convertView,
              TransactionFilterResultsFragment.this.application.getString(R.string.MAKE_BUSINESS_TRANSFER_LIST_VIEW_EMPTY),
              R.drawable.logo_no_mesages);
        }
      }
      return convertView;
    }

    @Override
    public int getCount() {
      // Counts through size2, which belongs to the same item store that setLoading fills with
      // clear2 and addItem.
      return resultsAdapter.size2();
    }
  }

  /**
   * Holds the chip labels as plain strings. Adding or removing items does not notify, so callers
   * call notifyDataSetChanged themselves.
   */
  public static class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.FilterViewHolder> {
    private List<String> items = new ArrayList<>();
    private LayoutInflater inflater;
    private TransactionFilterResultsFragment fragment;

    FiltersAdapter(Context context, TransactionFilterResultsFragment fragment) {
      this.fragment = fragment;
      this.inflater = LayoutInflater.from(context);
    }

    public void addItem(String listItem) {
      this.items.add(listItem);
      String message = "Called addObject w/ object: " + listItem;
    }

    public void removeItem(int position) {
      this.items.remove(position);
      String message = "Called removeObject w/ position: " + position;
    }

    public void clearItems() {
      this.items.clear();
    }

    public String getItem(int position) {
      return this.items.get(position);
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      TextView filterText;
      View rootView;
      View removeButton;

      /**
       * The whole chip is clickable, not just its remove icon.
       */
      FilterViewHolder(View view) {
        super(view);
        this.rootView = view;
        this.removeButton = this.rootView.findViewById(R.id.removeFilter);
        this.filterText = (TextView) this.rootView.findViewById(R.id.filterText);
        this.rootView.setOnClickListener(this);
      }

      /**
       * Position 0 opens the filter screen. Any other chip is matched by its text against each
       * filter part, and every match is cleared. A search text equal to a type label would
       * therefore clear both. The changed filter is applied, then the chip is dropped.
       */
      @Override public void onClick(View view) {
        int adapterPosition = getAdapterPosition();

        if (adapterPosition != 0) {
          String itemAtPosition = getItem(adapterPosition);
          TransactionsFilter filter = fragment.filter;
          if (itemAtPosition.equals(filter.getSearchText())) {
            filter.setSearchText(null);
          }

          // Rebuilds the date label exactly as setLoading does, so only a chip created from the
          // same dates matches.
          if (itemAtPosition.equals(DateFormatter.getInstance(filter.getStartDate()).formatLocal("MM/dd/yyyy")
                                        + " - " + DateFormatter.getInstance(filter.getEndDate()).formatLocal("MM/dd/yyyy"))) {
            filter.setStartDate(null);
            filter.setEndDate(null);
          }

          // Matches each bound formatted as in setLoading inside the label; either bound
          // matching clears both bounds.
          DecimalFormat dFormat = new DecimalFormat("0.00");
          if (itemAtPosition.contains(CurrencyFormatter.formatUsdFromString(dFormat.format(filter.getFromAmount())))
              || itemAtPosition.contains(CurrencyFormatter.formatUsdFromString(dFormat.format(filter.getToAmount())))) {
            filter.setFromAmount(-1.0);
            filter.setToAmount(-1.0);
          }

          // Any of the six option labels resets both the transaction type and the filter type to
          // null.
          String[] filtersOptions = fragment.getResources().getStringArray(R.array.TRANSACTIONS_FILTER_CHECKING_OPTIONS);
          if (itemAtPosition.equals(filtersOptions[0])) {
            filter.setTransactionType(null);
            filter.setFilterType(null);
          } else if (itemAtPosition.equals(filtersOptions[1])) {
            filter.setTransactionType(null);
            filter.setFilterType(null);
          } else if (itemAtPosition.equals(filtersOptions[2])) {
            filter.setTransactionType(null);
            filter.setFilterType(null);
          } else if (itemAtPosition.equals(filtersOptions[3])) {
            filter.setTransactionType(null);
            filter.setFilterType(null);
          } else if (itemAtPosition.equals(filtersOptions[4])) {
              filter.setTransactionType(null);
              filter.setFilterType(null);
          } else if (itemAtPosition.equals(filtersOptions[5])) {
              filter.setTransactionType(null);
              filter.setFilterType(null);
          }

          // The presenter receives the changed filter before the chip is removed locally, and the
          // row then redraws without it.
          fragment.presenter.applyFilter(filter);
          removeItem(adapterPosition);
          notifyDataSetChanged();
          Toast.makeText(inflater.getContext(),
                          "You removed " + itemAtPosition + " at item position " + adapterPosition,
                          Toast.LENGTH_SHORT)
                  .show();
        } else {
          fragment.presenter.openFilterScreen();
        }
      }
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Position 0 is styled as the edit action, with the brand color, a normal typeface, no
        // remove icon and no background. Its text view also routes taps to the holder.
        if (position == 0) {
          holder.filterText.setTextColor(fragment.getResources().getColor(R.color.bmc));
          holder.filterText.setTypeface(null, Typeface.NORMAL);
          holder.filterText.setText(this.items.get(position));
          holder.filterText.setOnClickListener(holder);
          holder.removeButton.setVisibility(View.GONE);
          holder.rootView.setBackground(null);
        } else {
          holder.filterText.setText(this.items.get(position));
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view is inflated unattached to parent; RecyclerView adds it to the parent itself.
      View view = inflater.inflate(R.layout.item_transactions_filter, parent, false);
      return new FilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
      return this.items.size();
    }
  }
}
