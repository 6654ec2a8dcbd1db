/*
 * Builds the query string for the product application web flow on top of a base URL. A UrlRequest
 * is filled through chained setters. Its build method then loads the account applications from the
 * bootstrapper and picks one of two parameter sets: the legacy set when a marketing campaign is
 * present, the full set otherwise. Both sets add an app tracking value chosen by account type or
 * campaign. A static bill pay flag changes that value for the next checking request made without a
 * campaign.
 */
package com.rensatec.compassBuzz.commons.tools;

import android.net.Uri;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.rows.OaoState;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.rensatec.compassBuzz.model.oao.OaoApplication;

import java.util.ArrayList;

public class ProductUrlBuilder {
    // When set, the next checking account app param uses the bill pay variant and the flag is cleared
    public static boolean billPayFlag = false;

    /**
     * Returns an application id only when exactly one application in the state has the product's
     * account type; zero or two or more matches give null. For example, a resume flow with two
     * checking applications sends no applicationId.
     */
    private static String findApplicationId(OaoState oaoState, BankingProduct product) {
        String applicationId = null;
        if (oaoState != null && oaoState.getApplications() != null) {
            ArrayList<OaoApplication> applications = new ArrayList<>();
            for (OaoApplication application : oaoState.getApplications()) {
                if (application.getProductAccountTypeKey() == product.getAccountTypeKey()) {
                    applications.add(application);
                }
            }
            if (applications.size() == 1) {
                applicationId = applications.get(0).getApplicationId();
            }
        }
        return applicationId;
    }

    private static boolean shouldSendProductId(final String productId, final BankingProduct.AccountTypeKeyEnum type) {
        // CRC products never send productid; the type name is compared ignoring case.
        return !StringUtils.isEmpty(productId) && !type.name().equalsIgnoreCase("CRC");
    }

    private static boolean isWebview(String viewType) {
        return !StringUtils.isEmpty(viewType) && viewType.equals("webview");
    }

    private static void appendParams(Uri.Builder builder, UrlRequest request) {
        BankingProduct product = request.getProduct();
        String productId = product.getProductId();
        // Looked up on every call; only its isTrial result is used, to gate simplifiedFlow.
        RemoteConfig repository = BuzzApplication.from(BuzzApplication.getAppContext()).getAccountRepository();

        if (shouldSendProductId(productId, product.getAccountTypeKey())) {
            builder.appendQueryParameter("productid", productId);
        }

        // cdReinvest is sent only when true; no false value is ever sent.
        if (request.reinvest) {
            builder.appendQueryParameter("cdReinvest", "true");
        }

        builder.appendQueryParameter("source", "sba");

        if (request.getOneTimeToken() != null) {
            builder.appendQueryParameter("oneTimeToken", request.getOneTimeToken());
        }

        // A null campaign is passed, so in this path a checking product reads, and clears,
        // billPayFlag.
        builder.appendQueryParameter("app", buildAppParam(product.getAccountTypeKey(), null));

        builder.appendQueryParameter("platform", "mobile");

        builder.appendQueryParameter("channelCode", "4");
        builder.appendQueryParameter("channelMediumCode", "6");
        builder.appendQueryParameter("channelServiceCode", "49");
        builder.appendQueryParameter("subchannelCode", "1");

        builder.appendQueryParameter("officeNumber", request.getOfficeNumber());

        // simplifiedFlow is always sent, and it is true only when the request asked for it and the
        // remote config reports trial.
        if (request.isSimplified() && repository.isTrial()) {
            builder.appendQueryParameter("simplifiedFlow", "true");
        } else {
            builder.appendQueryParameter("simplifiedFlow", "false");
        }

        // appVersion is added only when the view type equals "webview" exactly, with case counted.
        if (isWebview(request.getViewType())) {
            builder.appendQueryParameter("appVersion", "9.10.3");
        }

        // applicationId is added only in the resume flow and only when exactly one matching
        // application exists.
        if (request.getFlowType() != null && request.getFlowType().equals(InternalConstants.LearnMoreLink.OAO_RESUME)) {
            if (findApplicationId(request.getAccountApplications(), product) != null) {
                builder.appendQueryParameter("applicationId", findApplicationId(request.getAccountApplications(), product));
            }
        }

        if (request.accountKey != null) {
            builder.appendQueryParameter("accountKey", request.accountKey);
        }
    }

    /**
     * The legacy set sends fewer parameters than the full set: no channel codes, simplifiedFlow,
     * cdReinvest, applicationId or accountKey. It passes the campaign, so the app value takes the
     * campaign form.
     */
    private static void appendLegacyParams(Uri.Builder builder, UrlRequest request) {
        BankingProduct product = request.getProduct();
        String productId = product.getProductId();
        BankingProduct.AccountTypeKeyEnum accountType = product.getAccountTypeKey();

        if (shouldSendProductId(productId, accountType)) {
            builder.appendQueryParameter("productid", product.getProductId());
        }

        builder.appendQueryParameter("app", buildAppParam(accountType, request.getCampaign()));

        // The token goes out under two names, oneTimeToken and token, with no null check, unlike
        // the full set, which skips it when null.
        builder.appendQueryParameter("oneTimeToken", request.getOneTimeToken());

        builder.appendQueryParameter("token", request.getOneTimeToken());

        builder.appendQueryParameter("platform", "mobile");
        builder.appendQueryParameter("source", "sba");

        builder.appendQueryParameter("officeNumber", request.getOfficeNumber());

        if (isWebview(request.getViewType())) {
            builder.appendQueryParameter("appVersion", "9.10.3");
        }
    }

    /**
     * Returns the empty string for a null type. With a campaign, the value embeds the campaign
     * content id and ignores the type; without one, it follows the type, and a type with no case
     * here also gives the empty string.
     */
    private static String buildAppParam(BankingProduct.AccountTypeKeyEnum type, MarketingCampaign campaign) {
        String app = "";
        if (type != null) {
            if (campaign == null) {
                switch (type) {
                    case CHK:
                        if (billPayFlag) {
                            // Reading the flag also clears it, so each time it is set, only one
                            // URL gets the bill pay value.
                            app = "app:::usa--harbor_bank_android-accounts-checking-accounts--:oao_checking bill pay:::app_acme_harbor::20180620::::";
                            billPayFlag = false;
                        } else {
                            app = "app:::usa--harbor_bank_android-accounts-checking accounts--:oao_checking:::app_acme_harbor::20180620::::";
                        }
                        break;
                    case SAV:
                        app = "app:::usa--harbor_bank_android-accounts-savings--:oao_savings:::app_acme_harbor::20180620::::";
                        break;
                    case CDA:
                        app = "app:::usa--harbor_bank_android-investments-certificate_deposit--:oao_certificate_deposit:::app_acme_harbor::20180620::::";
                        break;
                    case MMK:
                        app = "app:::usa--harbor_bank_android-accounts-money_market--:oao_money_market:::app_acme_harbor::20180620::::";
                        break;
                    case LOA:
                        app = "app:::usa--harbor_bank_android-loans-express_personal_loan--:oao_express_personal_loan:::app_acme_harbor::20180620::::";
                        break;
                    case CRC:
                        app = "app:::usa--harbor_bank_android-cards-credit_cards--:oao_credit_card:::app_acme_harbor::20180620::::";
                }
            } else {
                app = "app:::usa--harbor_bank_android-crm_" + campaign.getContentId() + ":::app_acme_harbor::20171130::::";
            }
        }
        return app;
    }

    /**
     * A mutable request that build reads directly. Setters return this for chaining, and booleans
     * that are not set stay false, so reinvest and simplified are off by default.
     */
    public static class UrlRequest {
        private OaoState accountApplications;
        private String baseUrl;
        private MarketingCampaign campaign;
        private String officeNumber;
        private boolean reinvest;
        private BankingProduct product;
        private String viewType;
        private String oneTimeToken;
        private boolean simplified;
        private InternalConstants.LearnMoreLink flowType;
        private String accountKey;

        public UrlRequest() {
        }

        public String build() {
            // Replaces accountApplications with the bootstrapper's current state on every build,
            // so the applications always come from there.
            accountApplications = BuzzApplication.getInstance().getBootstrapper().getOaoState();
            // buildUpon keeps any path and query the base URL already has and adds new parameters
            // after them; a null baseUrl makes Uri.parse throw.
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            if (campaign != null) {
                appendLegacyParams(builder, this);
            } else {
                appendParams(builder, this);
            }
            return builder.build().toString();
        }

        public BankingProduct getProduct() {
            return product;
        }

        public MarketingCampaign getCampaign() {
            return campaign;
        }

        public String getOfficeNumber() {
            return officeNumber;
        }

        public String getViewType() {
            return viewType;
        }

        public OaoState getAccountApplications() {
            return accountApplications;
        }

        public String getOneTimeToken() {
            return oneTimeToken;
        }

        public InternalConstants.LearnMoreLink getFlowType() {
            return flowType;
        }

        public boolean isSimplified() {
            return simplified;
        }

        public UrlRequest setAccountKey(String accountKey) {
            this.accountKey = accountKey;
            return this;
        }

        public UrlRequest setProduct(BankingProduct product) {
            this.product = product;
            return this;
        }

        public UrlRequest setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        // When a campaign is set, the legacy query param set is used
        public UrlRequest setCampaign(MarketingCampaign campaign) {
            this.campaign = campaign;
            return this;
        }

        public UrlRequest setOfficeNumber(String officeNumber) {
            this.officeNumber = officeNumber;
            return this;
        }

        public UrlRequest setViewType(String viewType) {
            this.viewType = viewType;
            return this;
        }

        public UrlRequest setOneTimeToken(String oneTimeToken) {
            this.oneTimeToken = oneTimeToken;
            return this;
        }

        public UrlRequest setReinvest(boolean reinvest) {
            this.reinvest = reinvest;
            return this;
        }

        public UrlRequest setSimplified(boolean simplified) {
            this.simplified = simplified;
            return this;
        }

        public UrlRequest setFlowType(InternalConstants.LearnMoreLink flowType) {
            this.flowType = flowType;
            return this;
        }
    }
}
