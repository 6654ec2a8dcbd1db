/*
 * Hosts MLCEnrollmentFragment in a single-container layout and passes the DebitCard bundle from
 * the launching intent on as the fragment's arguments. Entry and exit use slide animations, and
 * the back key goes through the navigator instead of the default handling.
 */
package com.rensatec.compassBuzz.modules.mla;

import android.os.Bundle;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class MLCEnrollmentActivity extends BaseActionBarActivity {

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectMLCEnrollmentActivity(this);
    }


    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide toward the bottom replaces the default closing
        // transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Slides this screen in from bottom to top while the previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // getBundleExtra returns null when the intent has no such extra, and the fragment then
        // gets null arguments.
        Bundle data = getIntent().getBundleExtra("DebitCard");
        MLCEnrollmentFragment fragment = MLCEnrollmentFragment.newInstance();
        fragment.setArguments(data);

        fragmentNavigator.showFragment(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed here by returning true and handled by navigator.goBack. Every other
            // key falls through to the superclass.
            case KeyEvent.KEYCODE_BACK:
                navigator.goBack(null);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
