/*
 * Runs MarketingDeepLinkingOperation for a campaign and hands the resulting URL to a registered
 * listener. enqueueDeepLinking starts the operation, and notificationPosted picks out its
 * completion by notification name and passes the URL on.
 */
package com.rensatec.compassBuzz.marketing.process;

import com.rensatec.compassBuzz.marketing.operations.MarketingDeepLinkingOperation;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class DeepLinkingListProcess extends BaseProcess {

    private DeepLinkingListener listener;

    public DeepLinkingListProcess() {
        super();
        // The timestamp suffix makes each instance's tag differ from those of earlier instances.
        super.setTag("DeepLinkingListProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject24(this);
    }

    /**
     * Callback that receives the deep-link URL, which is null when the response had an error.
     */
    public  interface DeepLinkingListener {
        void onDeepLinkUrl(String deepLinkUrl);
    }

    /**
     * Must be called before a deep-link response arrives, since notificationPosted calls the
     * listener without a null check.
     */
    public void setListener(DeepLinkingListener newListener){
        this.listener = newListener;
    }

    public void enqueueDeepLinking(MarketingCampaign campaign){
        executeOperation(new MarketingDeepLinkingOperation(app, campaign));
    }

    @Override
    public String notificationPosted(String request, Object response) {
        String str = super.notificationPosted(request, response);
        JSONParser parser;

        // Only notifications with the deep-link operation's name are handled; all others are
        // returned unchanged after the base handling.
        if ("MarketingDeepLinkingListOperation".equals(str)) {
            MarketingDeepLinkingOperation customParser;
            parser = JSONParserResponse.getJSONParser(response);

            // The parser must actually be the deep-link operation before it is cast and read.
            if (parser instanceof MarketingDeepLinkingOperation) {
                customParser = (MarketingDeepLinkingOperation)parser;
                listener.onDeepLinkUrl(customParser.getDeepLinkUrl());
            }
        }
        return str;
    }
}
