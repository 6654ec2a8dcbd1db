package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the international transfer form. The launching intent carries the transfer process tag
 * under "MakeInternationalActivity"; the form finds the process by it.
 */
public class MakeInternationalActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        // Precondition: the launching intent has extras, or this throws NullPointerException. A
        // missing key gives a null tag.
        String processTag = getIntent().getExtras().getString("MakeInternationalActivity");
        Bundle args = new Bundle();
        MakeInternationalFragment fragment = MakeInternationalFragment.newInstance();
        // The tag goes into the arguments before they are set, so the form reads it back from
        // them, also after recreation.
        fragment.saveScreenId(args, processTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectMakeInternationalActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish, so the downward slide replaces the default closing animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The upward slide on entry pairs with the downward slide in finish().
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
    }
}
