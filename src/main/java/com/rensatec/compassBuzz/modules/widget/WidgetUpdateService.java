/*
 * Refreshes the home-screen accounts widget. Each start builds a WidgetAccountsProcess from the
 * intent's nickname, lite-session and token extras, registers this service as its listener and
 * opens a lite session. The listener methods below handle the results. When the session becomes
 * active they request quick-view accounts, flatten the returned groups into rows and push up to
 * five rows as RemoteViews. Otherwise they push a loading, error or info layout. Every push
 * replaces the views of all placed WidgetAccounts instances, and onDestroy schedules a refresh
 * broadcast to that provider thirty minutes later.
 */
package com.rensatec.compassBuzz.modules.widget;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.QuickViewAccountGroup;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.model.widget.WidgetAccount;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.widget.accounts.WidgetAccountsProcess;

import java.util.ArrayList;

/**
 * Each callback builds a fresh RemoteViews from the widget_accounts layout, so no view state
 * carries over from one push to the next.
 */
public class WidgetUpdateService extends Service implements WidgetAccountsProcess.WidgetAccountsListener {
  /**
   * Replaced on every onStartCommand that has an intent and null before that, so the callbacks
   * that read it rely on onStartCommand having run first.
   */
  private WidgetAccountsProcess presenter;

  public WidgetUpdateService() {
  }

  /**
   * Returning null makes the service start-only: nothing can bind to it, and its lifetime follows
   * start commands and stopSelf.
   */
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Flattens the groups into one list of rows in group order and attaches the group's localized
   * header only to the group's first non-null account. For example, a DEPOSIT group with two
   * accounts followed by a CREDIT group with one gives three rows with headers: accounts string,
   * null, credit-card string. A null list gives an empty list, never null, and null groups and
   * null accounts are skipped.
   */
  private ArrayList<WidgetAccount> buildWidgetAccounts(ArrayList<QuickViewAccountGroup> accounts) {
    ArrayList<WidgetAccount> widgetAccounts = new ArrayList<>();

    if (accounts != null) {

      for (QuickViewAccountGroup group : accounts) {
        if (group != null) {

          String nameGroup = null;

          // Any group type not listed here leaves nameGroup null, so that group's rows get no
          // header. Each non-null group must carry a definition, since it is read without a check.
          switch (group.getAccountGroupDefinition().getAccountGroupType()) {
            case DEPOSIT:
              nameGroup = getString(R.string.WIDGET_ACCOUNTS);
              break;
            case INVESTMENT:
              nameGroup = getString(R.string.QUICKVIEW_INVESTMENT);
              break;
            case CD_AND_RETIREMENT:
              nameGroup = getString(R.string.QUICKVIEW_CD_RETIREMENT);
              break;
            case CREDIT:
              nameGroup = getString(R.string.CREDIT_CARD);
              break;
          }

          ArrayList<QuickViewAccount> quickViewAccounts = group.getGroupAccountsList();

          // The account list must be non-null; an empty group adds no rows and its header is
          // dropped.
          if (quickViewAccounts.size() > 0) {
            for (QuickViewAccount account : quickViewAccounts) {
              if (account != null) {
                widgetAccounts.add(new WidgetAccount(account, nameGroup));
                // Only the first account of a group shows the group header
                nameGroup = null;
              }
            }
          }
        }
      }
    }

    return widgetAccounts;
  }

  /**
   * updateAppWidget replaces the whole view tree, so every view except messageTv falls back to the
   * visibility set in the widget_accounts layout.
   */
  private void showError() {
    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_accounts);
    CharSequence message = getApplicationContext().getString(R.string.WIDGET_SERVICE_ERROR);
    remoteViews.setTextViewText(R.id.messageTv, message);
    remoteViews.setViewVisibility(R.id.messageTv, View.VISIBLE);
    pushUpdate(remoteViews);
  }

  /**
   * Used when the session fails. Instead of account rows it shows the info panel together with the
   * update-now and settings views, and hides the message text.
   */
  private void showInfoLayout() {
    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_accounts);
    remoteViews.setViewVisibility(R.id.infoLayout, View.VISIBLE);
    remoteViews.setViewVisibility(R.id.accountsLayout, View.GONE);
    remoteViews.setViewVisibility(R.id.widgetUpdateNow, View.VISIBLE);
    remoteViews.setViewVisibility(R.id.messageTv, View.GONE);
    remoteViews.setViewVisibility(R.id.settingsTv, View.VISIBLE);
    pushUpdate(remoteViews);
  }

  /**
   * Picks the caption beside a balance by account type. Credit card, line of credit, CD, IRA,
   * overdraft protection and debit card read as current; investment reads as value; any other type
   * reads as available.
   */
  private void setAvailableLabel(RemoteViews remoteView, QuickViewAccount account, int id){
    if(account.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)
      || account.getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT) ||
        account.getAccountType().equals(CompassAccount.CompassAccountType.CD) || account.getAccountType().equals(CompassAccount.CompassAccountType.IRA)
        || account.getAccountType().equals(CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION)
        || account.getAccountType().equals(CompassAccount.CompassAccountType.DEBIT_CARD)){
      remoteView.setTextViewText(id, getString(R.string.WIDGET_CURRENT));
    }
    else if(account.getAccountType().equals(CompassAccount.CompassAccountType.INVESTMENT)){
      remoteView.setTextViewText(id, getString(R.string.WIDGET_VALUE));
    }
    else {
      remoteView.setTextViewText(id, getString(R.string.WIDGET_AVAILABLE));
    }
  }

  /**
   * Only non-external credit card, mortgage and loan accounts get a visible pay button. Its deep
   * link into the payments flow carries a three-letter type code and the last four digits. Any
   * other account leaves this view at the visibility the layout gives it. Only the credit-card
   * intent adds the payCard screenType extra.
   */
  private void setPayButton(RemoteViews remoteView, QuickViewAccount account, int id){
    Intent buildIntent;

    if(!account.isExternal() && account.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)){
      remoteView.setViewVisibility(id, View.VISIBLE);
      remoteView.setTextViewText(id,  getString(R.string.WIDGET_PAY_CARD));

      buildIntent = new Intent(WidgetUpdateService.this,MainActivity.class);
      buildIntent.setAction(Intent.ACTION_VIEW);
      Uri uriIntentCard = Uri.parse("bbvacompass://navigate?&section=payments&path=pptstartto&accounttype=CRC&accountnumber="+account.getLast4());
      buildIntent.setData(uriIntentCard);
      buildIntent.putExtra("screenType", "payCard");
      // Every PendingIntent in this class uses request code 0. They stay separate because
      // PendingIntent matching compares the Intent's data URI, and FLAG_UPDATE_CURRENT refreshes
      // the extras of one that matches.
      remoteView.setOnClickPendingIntent(id, PendingIntent.getActivity(this, 0, buildIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
    else if(!account.isExternal() && account.getAccountType().equals(CompassAccount.CompassAccountType.MORTGAGE)){
      remoteView.setTextViewText(id, getString(R.string.WIDGET_PAY_MORTGAGE));
      remoteView.setViewVisibility(id, View.VISIBLE);

      buildIntent = new Intent(WidgetUpdateService.this,MainActivity.class);
      buildIntent.setAction(Intent.ACTION_VIEW);
      Uri uriIntentCard = Uri.parse("bbvacompass://navigate?&section=payments&path=pptstartto&accounttype=MOR&accountnumber="+account.getLast4());
      buildIntent.setData(uriIntentCard);
      remoteView.setOnClickPendingIntent(id, PendingIntent.getActivity(this, 0, buildIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
    else if(!account.isExternal() && account.getAccountType().equals(CompassAccount.CompassAccountType.LOAN)){
      remoteView.setTextViewText(id, getString(R.string.WIDGET_PAY_LOAN));
      remoteView.setViewVisibility(id, View.VISIBLE);

      buildIntent = new Intent(WidgetUpdateService.this,MainActivity.class);
      buildIntent.setAction(Intent.ACTION_VIEW);
      Uri uriIntentCard = Uri.parse("bbvacompass://navigate?&section=payments&path=pptstartto&accounttype=LOA&accountnumber="+account.getLast4());
      buildIntent.setData(uriIntentCard);
      remoteView.setOnClickPendingIntent(id, PendingIntent.getActivity(this, 0, buildIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }
  }

  /**
   * A strictly negative available balance is drawn in rm3; zero and positive balances use km1. For
   * example, -12.50 gets rm3 and 0.00 gets km1.
   */
  private void setBalanceColor(RemoteViews remoteView, QuickViewAccount account, int id){
    if(account.getAvailableBalance() < 0.0){
      remoteView.setTextColor(id, getResources().getColor(R.color.rm3));
    }
    else {
      remoteView.setTextColor(id, getResources().getColor(R.color.km1));
    }
  }

  /**
   * Addressing the provider by ComponentName sends the same views to every placed instance of the
   * widget at once.
   */
  private void pushUpdate(RemoteViews remoteViews) {
    ComponentName myWidget = new ComponentName(this, WidgetAccounts.class);
    AppWidgetManager manager = AppWidgetManager.getInstance(this);
    manager.updateAppWidget(myWidget, remoteViews);
  }

  /**
   * Fills up to five fixed row slots from the flattened list, so rows after the fifth are not
   * shown. Unused slots are set INVISIBLE, which keeps their space in the layout instead of
   * collapsing it.
   */
  @Override
  public void onAccountsLoaded() {
    // Carries the section of the latest header forward. A row without a header reuses the section
    // of the nearest earlier row that had one, and that is its own group, since only a group's
    // first row gets a header.
    String nameSection="";
    // Reads the presenter's groups at callback time, so the presenter must already hold the loaded
    // accounts when this runs.
    ArrayList<WidgetAccount> widgetAccounts = buildWidgetAccounts(presenter.getAccountGroups());
    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_accounts);

    // buildWidgetAccounts never returns null, so only an empty list skips this block; the bare
    // layout is then pushed with its default visibilities.
    if (widgetAccounts != null && !widgetAccounts.isEmpty()) {

      remoteViews.setViewVisibility(R.id.infoLayout, View.GONE);
      remoteViews.setViewVisibility(R.id.accountsLayout, View.VISIBLE);
      remoteViews.setViewVisibility(R.id.widgetUpdateNow, View.VISIBLE);


      //Item 1
      if(widgetAccounts.get(0).getNameGroup() != null){
        remoteViews.setTextViewText(R.id.accountsTv, widgetAccounts.get(0).getNameGroup());
        nameSection = toSectionName(widgetAccounts.get(0).getNameGroup());
      }
      else
      {
        // Only happens when the first group's type had no header string; nameSection then stays
        // the empty string for this row.
        remoteViews.setViewVisibility(R.id.accountsTv, View.INVISIBLE);
      }

      remoteViews.setTextViewText(R.id.widgetAccountTv, widgetAccounts.get(0).getAccounts().getDescription());
      String accountNumber1 = widgetAccounts.get(0).getAccounts().getLast4();
      // Shows an asterisk followed by the last four digits, or the asterisk alone when they are
      // null or the literal text "null". For example, 1234 shows as *1234.
      remoteViews.setTextViewText(R.id.widgetAccountNumberTv, "*" + (accountNumber1 != null && !accountNumber1.equals("null") ? accountNumber1 : ""));
      remoteViews.setTextViewText(R.id.widgetBalanceTv, CurrencyFormatter.formatUsd(widgetAccounts.get(0).getAccounts().getAvailableBalance()));
      setBalanceColor(remoteViews, widgetAccounts.get(0).getAccounts(), R.id.widgetBalanceTv);
      setAvailableLabel(remoteViews, widgetAccounts.get(0).getAccounts(), R.id.availableTv);
      setPayButton(remoteViews, widgetAccounts.get(0).getAccounts(), R.id.payTv);

      Intent buildIntent1 = new Intent(WidgetUpdateService.this,MainActivity.class);
      buildIntent1.setAction(Intent.ACTION_VIEW);
      // External accounts open the general accounts section with screenType external. Internal
      // accounts open their own transactions, identified by the last four digits, and pass the
      // current section key as screenType.
      if(widgetAccounts.get(0).getAccounts().isExternal()){
        Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts");
        buildIntent1.setData(uriIntentCard);
        buildIntent1.putExtra("screenType", "external");
      }
      else {
        Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accountnumber="+widgetAccounts.get(0).getAccounts().getLast4());
        buildIntent1.putExtra("screenType", nameSection);
        buildIntent1.setData(uriIntentCard);
      }
      // Taps anywhere on the first row open the app at the link chosen above; the pay button
      // inside the row carries its own separate intent.
      remoteViews.setOnClickPendingIntent(R.id.item1, PendingIntent.getActivity(this, 0, buildIntent1, PendingIntent.FLAG_UPDATE_CURRENT));


      //Item 2
      if(widgetAccounts.size() > 1){
        if(widgetAccounts.get(1).getNameGroup() != null) {
          remoteViews.setTextViewText(R.id.accountsTv2, widgetAccounts.get(1).getNameGroup());
          nameSection = toSectionName(widgetAccounts.get(1).getNameGroup());
        }
        else {
          remoteViews.setViewVisibility(R.id.accountsTv2, View.INVISIBLE);
        }
        remoteViews.setTextViewText(R.id.widgetAccountTv2, widgetAccounts.get(1).getAccounts().getDescription());
        String accountNumber2 = widgetAccounts.get(1).getAccounts().getLast4();
        remoteViews.setTextViewText(R.id.widgetAccountNumberTv2, "*" + (accountNumber2 != null && !accountNumber2.equals("null") ? accountNumber2 : ""));
        remoteViews.setTextViewText(R.id.widgetBalanceTv2, CurrencyFormatter.formatUsd(widgetAccounts.get(1).getAccounts().getAvailableBalance()));
        setBalanceColor(remoteViews, widgetAccounts.get(1).getAccounts(), R.id.widgetBalanceTv2);
        setAvailableLabel(remoteViews, widgetAccounts.get(1).getAccounts(), R.id.availableTv2);
        setPayButton(remoteViews, widgetAccounts.get(1).getAccounts(), R.id.payTv2);

        Intent buildIntent2 = new Intent(WidgetUpdateService.this,MainActivity.class);
        buildIntent2.setAction(Intent.ACTION_VIEW);
        if(widgetAccounts.get(1).getAccounts().isExternal()){
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts");
          buildIntent2.setData(uriIntentCard);
          buildIntent2.putExtra("screenType", "external");
        }
        else {
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accountnumber="+widgetAccounts.get(1).getAccounts().getLast4());
          buildIntent2.putExtra("screenType", nameSection);
          buildIntent2.setData(uriIntentCard);
        }
        remoteViews.setOnClickPendingIntent(R.id.item2, PendingIntent.getActivity(this, 0, buildIntent2, PendingIntent.FLAG_UPDATE_CURRENT));
      }
      else {
        // With a single row, slots two to five are all hidden, each by its own else branch below.
        remoteViews.setViewVisibility(R.id.item2, View.INVISIBLE);
      }

      //Item 3
      if(widgetAccounts.size() > 2){
        if(widgetAccounts.get(2).getNameGroup() != null) {
          remoteViews.setTextViewText(R.id.accountsTv3, widgetAccounts.get(2).getNameGroup());
          nameSection = toSectionName(widgetAccounts.get(2).getNameGroup());
        }
        else
        {
          remoteViews.setViewVisibility(R.id.accountsTv3, View.INVISIBLE);
        }
        remoteViews.setTextViewText(R.id.widgetAccountTv3, widgetAccounts.get(2).getAccounts().getDescription());
        String accountNumber3 = widgetAccounts.get(2).getAccounts().getLast4();
        remoteViews.setTextViewText(R.id.widgetAccountNumberTv3, "*" + (accountNumber3 != null && !accountNumber3.equals("null") ? accountNumber3 : ""));
        remoteViews.setTextViewText(R.id.widgetBalanceTv3, CurrencyFormatter.formatUsd(widgetAccounts.get(2).getAccounts().getAvailableBalance()));
        setBalanceColor(remoteViews, widgetAccounts.get(2).getAccounts(), R.id.widgetBalanceTv3);
        setAvailableLabel(remoteViews, widgetAccounts.get(2).getAccounts(), R.id.availableTv3);
        setPayButton(remoteViews, widgetAccounts.get(2).getAccounts(), R.id.payTv3);
        Intent buildIntent3 = new Intent(WidgetUpdateService.this,MainActivity.class);
        buildIntent3.setAction(Intent.ACTION_VIEW);
        if(widgetAccounts.get(2).getAccounts().isExternal()){
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts");
          buildIntent3.setData(uriIntentCard);
          buildIntent3.putExtra("screenType", "external");
        }
        else {
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accountnumber="+widgetAccounts.get(2).getAccounts().getLast4());
          buildIntent3.putExtra("screenType", nameSection);
          buildIntent3.setData(uriIntentCard);
        }
        remoteViews.setOnClickPendingIntent(R.id.item3, PendingIntent.getActivity(this, 0, buildIntent3, PendingIntent.FLAG_UPDATE_CURRENT));
      }
      else {
        remoteViews.setViewVisibility(R.id.item3, View.INVISIBLE);
      }

      //Item 4
      if(widgetAccounts.size() > 3){
        if(widgetAccounts.get(3).getNameGroup() != null) {
          remoteViews.setTextViewText(R.id.accountsTv4, widgetAccounts.get(3).getNameGroup());
          nameSection = toSectionName(widgetAccounts.get(3).getNameGroup());
        }
        else
        {
          remoteViews.setViewVisibility(R.id.accountsTv4, View.INVISIBLE);
        }
        remoteViews.setTextViewText(R.id.widgetAccountTv4, widgetAccounts.get(3).getAccounts().getDescription());
        String accountNumber4 = widgetAccounts.get(3).getAccounts().getLast4();
        remoteViews.setTextViewText(R.id.widgetAccountNumberTv4, "*" + (accountNumber4 != null && !accountNumber4.equals("null") ? accountNumber4 : ""));
        remoteViews.setTextViewText(R.id.widgetBalanceTv4, CurrencyFormatter.formatUsd(widgetAccounts.get(3).getAccounts().getAvailableBalance()));
        setBalanceColor(remoteViews, widgetAccounts.get(3).getAccounts(), R.id.widgetBalanceTv4);
        setAvailableLabel(remoteViews, widgetAccounts.get(3).getAccounts(), R.id.availableTv4);
        setPayButton(remoteViews, widgetAccounts.get(3).getAccounts(), R.id.payTv4);
        Intent buildIntent4 = new Intent(WidgetUpdateService.this,MainActivity.class);
        buildIntent4.setAction(Intent.ACTION_VIEW);
        if(widgetAccounts.get(3).getAccounts().isExternal()){
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts");
          buildIntent4.setData(uriIntentCard);
          buildIntent4.putExtra("screenType", "external");
        }
        else {
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accountnumber="+widgetAccounts.get(3).getAccounts().getLast4());
          buildIntent4.putExtra("screenType", nameSection);
          buildIntent4.setData(uriIntentCard);
        }
        remoteViews.setOnClickPendingIntent(R.id.item4, PendingIntent.getActivity(this, 0, buildIntent4, PendingIntent.FLAG_UPDATE_CURRENT));
      }
      else {
        remoteViews.setViewVisibility(R.id.item4, View.INVISIBLE);
      }

      //Item 5
      if(widgetAccounts.size() > 4){
        if(widgetAccounts.get(4).getNameGroup() != null) {
          remoteViews.setTextViewText(R.id.accountsTv5, widgetAccounts.get(4).getNameGroup());
          nameSection = toSectionName(widgetAccounts.get(4).getNameGroup());
        }
        else
        {
          remoteViews.setViewVisibility(R.id.accountsTv5, View.INVISIBLE);
        }
        remoteViews.setTextViewText(R.id.widgetAccountTv5, widgetAccounts.get(4).getAccounts().getDescription());
        String accountNumber5 = widgetAccounts.get(4).getAccounts().getLast4();
        remoteViews.setTextViewText(R.id.widgetAccountNumberTv5, "*" + (accountNumber5 != null && !accountNumber5.equals("null") ? accountNumber5 : ""));
        remoteViews.setTextViewText(R.id.widgetBalanceTv5, CurrencyFormatter.formatUsd(widgetAccounts.get(4).getAccounts().getAvailableBalance()));
        setBalanceColor(remoteViews, widgetAccounts.get(4).getAccounts(), R.id.widgetBalanceTv5);
        setAvailableLabel(remoteViews, widgetAccounts.get(4).getAccounts(), R.id.availableTv5);
        setPayButton(remoteViews, widgetAccounts.get(4).getAccounts(), R.id.payTv5);

        Intent buildIntent5 = new Intent(WidgetUpdateService.this,MainActivity.class);
        buildIntent5.setAction(Intent.ACTION_VIEW);
        if(widgetAccounts.get(4).getAccounts().isExternal()){
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts");
          buildIntent5.setData(uriIntentCard);
          buildIntent5.putExtra("screenType", "external");
        }
        else {
          Uri uriIntentCard = Uri.parse("bbvacompass://navigate?section=accounts&path=transactions:manageaccount&accountnumber="+widgetAccounts.get(4).getAccounts().getLast4());
          buildIntent5.putExtra("screenType", nameSection);
          buildIntent5.setData(uriIntentCard);
        }
        remoteViews.setOnClickPendingIntent(R.id.item5, PendingIntent.getActivity(this, 0, buildIntent5, PendingIntent.FLAG_UPDATE_CURRENT));
      }
      else {
        remoteViews.setViewVisibility(R.id.item5, View.INVISIBLE);
      }
    }

    // Pushed whether or not any rows were filled. The service then stops itself, because a
    // successful load ends this refresh.
    ComponentName myWidget = new ComponentName(this, WidgetAccounts.class);
    AppWidgetManager manager = AppWidgetManager.getInstance(this);
    manager.updateAppWidget(myWidget, remoteViews);
    stopSelf();
  }

  @Override
  public void onAccountsError() {
    // Shows the error text, then stops; onDestroy still schedules the next refresh, so failures
    // are retried on the same timer.
    showError();
    stopSelf();
  }

  /**
   * Puts the loading message into the info panel while the request runs. Unlike the other outcomes
   * it does not stop the service, so a later callback has to.
   */
  @Override
  public void onRequestStarted() {
    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.widget_accounts);
    remoteViews.setViewVisibility(R.id.infoLayout, View.VISIBLE);
    CharSequence message = getApplicationContext().getString(R.string.WIDGET_LOADING);
    remoteViews.setTextViewText(R.id.messageTv, message);
    remoteViews.setViewVisibility(R.id.messageTv, View.VISIBLE);
    remoteViews.setViewVisibility(R.id.settingsTv, View.GONE);
    remoteViews.setViewVisibility(R.id.accountsLayout, View.GONE);

    ComponentName myWidget = new ComponentName(this, WidgetAccounts.class);
    AppWidgetManager manager = AppWidgetManager.getInstance(this);
    manager.updateAppWidget(myWidget, remoteViews);
  }

  @Override
  public void onSessionError() {
    // A session failure shows the info panel rather than the error text and ends the service like
    // the other terminal callbacks.
    showInfoLayout();
    stopSelf();
  }

  /**
   * Maps a header label to a deep-link section key by case-insensitive match. Accounts becomes
   * accounts, Credit card becomes crc, Certificate of deposit becomes cd, and any casing of
   * investments becomes lowercase investments. Any other label is returned exactly as given. The
   * argument must not be null.
   */
  public String toSectionName(String section){
      if(section.equalsIgnoreCase("Accounts")){
        section="accounts";
      }
      else if(section.equalsIgnoreCase("Credit card")){
        section="crc";
      }
      else if(section.equalsIgnoreCase("investments")){
        section="investments";
      }
      else if(section.equalsIgnoreCase("Certificate of deposit")){
        section="cd";
      }
      return section;
  }

  @Override
  public void onLiteSessionActive() {
    // Starts the account request once the lite session is up; its outcome comes back through
    // onAccountsLoaded or onAccountsError above.
    presenter.requestQuickViewAccounts();
  }

  /**
   * On Android 8.0 and later the service promotes itself to the foreground with a blank
   * notification. Earlier versions skip this branch and it runs as an ordinary started service.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String NOTIFICATION_CHANNEL_ID = "my_channel_01";
      String channelName = "Channel human readable title";
      // A channel with IMPORTANCE_NONE does not show its notifications. Creating a channel that
      // already exists with the same id does not add a second one, so repeated starts are
      // harmless.
      NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);

      NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
      manager.createNotificationChannel(chan);

      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
      Notification notification = notificationBuilder
        .setSmallIcon(R.drawable.notificationicon)
        .setContentTitle("")
        .setContentText("")
        .build();
      // The id passed to startForeground must be non-zero, otherwise the call is rejected.
      startForeground(1, notification);
    }
  }

  @Override
  public void onDestroy() {
    // Runs on every stop, whatever the outcome, so each finished refresh sets up the next one.
    AlarmManager am = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
    Intent i = new Intent(this, WidgetAccounts.class);
    i.setAction("com.rensatec.compassBuzz.ACTION_REFRESH_WIDGET");
    // The broadcast PendingIntent is matched on target class and action, so the cancel and the set
    // below address the same alarm.
    PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    // Cancelling first leaves at most one pending refresh. The delay below is 30 × 60 × 1000 =
    // 1,800,000 ms on the elapsed-realtime clock, which counts sleep; without the WAKEUP type it
    // fires only when the device is awake.
    am.cancel(pi);
    // Start 30 minutes from now
    am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + (30 * 60 * 1000), pi);

    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    if (intent != null) {
      String nickname = intent.getStringExtra("Nickname");
      String liteSession = intent.getStringExtra("LiteSession");
      String savingsToken = intent.getStringExtra("Token");

      presenter = new WidgetAccountsProcess(nickname, liteSession, savingsToken);
      presenter.onResume2();
      // The listener is registered before startLiteSession, so results of the session and account
      // requests reach this service.
      presenter.setListener(this);

      presenter.startLiteSession();
    }

    // With START_STICKY the system may restart the service with a null intent; then no presenter
    // is built and nothing is requested until the next real start.
    return Service.START_STICKY;
  }
}
