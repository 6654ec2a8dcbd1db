package com.rensatec.compassBuzz.modules.initialization.configuration;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.di.ApiClient;
import com.rensatec.compassBuzz.di.EndpointConfig;
import com.rensatec.compassBuzz.model.EnvironmentManager;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the environment manager (routeUser) which environment serves the given user; the answer
 * holds the base URL for all later calls and the accessProfId flag. Posts
 * "EnvironmentManagerOperation", which EnvironmentManagerProcess listens for.
 */
public class EnvironmentManagerOperation extends ErrorHandlingOperation {

    private String nickname;
    private EnvironmentManager environment;

    public EnvironmentManagerOperation(BuzzApplication application, String nickname) {
        super(application);
        this.nickname = nickname;
    }

    /**
     * Null until a response with a url has been parsed.
     */
    public EnvironmentManager getEnvironment() {
        return environment;
    }

    @Override
    protected void configureRequest() {
        // The only request field is the nickname.
        JSONObject jsonBody = new JSONObject();
        try {
            BaseJsonOperation.putStringIfPresent(jsonBody, "nickname", nickname, true);
        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        if (jsonBody != null && !hasError()) {
            // A missing key gives the null fallback. An absent or empty url leaves environment
            // null, so getEnvironment stays null.
            String url = jsonBody.optString("url", null);
            if (url != null && url.length() > 0) {
                // The flag comes as "1"/"0" or as a boolean.
                String accessProfId = jsonBody.optString("accessProfId");
                environment = new EnvironmentManager(url, "1".equals(accessProfId) || "true".equalsIgnoreCase(accessProfId));
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // EnvironmentManagerProcess listens for this name, so both sides must change together.
        notificationToPost = "EnvironmentManagerOperation";
        // The path is chosen from fallbackPaths by the current EndpointConfig.index.
        requestId = ApiClient.prependBaseUrl(EndpointConfig.fallbackPaths[EndpointConfig.index]);
    }
}
