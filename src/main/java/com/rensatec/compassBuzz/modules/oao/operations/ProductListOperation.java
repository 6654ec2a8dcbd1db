/*
 * Fetches the product catalog with an empty JSON request and parses two lists from the response.
 * OAO products carry benefits and CD renewal promo codes; "other" products carry only an id,
 * description, url and name. Each list stays null when its array is missing or empty, and entries
 * without a product id are dropped. Callers read the lists through the getters after
 * parseResponse.
 */
package com.rensatec.compassBuzz.modules.oao.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.cd_renewal.CdRenewalPromo;
import com.rensatec.compassBuzz.model.oao.BankingProduct;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Product list operation.
 */
public class ProductListOperation extends ErrorHandlingOperation {

    // Response variables
    private ArrayList<BankingProduct> oaoProducts;

    /**
     * The Promos.
     */
    private ArrayList<CdRenewalPromo> cdRenewalPromos;
    /**
     * Null until a response with a non-empty "otherProducts" array is parsed.
     */
    private ArrayList<BankingProduct> otherProducts;


    /**
     * Reads one "oaoProducts" entry into a BankingProduct. Missing fields come back from the optX
     * helpers instead of throwing.
     */
    private BankingProduct parseOaoProduct(JSONObject jsonObject) throws JSONException {
        ArrayList<String> benefits;
        String productId = JSONParser.optString(jsonObject, "productId");
        String accountTypeId = JSONParser.optString(jsonObject, "accountTypeId");
        String productDescription = JSONParser.optString(jsonObject, "productDescription");
        String urlTerms = JSONParser.optString(jsonObject, "urlTerm");
        JSONArray benefitsList = jsonObject.optJSONArray("benefitList");
        benefits = new ArrayList<>();
        if (benefitsList != null && benefitsList.length() > 0) {
            for (int j = 0; j < benefitsList.length(); j++) {
                // JSON null entries are skipped, so ["a", null, "b"] yields two benefits.
                if (benefitsList.get(j) != JSONObject.NULL) {
                    benefits.add((String) benefitsList.get(j));
                }
            }
        }
        int order = JSONParser.optInteger(jsonObject, "order");
        boolean olaa = JSONParser.optBoolean(jsonObject, "availableInOLB");
        String olbUrl = JSONParser.optString(jsonObject, "olbUrl");
        String olbProductName = JSONParser.optString(jsonObject, "olbProductName");
        String accountTypeKey = JSONParser.optString(jsonObject, "accountTypeKey");
        String accountTypeDescription = JSONParser.optString(jsonObject, "accountTypeDescription");
        boolean priority = JSONParser.optBoolean(jsonObject, "priority");
        //Parse information related to cdPromos coming on the response. Also, create CdRenewalPromo objects
        // that will be added to the corresponding promotions Array.
        JSONArray promos = jsonObject.optJSONArray("cdRenewalPromoCodes");
        // Replaced for every product parsed, so after parseResponse the field holds only the last
        // OAO product's promos. Each product keeps its own list.
        cdRenewalPromos = new ArrayList<>();
        if (promos != null && promos.length() > 0) {
            for (int j = 0; j < promos.length(); j++) {
                // Null promo entries are skipped; each remaining entry becomes one CdRenewalPromo
                // built from its four string fields.
                if (promos.get(j) != JSONObject.NULL) {
                    JSONObject promosJSON = (JSONObject) promos.get(j);
                    String promotionalCode = JSONParser.optString(promosJSON, "promotionalCode");
                    String descriptionProduct = JSONParser.optString(promosJSON, "descriptionProduct");
                    String product = JSONParser.optString(promosJSON, "product");
                    String rate = JSONParser.optString(promosJSON, "rate");

                    CdRenewalPromo promoItem = new CdRenewalPromo(promotionalCode, descriptionProduct,
                            product, rate);
                    cdRenewalPromos.add(promoItem);
                }
            }
        }
        // Argument order matters: the terms URL goes fourth and the OLB URL eighth.
        return new BankingProduct(productId, accountTypeId, productDescription, urlTerms, benefits, order, olaa, olbUrl, olbProductName, accountTypeKey, accountTypeDescription, priority, cdRenewalPromos);
    }

    /**
     * Builds a reduced product for the "otherProducts" array.
     */
    private BankingProduct parseOtherProduct(JSONObject jsonObject) {
        String productId = JSONParser.optString(jsonObject, "productId");
        String productDescription = JSONParser.optString(jsonObject, "productDescription");
        String url = JSONParser.optString(jsonObject, "url");
        String productName = JSONParser.optString(jsonObject, "productName");
        // The single url fills both the terms-URL and OLB-URL slots, and productName fills the OLB
        // name slot. The order is -1, the product is neither available in OLB nor priority, and
        // the account type key is null.
        return new BankingProduct(productId, null, productDescription, url, null, -1, false, url, productName, null, null, false, null);
    }

    public ArrayList<BankingProduct> getOaoProducts() {
        return oaoProducts;
    }


    /**
     * Instantiates a new Product list operation.
     *
     * @param appInstance the BuzzApplication instance
     */
    public ProductListOperation(BuzzApplication appInstance) {
        super(appInstance);
    }

    public ArrayList<BankingProduct> getOtherProducts() {
        return otherProducts;
    }

    @Override
    protected void configureRequest() {
        JSONObject requestBody = new JSONObject();

        // The request body is an empty JSON object; the service needs no parameters here.
        String json = JsonHttpOperation.JsonRequestInformation.generateBody(requestBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(json);
    }


    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();


        // Both arrays are parsed only when the base parse produced a body without error; otherwise
        // hasError is set and both lists stay as they were.
        if (jsonBody != null && !hasError()) {
            JSONArray otherProductsArray = jsonBody.optJSONArray("otherProducts");
            if (otherProductsArray != null && otherProductsArray.length() > 0) {
                otherProducts = new ArrayList<>();
                for (int i = 0; i < otherProductsArray.length(); i++) {
                    BankingProduct bankingProduct = parseOtherProduct(otherProductsArray.getJSONObject(i));
                    // Entries without a productId are dropped, so a list can end up empty even
                    // when its array was not.
                    if (bankingProduct.getProductId() != null) {
                        otherProducts.add(bankingProduct);
                    }
                }
            }
            // Parsed after the other products; an exception here stops parsing after otherProducts
            // has been filled.
            JSONArray productsArray = jsonBody.optJSONArray("oaoProducts");
            if (productsArray != null && productsArray.length() > 0) {
                oaoProducts = new ArrayList<>();
                for (int i = 0; i < productsArray.length(); i++) {
                    BankingProduct bankingProduct = parseOaoProduct(productsArray.getJSONObject(i));
                    if (bankingProduct.getProductId() != null) {
                        oaoProducts.add(bankingProduct);
                    }
                }
            }
        } else {
            hasError = true;
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "OaoProductListSBAOperation";
        // These values are assigned after super.initialize() so they are the ones in effect, not
        // whatever the base call set.
        statusCode = 1;
        requestId = lookupMessage(58);

    }


}
