/*
 * Validates a banker code typed on the demo screen. When the code passes, it tells the shared
 * banker demo process to start and reports progress to the user. The constructor finds that
 * process by the tag in its arguments and registers as its start listener. onStart marks the
 * banker session visible and records the screen.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;

public class BankerDemoPresenter extends BasePresenter implements BankerDemoProcess.DemoStartListener {

    BankerSession bankerSession; // set by BankerDemoInjector
    private BankerDemoProcess demoPresenter;
    private BankerDemoView bankerDemoView;
    private RelativeLayout container;

    public BankerDemoPresenter(ActivityComponent component, Bundle args, BankerDemoView view, RelativeLayout container) {
        super(component, view);
        this.bankerDemoView = view;
        this.container = container;

        // Without the tag, or if the session no longer holds the process, demoPresenter stays null
        // and submitCode does nothing for valid codes.
        String presenterTag = args.getString("BankerDemoFragment");
        if (presenterTag != null) {
            demoPresenter = (BankerDemoProcess) sessionManager.findProcess(presenterTag);
            if (demoPresenter != null) {
                demoPresenter.setStartListener(this);
            }
        }
    }

    private boolean isValidCode(String id) {
        if (id == null || StringUtils.isEmpty(id)) {
            return false;
        }
        //Local validation checked
        if (id.length() < 7) {
            // Seven characters are needed because every prefix branch reads characters up to index
            // 7.
            return false;
        }

        String uid = id.toUpperCase();

        if (uid.equalsIgnoreCase("CRASH")) {
            crashForTesting();
            return false;
        }

        // SC is tested before S because every SC code also starts with S, and the S branch would
        // see C at index 1 and reject it. Only the first seven characters are checked: SC12345
        // passes on 12345, and SC12345XY passes too.
        if (uid.startsWith("SC")) {
            return uid.substring(2, 7).matches("\\d+");
        } else if (uid.startsWith("S")) {
            return uid.substring(1, 7).matches("\\d+");
        } else if (uid.startsWith("XSC")) {
            // XSC1234 passes on the four digits 1234.
            return uid.substring(3, 7).matches("\\d+");
        }

        return false;
    }

    @Override
    public void onStart() {
        bankerSession.setVisible(true);
        analyticsTracker.trackScreen("banker demo", "banker demo started");
        analyticsTracker.trackView(container);
    }

    @Override
    public void injectComponents(Visitor component) {
        component.visit(this);
    }

    public void crashForTesting() {
        throw new RuntimeException("This is a crash");
    }


    public void submitCode(String code) {
        if (isValidCode(code)) {
            if (demoPresenter != null) {
                demoPresenter.startDemo(code);
                alertHelper.showInfo(getStringRes(R.string.BANKER_DEMO_BEGIN_DEMO));
                bankerDemoView.onDemoSubmitted();
                analyticsTracker.track("banker demo submit", "banker demo");
            }
        } else {
            alertHelper.showError(getStringRes(R.string.BANKER_DEMO_ER_1));
        }
    }

    public interface BankerDemoView extends PresenterView {

        void onDemoSubmitted();
    }

}
