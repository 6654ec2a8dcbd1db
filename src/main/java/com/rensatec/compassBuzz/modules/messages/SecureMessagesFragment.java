/*
 * Hosts the received and sent secure message lists in a two-page pager, and a two-state toggle
 * picks the page: checked shows received on page 0, unchecked shows sent on page 1, and each
 * switch also sets the toolbar title. Both the pager and the toggle are found in the activity's
 * layout rather than in this fragment's view. The create button opens the compose activity, and
 * stopping the fragment pushes the current secure message count to MainActivity's notification
 * badge when that activity is the current one.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.widget.TwoStateButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;

public class SecureMessagesFragment extends BaseFragment implements TwoStateButton.OnCheckChangedListener {
    /**
     * Created on first request by the pager adapter and returned again on later requests for the
     * same position.
     */
    protected MessageInboxFragment receivedFragment;
    protected MessageOutboxListFragment sentFragment;
    private TwoStateButton toggleButton;
    private ViewPager viewPager;

    public static SecureMessagesFragment newInstance() {
        return new SecureMessagesFragment();
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_secure_messages;
    }

    @OnClick({2131362559})
    public void createNewMessage() {
        this.navigator.launch(new Intent(this.activity, SecureMessageActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        this.progressIndicatorHelper.reset();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // A true value asks the adapter to rebuild its pages, since getItemPosition reports every
        // page as gone; false does nothing.
        if (isLoading) {
            this.viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        // The badge is updated before the base class handles the stop.
        notifyMainActivity();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pager lives in the activity layout, so getActivity must be non-null and contain this
        // id when the view is created.
        this.viewPager = (ViewPager) getActivity().findViewById(R.id.container);
        // The child fragment manager keeps the page fragments owned by this fragment.
        this.viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            // POSITION_NONE, so pages are rebuilt whenever the adapter is notified
            @Override
            public int getItemPosition(Object object) {
                return -2;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 is the received list; any other position, which with a count of 2
                // means 1, is the sent list.
                if (position == 0) {
                    if (SecureMessagesFragment.this.receivedFragment == null) {
                        SecureMessagesFragment.this.receivedFragment = MessageInboxFragment.newInstance();
                    }
                    return SecureMessagesFragment.this.receivedFragment;
                }
                if (SecureMessagesFragment.this.sentFragment == null) {
                    SecureMessagesFragment.this.sentFragment = MessageOutboxListFragment.newInstance();
                }
                return SecureMessagesFragment.this.sentFragment;
            }
        });

        this.toggleButton = (TwoStateButton) getActivity().findViewById(R.id.secureMessageBoxToggle);
        this.toggleButton.setOnCheckChangedListener(this);
        // When the openSentMessages argument is true, onUnchecked is called directly to start on
        // the sent page; otherwise the pager stays on page 0.
        boolean fromMainMenu = getArguments() != null && getArguments().getBoolean("openSentMessages");
        if (fromMainMenu) {
            fromMainMenu = getArguments().getBoolean("openSentMessages");
            if (fromMainMenu) {
                onUnchecked();
            }
        }
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showSecureMessages(this);
    }

    @Override
    public String getNavigationKey() {
        // The key follows the visible page, so it changes whenever the toggle switches pages.
        return this.viewPager.getCurrentItem() == 0 ? this.application.getString(R.string.SEND_SECURE_MESSAGE_RECEIVED_MESSAGES) : this.application.getString(R.string.SEND_SECURE_MESSAGE_SENT_MESSAGES);
    }

    public void notifyMainActivity() {
        // The count is passed as returned by the messages manager; when another activity is
        // current, no update is sent.
        int urgentMessagesCount = this.application.getMessagesManager().getSecureMessagesCount();
        if (this.application.getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) this.application.getCurrentActivity()).updateNotificationCount(urgentMessagesCount);
        }
    }

    @Override
    public void onChecked() {
        // false turns off the page-change animation so the switch is immediate.
        this.viewPager.setCurrentItem(0, false);
        this.toolbarController.setTitle(this.application.getString(R.string.SEND_SECURE_MESSAGE_RECEIVED_MESSAGES));
    }

    @Override
    public void onUnchecked() {
        this.viewPager.setCurrentItem(1, false);
        this.toolbarController.setTitle(this.application.getString(R.string.SEND_SECURE_MESSAGE_SENT_MESSAGES));
    }

    @Override
    public String getSavedStateKey() {
        return "SecureMessagesFragment";
    }
}
