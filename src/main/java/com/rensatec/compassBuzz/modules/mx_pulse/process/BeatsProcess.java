/*
 * Runs BeatsOperation and hands its result to a BeatsListener. start executes the operation. When
 * the operation posts its notification, notificationPosted checks the name and the parser type. On
 * failure it shows an error alert; otherwise it passes the parsed list to the listener.
 */
package com.rensatec.compassBuzz.modules.mx_pulse.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.mx_pulse.Beat;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.List;

public class BeatsProcess extends BaseProcess {

    private BeatsListener listener = null;

    public BeatsProcess() {
        // The timestamp suffix gives each instance its own tag.
        super.setTag("BeatsSBAProcess-" + System.currentTimeMillis());
    }

    public void setListener(BeatsListener listener){
        this.listener = listener;
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject12(this);
    }

    public void start() {
        this.executeOperation(new BeatsOperation(this.app));
    }

    private void deliverBeats(BeatsOperation op) {
        if (op != null) {
            List<Beat> beats = op.getBeats();
            if (beats != null) {
                // listener must have been set through setListener before the result arrives.
                listener.onBeatsLoaded(beats);
            }
        }
    }

    @Override
    public String notificationPosted(String name, Object obj) {
        // The comparison uses the name returned by the base handler, which is also the value this
        // method returns.
        name = super.notificationPosted(name, obj);
        String notification = "BeatsSBAOperation";

        if (notification.equals(name)) {
            JSONParser parser = JSONParserResponse.getJSONParser(obj);

            // Other parser types posted under the same name are ignored.
            if (parser instanceof BeatsOperation) {
                BeatsOperation pay = (BeatsOperation) parser;

                if (pay.hasError()) {
                    alertHelper.showError(pay.getErrorMessage());
                } else {
                    deliverBeats(pay);
                }
            }
        }
        return name;
    }

    public interface BeatsListener {

        void onBeatsLoaded(List<Beat> beats);

    }
}
