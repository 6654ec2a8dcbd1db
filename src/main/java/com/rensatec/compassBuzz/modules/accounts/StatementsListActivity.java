/*
 * Hosts StatementsListFragment in a plain fragment container with vertical slide animations.
 * onCreate reads a navigation string and an isCRC flag from the launching Intent's extras and
 * copies isCRC into a new arguments bundle. It records the screen id through saveScreenId and then
 * shows the fragment. finish runs the slide-out animation.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class StatementsListActivity extends BaseActionBarActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectStatementsListActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the enter animation before super.onCreate, so the activity slides up from the
        // bottom while the previous screen fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // getExtras is dereferenced directly, so the launching Intent must carry extras; a missing
        // key yields a null navigation string and a false isCRC.
        String navigation = getIntent().getExtras().getString("StatementsListActivity");
        boolean isCRC = getIntent().getExtras().getBoolean("isCRC");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCRC", isCRC);
        StatementsListFragment fragment = StatementsListFragment.newInstance();
        fragment.saveScreenId(bundle, navigation);
        fragment.setArguments(bundle);
        showFragment(fragment);
    }
}
