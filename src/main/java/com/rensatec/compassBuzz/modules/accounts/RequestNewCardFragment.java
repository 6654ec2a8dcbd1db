/*
 * First step of a card replacement request. The screen is built in code and holds only a title and
 * a spinner, because it has nothing for the user to press. After the view is created, the
 * presenter's refreshDeliverySpeed runs. The presenter answers through one of two callbacks:
 * onEditAllowed passes control to the presenter's showDeliveryInfo, and onBlocked adds the
 * contact-us fragment.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;

/**
 * First step of a replacement card request: it asks whether the card's address may be used. When
 * it may, the delivery options step follows; otherwise the user is sent to customer service.
 */
public class RequestNewCardFragment extends BaseFragment implements RequestNewCardPresenter.EditAccessView {

    private RequestNewCardPresenter presenter;

    public static RequestNewCardFragment newInstance() {
        return new RequestNewCardFragment();
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is a third of the platform app icon size on every side; an icon size of 48
        // px gives 16 px.
        int padding = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) / 3;
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(R.string.REQUEST_NEW_CARD_CONFIRM_ADDRESS);
        layout.addView(title);
        // The spinner is never stopped here; the screen only moves on when the presenter calls one
        // of the two callbacks.
        layout.addView(new ProgressBar(getContext()));
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are passed as they are and may be null.
        presenter = new RequestNewCardPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        presenter.refreshDeliverySpeed();
    }

    @Override
    public void onEditAllowed() {
        presenter.showDeliveryInfo();
    }

    @Override
    public void onBlocked() {
        // Added on top of this screen through fragmentNavigator, not swapped in for it.
        fragmentNavigator.addFragment(RequestNewCardContactUsFragment.newInstance());
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showRequestNewCard(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "RequestNewCardFragment";
    }

    @Override
    public String getNavigationKey() {
        // Same navigation key as the delivery step, so both steps share one entry.
        return application.getString(R.string.REQUEST_NEW_CARD);
    }
}
