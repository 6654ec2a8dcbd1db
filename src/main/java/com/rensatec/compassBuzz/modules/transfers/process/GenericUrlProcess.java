/*
 * Fetches a learn-more URL of a given link type through GenericUrlOperation and hands it to a
 * single optional listener, showing an alert instead when the reply has an error.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericUrlOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class GenericUrlProcess extends BaseProcess {

    public interface UrlResultListener{
        void onUrlResult(String url);
    }

    private UrlResultListener listener;

    public GenericUrlProcess(){
        // The tag includes the creation time in milliseconds, so instances created at different
        // times get distinct tags.
        super.setTag("GenericUrlProcess-"+System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent) {
        appComponent.inject8(this);
    }

    public void setListener(UrlResultListener listener) {
        this.listener = listener;
    }

    public void startRequest(InternalConstants.LearnMoreLink linkType){
        executeOperation(new GenericUrlOperation(app, linkType));
    }

    @Override
    public String notificationPosted(String notification, Object result) {
        super.notificationPosted(notification, result);

        // Only notifications named GenericUrlRequestOperation that carry a GenericUrlOperation are
        // handled; with no listener set, the URL is dropped.
        if(notification.equals("GenericUrlRequestOperation")){
            JSONParser jsonParser = JSONParserResponse.getJSONParser(result);

            if(jsonParser instanceof GenericUrlOperation){
                GenericUrlOperation urlOperation = (GenericUrlOperation) jsonParser;

                if(jsonParser.hasError()){
                    alertHelper.showError(urlOperation.getErrorMessage());
                }else{
                    String url = urlOperation.getUrl();
                    if(listener != null)
                        listener.onUrlResult(url);
                }
            }
        }

        // The notification name itself is returned, not the value from the base handling.
        return notification;
    }
}
