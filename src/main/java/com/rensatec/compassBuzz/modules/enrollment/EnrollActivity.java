/*
 * Hosts one enrollment form fragment, chosen from the launching intent's "type" extra, and plays a
 * slide-in animation on open and a slide-out animation on close. onCreate copies the "type" extra
 * and two screen-id extras into fields. getDefaultFragment later builds the matching fragment,
 * saves its screen id and passes it the intent extras. With no extras or an unmatched type,
 * getDefaultFragment returns null. onResume records a tracking event only for the "unlock" type.
 */
package com.rensatec.compassBuzz.modules.enrollment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.enrollment.process.UnlockProcess;

public class EnrollActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;
    private String enrollFormArgument;
    private String signOnArgument;
    /**
     * Holds the "type" extra. The values "only", "enroll", "unlock" and "forgotAnswer" each select
     * a fragment in getDefaultFragment.
     */
    private String cashAdvance;


    @Override
    public BaseFragment getDefaultFragment() {
        // The same extras bundle is used twice: it is passed to saveScreenId and it also becomes
        // the fragment's arguments.
        Bundle arguments = getIntent().getExtras();
        BaseFormFragment fragment = null;
        if (cashAdvance != null){
            switch (cashAdvance){
                case "only":
                    fragment = OnlyQuestionsFormFragment.newInstance();
                    fragment.saveScreenId(arguments, signOnArgument);
                    break;
                case "enroll":
                    fragment = EnrollFormFragment.newInstance();
                    fragment.saveScreenId(arguments, enrollFormArgument);
                    break;
                case "unlock":
                case "forgotAnswer":
                     // "unlock" builds the process with true and "forgotAnswer" with false. The
                     // process is resumed first so its tag can serve as the unlock form's screen
                     // id.
                     BaseProcess enrollment = new UnlockProcess(cashAdvance.equals("unlock"));
                     enrollment.onResume2();
                    fragment = UnlockFormFragment.newInstance();
                    fragment.saveScreenId(arguments, enrollment.getTag());
                    break;
            }
        }
        // fragment is still null here when the type was null or matched no case; the caller then
        // receives null.
        if (fragment != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectEnrollActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation pairs with the entry animation set in onCreate.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the entry transition applies to this launch.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Without extras all three fields stay null, so getDefaultFragment yields no fragment.
        if (extras != null) {
            signOnArgument = extras.getString("EnrollSignOnFragment");
            enrollFormArgument = extras.getString("EnrrollFormFragment");
            cashAdvance = extras.getString("type");
        }

        // Binding must follow setContentView, because trackTransaction needs the bound
        // fragmentContainer.
        ButterKnife.bind(this);
        analyticsTracker.addSection("enroll now");
        analyticsTracker.trackTransaction(fragmentContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling equals on the literal keeps this check valid when the type is null.
        if("unlock".equals(cashAdvance)){
            matTracker.trackEvent("passmarkresetinit");
        }
    }

}
