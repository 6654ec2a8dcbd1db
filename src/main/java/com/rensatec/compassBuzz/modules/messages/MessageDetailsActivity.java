/*
 * Hosts a single message detail fragment, chosen by the "clazz" extra that
 * MessageBoxListFragment.showSubtitle puts in the intent. The fragment gets the whole extras
 * bundle as its arguments. The screen slides in from the bottom and slides back down on finish,
 * and Back goes through that same finish. Activity results are passed on to the fragment the
 * navigator currently shows.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class MessageDetailsActivity extends BaseFragmentActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectMessageDetailsActivity(this);
    }

    @Override
    public BaseFragment getDefaultFragment() {

        // Shows the chosen fragment through fragmentNavigator itself and returns null. If the
        // extras are missing or name another class, required stays null and is still passed to
        // showFragment.
        Bundle bundle = this.getIntent().getExtras();
        MessageBoxDetailsFragment required = null;
        if (bundle != null && bundle.containsKey("clazz")) {
            Class clazz = (Class) bundle.getSerializable("clazz");
            if (clazz.equals(ReceivedMessageDetailsFragment.class)) {
                required = ReceivedMessageDetailsFragment.newInstance();
            } else if (clazz.equals(MessageOutboxDetailsFragment.class)) {
                required = MessageOutboxDetailsFragment.newInstance();
            }
        }

        if (required != null) {
            // The fragment gets the same extras, so it reads "isOutBox" and the saved-state entry
            // that showSubtitle packed.
            required.setArguments(this.getIntent().getExtras());
        }
        fragmentNavigator.showFragment(required);
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Enter animation: this screen slides up from the bottom while the previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the slide-down exit applies to this closing.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onBackPressed() {
        // Back always closes through finish, so it gets the same slide-down exit.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The soft keyboard is kept hidden every time the screen resumes.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving at the activity are passed to whichever fragment is shown now, if there
        // is one.
        BaseFragment baseFragment = fragmentNavigator.getCurrentFragment();

        if (baseFragment != null) {
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
