package com.rensatec.compassBuzz.modules.travel_notice.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;

/**
 * Deletes one travel notice, identified by putting noticeId into the request id formatted from
 * message 232, with status 4 and no request body.
 */
public class TravelNoticeDeleteOperation extends ErrorHandlingOperation {
    
    private String noticeId;

    public TravelNoticeDeleteOperation(BuzzApplication application, String noticeId) {
        super(application);
        this.noticeId = noticeId;
    }

    
    @Override
    public void initialize() {
        super.initialize();
        
        notificationToPost = "TravelNoticeDeleteOperation";
        statusCode = 4;
        headers.put("Content-Type", "application/json");
        // requestId depends on noticeId here, so initialize() must run after construction and
        // before the request is sent.
        requestId = String.format(lookupMessage(232), noticeId);
    }

    @Override
    protected void configureRequest() {
        // No Configuration needed (id is on URL)
    }

    
}
