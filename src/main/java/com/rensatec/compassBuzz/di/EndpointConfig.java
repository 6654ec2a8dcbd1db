/*
 * Holds process-wide lookup tables that link integer operation ids to service paths and to
 * response resource names, plus four mutable settings and a fixed array of sixteen fallback paths.
 * The two static blocks fill urlPaths and responseFiles exactly once, when the class is first
 * initialized, and no method in the class changes them afterward, while operationMap is created
 * empty. A caller takes one id and reads it from each table to get a path and a resource name for
 * the same operation. Both filled tables end up with the keys 0 and 2 through 251, so
 * Hashtable.get returns null for 1, for negatives and for anything above 251.
 */
package com.rensatec.compassBuzz.di;

import java.util.Hashtable;

/**
 * Has only static members, so every table and setting exists once per class loader and is reached
 * through the class name without creating an instance.
 */
public class EndpointConfig {

    /**
     * Public and non-final, so any code can reassign it at any time; it starts as null because no
     * initializer is given.
     */
    static public String profile;

    /**
     * Starts at 0 by the language default and can be overwritten from anywhere, so its value at a
     * given moment depends on the order of calls made outside this class.
     */
    static public int mode;

    /**
     * The only setting here with an explicit starting value: it reads 1.0 until something assigns
     * it, while the other three settings start at their null or zero defaults.
     */
    static public double scale = 1.0d;

    /**
     * Starts at 0, and nothing in this class checks its range.
     */
    static public int index;

    /**
     * Sixteen entries, indices 0 to 15. Index 7 alone holds the JSON resource name and the other
     * fifteen hold the same route path, so fallbackPaths[7] gives the JSON name, fallbackPaths[3]
     * gives the route path and fallbackPaths[16] throws ArrayIndexOutOfBoundsException. The final
     * modifier fixes only the array reference: any code can still assign fallbackPaths[i], and
     * every later reader sees the change.
     */
    final static public String[] fallbackPaths =
            {
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/EnvironmentManagerResponse.json",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser",
                    "/emg-il/api/user/routeUser"
            };

    // Service paths keyed by operation id
    final public static Hashtable<Integer,String> urlPaths = new Hashtable<Integer,String>();

    /**
     * Declared for the same operation ids, but neither static block puts anything into it, so
     * operationMap.get(id) returns null for every id unless entries are added after class
     * initialization. A caller has to handle that null before using the HTTP method value.
     */
    final public static Hashtable<Integer, ApiClient.HttpMethod> operationMap = new Hashtable<Integer, ApiClient.HttpMethod>();

    // Response resources keyed by the same operation ids as urlPaths
    final public static Hashtable<Integer, String> responseFiles = new Hashtable<Integer, String>();

    /**
     * Runs once, during class initialization and after urlPaths has been constructed. Static field
     * initializers and static blocks execute in textual order, so moving this block above the
     * field declarations would make every put hit a null reference. The int literals are autoboxed
     * to Integer keys. Hashtable rejects null keys and null values, and every value written here
     * is a non-null literal.
     */
    static
    {
        urlPaths.put(0, "assets://MATConfiguration/MATConfiguration.json");
        urlPaths.put(2, "assets://ApplicationFAQ/FAQResponse.json");
        // Key 3 is an absolute https address, not a relative path, so putting a host in front of
        // it would produce a malformed address.
        urlPaths.put(3, "https://www.bank.example/content/dam/bank/en/data/mobile-app/AndroidConfig.json");
        // The values from here on begin with a slash and carry no host, so each one forms a
        // complete address only when it is combined with a base.
        urlPaths.put(4, "/auth/signoff");
        urlPaths.put(5, "/auth/signon");
        urlPaths.put(6, "/auth/password/reset/realtime");
        urlPaths.put(7, "/auth/validate");
        urlPaths.put(8, "/auth/challenge");
        urlPaths.put(9, "/mobile/touchid/signon");
        urlPaths.put(10,"/marketing/list");
        urlPaths.put(11,"/security/otp/request");
        urlPaths.put(12, "/sso/onetimetoken/request");
        urlPaths.put(13, "/security/unlock/request");
        urlPaths.put(14, "/security/unlock/verify");
        urlPaths.put(15, "/enroll/rsa");
        // Keys 15 and 16 map to the same path, so the value cannot tell them apart, although
        // responseFiles gives each key its own resource name. A reverse lookup from path to id is
        // therefore ambiguous, and the same is true for 34/35, 39/40, 54/56, 86/87 and 230/231.
        urlPaths.put(16, "/enroll/rsa");
        urlPaths.put(17, "/enroll/validate/password");
        urlPaths.put(18, "/enroll/questions");
        urlPaths.put(19, "/enrollment/accounttype/list");
        urlPaths.put(20, "/enrollment/account/validation");
        urlPaths.put(21, "/enrollment/nickname/validation");
        urlPaths.put(22, "/contract/origination");
        urlPaths.put(23, "/reminder/nickname/validate");
        urlPaths.put(24, "/reminder/nickname");
        urlPaths.put(25, "/reminder/password/validate");
        urlPaths.put(26, "/reminder/password");
        urlPaths.put(27, "/mobile/token/request");
        urlPaths.put(28, "/mobile/quickview/accounts");
        urlPaths.put(29, "/mobile/quickview/transactions");
        urlPaths.put(30, "/mobile/token/revoke");
        urlPaths.put(31, "/mobile/token/status");
        urlPaths.put(32, "/mobile/quickview/session");
        urlPaths.put(33, "/preferences/update");
        urlPaths.put(34, "/action/menu");
        // Keys 34 and 35 match in both tables, path and resource alike, so nothing in this class
        // distinguishes the two ids.
        urlPaths.put(35, "/action/menu");
        urlPaths.put(36, "/holidays/list");
        urlPaths.put(37, "/mobile/alnova/baseload");
        urlPaths.put(38, "/preferences/user/info");
        urlPaths.put(39, "/account/transactions");
        // Keys 39 and 40 request the same path, but responseFiles pairs 39 with a
        // pending-transactions resource and 40 with a posted-transactions one, so the id, not the
        // path, selects which result is meant.
        urlPaths.put(40, "/account/transactions");

        urlPaths.put(41, "/statements/list");
        urlPaths.put(42, "/statements/pdf");
        urlPaths.put(43, "/images/checks");
        urlPaths.put(44, "/account/detail/routing");
        urlPaths.put(45, "/preferences/orderChecks");
        urlPaths.put(46, "/account/detail");
        urlPaths.put(47, "/debitcard/pin/change");
        urlPaths.put(48, "/debitcard/detail");
        urlPaths.put(49, "/debitcard/list");
        urlPaths.put(50, "/creditcard/pin/change");
        urlPaths.put(51, "/account/list");
        urlPaths.put(52, "/debitcard/status/update");
        urlPaths.put(53, "/debitcard/activate");
        urlPaths.put(54, "/card/address");
        urlPaths.put(55, "/creditcard/status/update");
        urlPaths.put(56, "/card/address");
        // Key 56 repeats the path of key 54, while responseFiles gives the two keys different
        // resource names.
        urlPaths.put(57, "/creditcard/activation");
        urlPaths.put(58, "/products");
        urlPaths.put(59, "/images/list/deposits");
        urlPaths.put(60, "/images/view/deposits");
        urlPaths.put(61, "/account/load");
        urlPaths.put(62, "/mobile/deposit/limits");
        urlPaths.put(63, "/mobile/deposit/list");
        urlPaths.put(64, "/mobile/deposit");
        urlPaths.put(65, "/mobile/deposit/submit");
        urlPaths.put(66, "/mobile/deposit/confirm");

        // Key 67 is the only id from 67 to 77 outside the shared payment prefix, and responseFiles
        // stores an empty string for it.
        urlPaths.put(67,"/mobile/billpay/picture");
        urlPaths.put(68, "/fiserv/payment/list");
        urlPaths.put(69, "/fiserv/consumer/bankaccount/list");
        urlPaths.put(70, "/fiserv/payment/payee/list");
        urlPaths.put(71, "/fiserv/payment/payee/add");
        urlPaths.put(72, "/fiserv/payment/payee/delete");
        urlPaths.put(73, "/fiserv/payment/add");
        urlPaths.put(74, "/fiserv/payment/delete");
        urlPaths.put(75, "/fiserv/payment/payee/search");
        urlPaths.put(76, "/fiserv/consumer/bankaccount/update");
        urlPaths.put(77, "/fiserv/payment/ebill/reminder/list");
        urlPaths.put(78, "/easyTransfer/fromAccounts/info");
        urlPaths.put(79, "/easyTransfer/transfer/add");
        urlPaths.put(80, "/easyTransfer/transfer/list");
        urlPaths.put(81, "/easyTransfer/transfer/delete");
        urlPaths.put(82, "/easyTransfer/payee/detail");
        urlPaths.put(83, "/easyTransfer/toAccounts/info");
        urlPaths.put(84, "/easyTransfer/payee/list");
        urlPaths.put(85, "/easyTransfer/payee/delete");
        urlPaths.put(86, "/easyTransfer/payee/add");
        // Keys 86 and 87 request the same path, and responseFiles pairs them with different
        // resource names.
        urlPaths.put(87, "/easyTransfer/payee/add");
        urlPaths.put(88, "/validate/routing");
        urlPaths.put(89, "/generic/zip/validate");
        urlPaths.put(90, "/generic/url");
        urlPaths.put(91, "/generic/dropdowns");
        urlPaths.put(92, "/transfer/accounts/info");
        urlPaths.put(93, "/easyTransfer/transfer/options");
        urlPaths.put(94, "/bwithin/transfer/list");
        urlPaths.put(95, "/bwithin/transfer/delete");
        urlPaths.put(96, "/transfer/future/dates");
        urlPaths.put(97, "/bwithin/transfer/add");
        urlPaths.put(98, "/bwire/transfer/list");
        urlPaths.put(99, "/bwire/transfer/delete");
        urlPaths.put(100, "/transfer/delivery/info");
        urlPaths.put(101, "/bwire/account/list");
        urlPaths.put(102, "/bwire/transfer/add");
        urlPaths.put(103, "/vendors/payment/list");
        urlPaths.put(104, "/vendors/payment/delete");
        urlPaths.put(105, "/employees/payment/list");
        urlPaths.put(106, "/employees/payment/delete");
        urlPaths.put(107, "/vendors/list");
        urlPaths.put(108, "/employees/list");
        urlPaths.put(109, "/vendors/payment/add");
        urlPaths.put(110, "/employees/payment/add");

        // Keys 111 to 128 form the international-transfer group, and 235 to 239 extend the same
        // prefix further down. In responseFiles every key from 117 to 128 holds an empty string.
        urlPaths.put(111, "/internationalTransfers/recipient/list");
        urlPaths.put(112, "/internationalTransfers/transfer/verify");
        urlPaths.put(113, "/internationalTransfers/transfer/confirm");
        urlPaths.put(114, "/internationalTransfers/transactionHistory/detail");
        urlPaths.put(115, "/internationalTransfers/transactionHistory/list");
        urlPaths.put(116, "/internationalTransfers/transactionHistory/cancel");
        urlPaths.put(117, "/internationalTransfers/catalog/countries");
        urlPaths.put(118, "/internationalTransfers/customer/add");
        urlPaths.put(119, "/internationalTransfers/customer/verify");
        urlPaths.put(120, "/internationalTransfers/catalog/states");
        urlPaths.put(121, "/internationalTransfers/catalog/agents");
        urlPaths.put(122, "/internationalTransfers/catalog/agentAccountTypes");
        urlPaths.put(123, "/internationalTransfers/catalog/currencies");
        urlPaths.put(124, "/internationalTransfers/recipient/add");
        urlPaths.put(125, "/internationalTransfers/recipient/detail");
        urlPaths.put(126, "/internationalTransfers/recipient/delete");
        urlPaths.put(127, "/internationalTransfers/transfer/accountInfo");
        urlPaths.put(128, "/internationalTransfers/transfer/feeAndFXRate");

        urlPaths.put(129, "/alerts/account/list");
        urlPaths.put(130, "/alerts/update");
        urlPaths.put(131, "/alerts/list");

        // Notification ids 132 to 137 are contiguous here, but 187 adds another notification path
        // later, so an id range alone does not capture the whole group.
        urlPaths.put(132, "/mobile/notification/register");
        urlPaths.put(133, "/mobile/notification/delete");
        urlPaths.put(134, "/mobile/notification/delete/lite");
        urlPaths.put(135, "/mobile/notification/status");
        urlPaths.put(136, "/mobile/notification/renew");
        urlPaths.put(137, "/mobile/notification/session");

        urlPaths.put(138, "/approvals/user/pending");
        urlPaths.put(139, "/approvals/user/approve");
        urlPaths.put(140, "/mobile/approval/detail");

        urlPaths.put(141, "/message/subject/list");
        urlPaths.put(142, "/message/add");
        urlPaths.put(143, "/message/detail");
        urlPaths.put(144, "/message/delete");
        urlPaths.put(145, "/message/detail/attachment");
        urlPaths.put(146, "/message/unread");
        urlPaths.put(147, "/message/list");
        urlPaths.put(148, "/preferences/email/update");
        urlPaths.put(149, "/preferences/mobile/update");
        urlPaths.put(150, "/preferences/account/update");
        urlPaths.put(151, "/preferences/account/list");

        urlPaths.put(152, "/mobile/security/reset");
        urlPaths.put(153, "/entitlements/user/list");
        urlPaths.put(154, "/entitlements/user/detail");
        urlPaths.put(155, "/entitlements/user/update");

        urlPaths.put(156, "/cardlytics/offer/list");
        urlPaths.put(157, "/cardlytics/mark");
        // Key 158 ends in a slash and has no %s marker, so anything concatenated onto it lands
        // directly after the slash. responseFiles maps this key to a PNG image rather than JSON.
        urlPaths.put(158, "/cardlytics/image/");
        urlPaths.put(159, "/cardlytics/click");
        urlPaths.put(160, "/cardlytics/opt/update");
        urlPaths.put(161, "/cardlytics/rewards");
        urlPaths.put(162, "/cardlytics/account/list");

        urlPaths.put(163, "/call/auth");

        urlPaths.put(164, "/mobile/banker/demo");
        urlPaths.put(165, "/debitcard/transactions");

        // Like key 158, key 166 ends in a bare trailing slash.
        urlPaths.put(166, "/document/");
        urlPaths.put(167, "/preferences/security/otp/lookup");

        urlPaths.put(168, "/oao/applications");
        urlPaths.put(169, "/customer/information");

        urlPaths.put(170, "/address/list");
        urlPaths.put(171, "/address/options");
        urlPaths.put(172, "/address/account/list");
        urlPaths.put(173, "/address/update");

        urlPaths.put(174, "/card/replacement/info");
        urlPaths.put(175, "/card/replacement");

        urlPaths.put(176, "/balanceTransfer/offers");
        urlPaths.put(177, "/balanceTransfer/transferHistory");
        urlPaths.put(178, "/balanceTransfer/request");
        urlPaths.put(179, "/balanceTransfer/process");
        urlPaths.put(180, "/balanceTransfer/send");
        urlPaths.put(181, "/balanceTransfer/edit");
        urlPaths.put(182, "/balanceTransfer/delete");
        urlPaths.put(183, "/balanceTransfer/validate");

        urlPaths.put(184, "/easyTransfer/payee/options/verify");
        urlPaths.put(185, "/easyTransfer/payee/verify");
        urlPaths.put(186, "/easyTransfer/payee/trialDeposit/initiate");


        urlPaths.put(187, "/mobile/notification/card/disable");

        urlPaths.put(188, "/security/mask");

        urlPaths.put(189, "/notifications/request");
        urlPaths.put(190, "/notifications/update");

        urlPaths.put(191, "/fiserv/payment/ebill/list");
        urlPaths.put(192, "/fiserv/payment/ebill/file");
        urlPaths.put(193, "/fiserv/payment/ebill/detail");
        urlPaths.put(194, "/fiserv/payment/ebill/account/cancel");
        urlPaths.put(195, "/fiserv/payment/ebill/count");
        urlPaths.put(196, "/fiserv/payment/ebill/enroll");
        urlPaths.put(197, "/fiserv/payment/modify");
        urlPaths.put(198, "/fiserv/payment/payee/detail");

        urlPaths.put(199, "/financial/tools/widgets");

        urlPaths.put(200, "/card/origination");

        urlPaths.put(201, "/creditcard/autopay/fromaccounts/info");
        urlPaths.put(202, "/creditcard/autopay/enroll");
        urlPaths.put(203, "/creditcard/autopay/detail");
        urlPaths.put(204, "/creditcard/autopay/cancel");
        urlPaths.put(205, "/creditcard/autopay/payment/date");

        urlPaths.put(206, "/compass/rewards/detail");

        urlPaths.put(207, "/card/cvv/validate");
        urlPaths.put(208, "/card/token/verify");
        urlPaths.put(209, "/card/token/activate");

        urlPaths.put(210, "/reminder/password/validate/realtime");
        urlPaths.put(211, "/reminder/password/realtime");

        urlPaths.put(212, "/marketing/dpl/list");

        urlPaths.put(213, "/mobile/password/reset");

        urlPaths.put(214, "/transfer/card/get/fees");

        urlPaths.put(215, "/alerts/push/migration");

        urlPaths.put(216, "/compass/rewards/redeem");
        urlPaths.put(217, "/mlc/card/status");
        urlPaths.put(218, "/mlc/disenroll");
        urlPaths.put(219, "/mlc/enroll");
        urlPaths.put(220, "/compass/rewards/pushdetail");

        urlPaths.put(221, "/mobile/terms");

        urlPaths.put(222, "/category/list");
        urlPaths.put(223, "/transaction/category/update");
        urlPaths.put(224, "/category/add");
        urlPaths.put(225, "/category/delete");

        urlPaths.put(226, "/fiserv/payment/payee/modify");

        urlPaths.put(227, "/address/usps/verify");
        urlPaths.put(228, "/countries");
        urlPaths.put(229, "/states");

        urlPaths.put(230, "/card/travel");
        // Keys 230 and 231 are identical here, and both hold empty strings in responseFiles.
        urlPaths.put(231, "/card/travel");
        // Key 232 contains a java.util.Formatter %s specifier: String.format(path, "42") gives
        // "/card/travel/42", and if the string is used without formatting, the literal %s stays in
        // the path.
        urlPaths.put(232, "/card/travel/%s");

        urlPaths.put(233, "/alerts/quick/update");
        urlPaths.put(234, "/mobile/banker/demo/getCodeOfficer");

        // Key 240 is put before 235 to 239. Hashtable keeps no insertion order, so the position of
        // a put in this block has no effect on lookups or on the final set of keys.
        urlPaths.put(240, "/atm/geolocation");

        //WIRES
        urlPaths.put(235, "/internationalTransfers/wires/swift/validate");
        urlPaths.put(236, "/internationalTransfers/wires/general/cutOffTime");
        urlPaths.put(237, "/internationalTransfers/transfer/get/limits");
        urlPaths.put(238, "/internationalTransfers/recipient/update");
        urlPaths.put(239, "/internationalTransfers/transfer/submit");


        // Keys 241 and 243 share a base path; 243 differs only by a tsec query parameter supplied
        // through %s, and responseFiles gives the two keys separate names.
        urlPaths.put(241, "/TechArchitecture/mx/grantingTicket/V02");
        // The %s specifier sits inside the query string, and String.format does no URL escaping,
        // so the substituted value goes in exactly as passed unless the caller encodes it first.
        urlPaths.put(242, "/session/v0/keep-alive?tsec=%s");
        urlPaths.put(243, "/TechArchitecture/mx/grantingTicket/V02?tsec=%s");
        urlPaths.put(244, "/cdsavings/close");
        urlPaths.put(245, "/cdsavings/withdraw/options");
        urlPaths.put(246, "/card/cvv/get");
        urlPaths.put(247, "/account/transactions/holds");

        urlPaths.put(248, "/insights/beats");
        urlPaths.put(249, "/global/payment/list");
        urlPaths.put(250, "/customer/DLInfo");
        // 251 is the highest key in this table.
        urlPaths.put(251, "/customer/updateDL");
    }

    /**
     * Runs immediately after the first block because it comes next in the source, and it relies
     * only on responseFiles having been constructed by its field initializer above.
     */
    static
    {
        responseFiles.put(0, "assets://MATConfiguration/MATConfiguration.json");
        responseFiles.put(2, "assets://ApplicationFAQ/FAQResponse.json");
        // For key 3 this table holds a relative resource name while urlPaths holds an absolute
        // address, so the two values for one id do not share a form.
        responseFiles.put(3, "/Initialization/AndroidConfig.json");
        responseFiles.put(4, "/Login/SignOffResponse.json");
        responseFiles.put(5, "/Login/SignOnResponse.json");
        responseFiles.put(6, "/Login/SessionPinResponse.json");
        responseFiles.put(7, "/Login/ValidateSignOnResponse.json");
        responseFiles.put(8, "/Login/ChallengeQuestionResponseOK.json");
        responseFiles.put(9, "/Login/FingerPrintSignonResponse.json");
        responseFiles.put(10, "/InitAfterLogin/MarketingListResponse.json");
        responseFiles.put(11, "/OTPRequestResponse.json");
        responseFiles.put(12, "/SSOTokenResponse.json");
        responseFiles.put(13, "/Enrollment/UnlockRequestResponse.json");
        responseFiles.put(14, "/Enrollment/UnlockVerifyResponse.json");
        responseFiles.put(15, "/Enrollment/EnrollAuthenticationResponse.json");
        responseFiles.put(16, "/Enrollment/AuthenticationEnrollResponse.json");
        responseFiles.put(17, "/Enrollment/AuthenticationEnrollSignonResponse.json");
        responseFiles.put(18, "/Enrollment/EnrollSecurityQuestionsResponse.json");
        responseFiles.put(19, "/Enrollment/EnrollAccountTypesResponse.json");
        responseFiles.put(20, "/Enrollment/EnrollAccountValidateResponse.json");
        responseFiles.put(21, "/Enrollment/EnrollProfileAvailabilityResponse.json");
        responseFiles.put(22, "/Enrollment/EnrollProfileResponse.json");
        responseFiles.put(23, "/ForgotNickname/NicknameValidateResponse.json");
        responseFiles.put(24, "/ForgotNickname/NicknameChallengeResponse.json");
        responseFiles.put(25, "/ForgotPassword/PasswordValidateResponse.json");
        responseFiles.put(26, "/ForgotPassword/PasswordChallengeResponse.json");
        responseFiles.put(27, "/Quickview/TokenRequestResponse.json");
        responseFiles.put(28, "/Quickview/QuickviewAccountsResponse.json");
        responseFiles.put(29, "/Quickview/QuickviewTransactionsResponse.json");
        responseFiles.put(30, "/Quickview/TokenRevokeResponse.json");
        responseFiles.put(31, "/Quickview/TokenStatusResponse.json");
        responseFiles.put(32, "/Quickview/TouchidSignonResponse.json");
        responseFiles.put(33, "/InitAfterLogin/LegalTermsAcceptResponse.json");
        responseFiles.put(34, "/InitAfterLogin/NewService.json");
        responseFiles.put(35, "/InitAfterLogin/NewService.json");
        responseFiles.put(36, "/InitAfterLogin/HolidaysResponse.json");
        responseFiles.put(37, "/Accounts/DashboardResponse.json");
        responseFiles.put(38, "/Accounts/UserInfoResponse.json");
        responseFiles.put(39, "/Accounts/AccountPendingTransactionsResponse.json");
        responseFiles.put(40, "/Accounts/AccountPostedTransactionsResponse.json");
        responseFiles.put(41, "/Accounts/AccountStatementsResponse.json");
        responseFiles.put(42, "/Accounts/AccountStatementPDFResponse.json");
        responseFiles.put(43, "/Accounts/TransactionCheckImagesResponse.json");
        responseFiles.put(44, "/Accounts/AccountRoutingResponse.json");
        responseFiles.put(45, "/Accounts/URLOrderChecksResponse.json");
        responseFiles.put(46, "/Accounts/AccountMoreInfoResponse.json");
        responseFiles.put(47, "/Accounts/ChangePinResponse.json");
        responseFiles.put(48, "/Accounts/DebitCardDetailsResponse.json");
        responseFiles.put(49, "/Accounts/DebitCardListResponse.json");
        responseFiles.put(50, "/Accounts/ChangePinResponse.json");
        responseFiles.put(51, "/Accounts/DashboardAccountList.json");
        responseFiles.put(52, "/Accounts/DebitCardUpdateStatusResponse.json");
        responseFiles.put(53, "/Accounts/DebitCardActivateResponse.json");
        responseFiles.put(54, "/Accounts/DebitCardAddressResponse.json");
        responseFiles.put(55, "/Accounts/CreditCardUpdateStatusResponse.json");
        responseFiles.put(56, "/Accounts/CreditCardActivateResponse.json");
        responseFiles.put(57, "/Accounts/CreditCardAddressResponse.json");
        responseFiles.put(58, "/Oao/ProductsResponse.json");
        responseFiles.put(59, "/Accounts/TransactionCheckListResponse.json");
        responseFiles.put(60, "/Accounts/TransactionCheckImagesResponse.json");
        responseFiles.put(61, "/Deposits/DepositsAccountLoadResponse.json");
        responseFiles.put(62, "/Deposits/DepositsLimitsResponse.json");
        responseFiles.put(63, "/Deposits/DepositsStatusListResponse.json");
        responseFiles.put(64, "/Deposits/DepositsStatusResponse.json");
        responseFiles.put(65, "/Deposits/DepositsSubmitResponse.json");
        responseFiles.put(66, "/Deposits/DepositsConfirmResponse.json");
        // Many ids, starting with 67, map to an empty string instead of being left out. The key is
        // present, so containsKey(67) is true and get(67).isEmpty() is also true; a presence check
        // alone therefore does not show that a usable name exists. A null value is not an option
        // here, because Hashtable.put throws NullPointerException on one.
        responseFiles.put(67, "");
        responseFiles.put(68, "/BillPayments/PaymentListResponse.json");
        responseFiles.put(69, "/BillPayments/BankAccountListResponse.json");
        responseFiles.put(70, "/BillPayments/PayeeListResponse.json");
        responseFiles.put(71, "/BillPayments/PayeeAddResponse.json");
        responseFiles.put(72, "/BillPayments/PayeeDeleteResponse.json");
        responseFiles.put(73, "/BillPayments/PaymentAddResponse.json");
        responseFiles.put(74, "/BillPayments/PaymentCancelResponse.json");
        responseFiles.put(75, "/BillPayments/PayeeSearchResponse.json");
        responseFiles.put(76, "/BillPayments/BillPayEnrollResponse.json");
        responseFiles.put(77, "/BillPayments/EbillListResponse.json");
        responseFiles.put(78, "/Transfers/TransferAccountsResponse.json");
        responseFiles.put(79, "/Transfers/EasyTransferAddResponse.json");
        responseFiles.put(80, "/Transfers/EasyTransferListResponse.json");
        responseFiles.put(81, "/Transfers/TransferDeleteResponse.json");
        responseFiles.put(82, "/Transfers/TransferListScheduledResponse.json");
        responseFiles.put(83, "/Transfers/TransferToAccountsResponse.json");
        responseFiles.put(84, "/Transfers/EasyTransferPayeeList.json");
        responseFiles.put(85, "");
        responseFiles.put(86, "/Transfers/AddDestinationAccountResponse.json");
        responseFiles.put(87, "/Transfers/ContactsAddContactResponse.json");
        responseFiles.put(88, "/Transfers/ValidateAccountRoutingResponse.json");
        responseFiles.put(89, "/Transfers/ValidateZipCodeResponse.json");
        responseFiles.put(90, "/Oao/GetGenericUrl");
        responseFiles.put(91, "CheckGenericDropdownSBAOperation.java");
        responseFiles.put(92, "CheckBusinessInternalSBAAccountsOperation.java");
        responseFiles.put(93, "/Business/InternalAccountInfoResponse.json");
        responseFiles.put(94, "/Business/WithinTransferListResponse.json");
        responseFiles.put(95, "/Business/WithinDeleteResponse.json");
        responseFiles.put(96, "");
        responseFiles.put(97, "/Business/WithinAddSuccessResponse.json");
        responseFiles.put(98, "/Business/WireTransferListResponse.json");
        responseFiles.put(99, "/Business/WireDeleteResponse.json");
        responseFiles.put(100, "/Business/DeliveryInfoResponse.json");
        responseFiles.put(101, "/Business/WireListResponse.json");
        responseFiles.put(102, "/Business/WireAddSuccessResponse.json");
        responseFiles.put(103, "/Business/VendorTransferListResponse.json");
        responseFiles.put(104, "/Business/VendorDeleteResponse.json");
        responseFiles.put(105, "/Business/EmployeeTransferListResponse.json");
        responseFiles.put(106, "/Business/EmployeeDeleteResponse.json");
        responseFiles.put(107, "/Business/VendorsListResponse.json");
        responseFiles.put(108, "/Business/EmployeesListResponse.json");
        responseFiles.put(109, "/Business/VendorAddSuccessResponse.json");
        responseFiles.put(110, "/Business/EmployeeAddSuccessResponse.json");
        responseFiles.put(111, "/Internationals/TransferAddResponse.json");
        responseFiles.put(112, "/Internationals/VerifyResponse.json");
        responseFiles.put(113, "/Internationals/ConfirmResponse.json");
        responseFiles.put(114, "/Internationals/HistoryDetailResponse.json");
        responseFiles.put(115, "/Internationals/HistoryListResponse.json");
        responseFiles.put(116, "/Internationals/HistoryDeleteResponse.json");
        // Keys 117 to 128 form an unbroken run of empty values, and the same pattern appears for
        // 153 to 155, 173 to 179, 182 to 185 and 198 to 210.
        responseFiles.put(117, "");
        responseFiles.put(118, "");
        responseFiles.put(119, "");
        responseFiles.put(120, "");
        responseFiles.put(121, "");
        responseFiles.put(122, "");
        responseFiles.put(123, "");
        responseFiles.put(124, "");
        responseFiles.put(125, "");
        responseFiles.put(126, "");
        responseFiles.put(127, "");
        responseFiles.put(128, "");
        responseFiles.put(129, "/Alerts/AlertsListResponse.json");
        responseFiles.put(130, "/Alerts/AlertsUpdateResponse.json");
        responseFiles.put(131, "/Alerts/AlertsDetailResponse.json");
        responseFiles.put(132, "/Notification/NotificationRegisterResponse.json");
        responseFiles.put(133, "/Notification/NotificationDeleteResponse.json");
        responseFiles.put(134, "/Notification/NotificationDeleteResponse.json");
        responseFiles.put(135, "/Notification/NotificationStatusResponse.json");
        responseFiles.put(136, "/Notification/NotificationRenewResponse.json");
        responseFiles.put(137, "/Notification/TokenSessionResponse.json");
        responseFiles.put(138, "/Approvals/ApprovalsUserPendingResponse.json");
        responseFiles.put(139, "/Approvals/ApproveTransactionsResponse.json");
        responseFiles.put(140, "/Approvals/ApprovalsDetailResponse.json");
        responseFiles.put(141, "/Messaging/MessageSubjectsResponse.json");
        responseFiles.put(142, "/Messaging/MessageSendResponse.json");
        responseFiles.put(143, "/Messaging/MessageDetailsResponse.json");
        responseFiles.put(144, "/Messaging/DeleteMessageResponse.json");
        responseFiles.put(145, "/Messaging/AttachmentMessageResponse.json");
        responseFiles.put(146, "/Messaging/UnreadMessageResponse.json");
        responseFiles.put(147, "/Messaging/MessageListResponse.json");
        responseFiles.put(148, "/Settings/PreferencesEMailUpdatesResponse.json");
        responseFiles.put(149, "/Settings/PreferencesMobileUpdatesResponse.json");
        responseFiles.put(150, "/Settings/GoPaperLessUpdate.json");
        responseFiles.put(151, "/Settings/GoPaperLessList.json");
        responseFiles.put(152, "/Settings/ResetSecurityAccessResponse.json");
        responseFiles.put(153, "");
        responseFiles.put(154, "");
        responseFiles.put(155, "");
        responseFiles.put(156, "/Rewards/NewOffersResponse.json");
        responseFiles.put(157, "/Rewards/ActiveOffersResponse.json");
        // Key 158 names a PNG image, so a reader of this table cannot assume that every value is
        // JSON text.
        responseFiles.put(158, "/Rewards/CardlyticsImage.png");
        responseFiles.put(159, "/Rewards/DisplayElementExpandedResponse.json");
        responseFiles.put(160, "/Rewards/OptInAccountResponse.json");
        responseFiles.put(161, "/Rewards/TotalRewardsResponse.json");
        responseFiles.put(162, "/Rewards/SimpleCashBackAccountListResponse.json");
        responseFiles.put(163, "/CallAuthResponse.json");
        responseFiles.put(164, "/BankerDemoResponse.json");
        responseFiles.put(165, "/Accounts/DebitCardTransactionsResponse.json");
        responseFiles.put(166, "");
        responseFiles.put(167, "");
        responseFiles.put(168, "");
        responseFiles.put(169, "/Oao/GetCustomerInformation.json");
        responseFiles.put(170, "/Settings/AddressList.json");
        responseFiles.put(171, "/Oao/ProductsAddressOptionsResponse.json");
        responseFiles.put(172, "/Settings/AddressAccountList.json");
        responseFiles.put(173, "");
        responseFiles.put(174, "");
        responseFiles.put(175, "");
        responseFiles.put(176, "");
        responseFiles.put(177, "");
        responseFiles.put(178, "");
        responseFiles.put(179, "");
        // Keys 180 and 186 share one resource name even though their paths differ, as do 47 and 50
        // and 133 and 134, so a reverse lookup from resource to id is ambiguous as well.
        responseFiles.put(180, "/Transfers/OptionsVerifyAccountResponse.json");
        responseFiles.put(181, "/Transfers/VerifyPayeeResponse.json");
        responseFiles.put(182, "");
        responseFiles.put(183, "");
        responseFiles.put(184, "");
        responseFiles.put(185, "");
        responseFiles.put(186, "/Transfers/OptionsVerifyAccountResponse.json");

        responseFiles.put(187, "/Transfers/VerifyPayeeResponse.json");
        responseFiles.put(188, "/easyTransfer/payee/trialDeposit/initiate");
        responseFiles.put(189, "");
        responseFiles.put(190, "/Notification/NotificationDisableCardResponse.json");

        responseFiles.put(191, "/Settings/SecurityMaskResponse.json");
        responseFiles.put(192, "");
        responseFiles.put(193, "");
        responseFiles.put(194, "");
        responseFiles.put(195, "/BillPayments/BillPayCountResponse.json");
        responseFiles.put(196, "");
        responseFiles.put(197, "/BillPayments/PaymentModify.json");
        responseFiles.put(198, "");
        responseFiles.put(199, "");
        responseFiles.put(200, "");
        responseFiles.put(201, "");
        responseFiles.put(202, "");
        responseFiles.put(203, "");
        responseFiles.put(204, "");
        responseFiles.put(205, "");
        responseFiles.put(206, "");
        responseFiles.put(207, "");
        responseFiles.put(208, "");
        responseFiles.put(209, "");
        responseFiles.put(210, "");
        responseFiles.put(211, "/Rewards/BbvaRewardsResponse.json");
        responseFiles.put(212, "");
        responseFiles.put(213, "");
        responseFiles.put(214, "");
        responseFiles.put(215, "");
        responseFiles.put(216, "");
        responseFiles.put(217, "/Rewards/RedeemPointsResponse.json");
        responseFiles.put(218, "");
        responseFiles.put(219, "");
        responseFiles.put(220, "");
        responseFiles.put(221, "");
        responseFiles.put(222, "/Transactions/TransactionCategoryList.json");
        responseFiles.put(223, "Transactions/TransactionCategoryUpdate.json");
        responseFiles.put(224, "");
        responseFiles.put(225, "");
        responseFiles.put(226, "/BillPayments/PayeeEditNicknameResponse.json");
        responseFiles.put(227, "/Settings/UspsSearchAddress.json");
        responseFiles.put(228, "");
        responseFiles.put(229, "");
        responseFiles.put(230, "");
        responseFiles.put(231, "");
        responseFiles.put(232, "");
        responseFiles.put(233, "");
        responseFiles.put(234, "/GetCodeOfficer.json");
        // Key 246 is put ahead of 240 and 235; as in urlPaths, the position of a put in the block
        // makes no difference to a Hashtable.
        responseFiles.put(246, "");
        responseFiles.put(240, "");
        //WIRES
        responseFiles.put(235, "");
        // Second put for key 235. Hashtable.put replaces the earlier value and returns it, so the
        // table still holds one entry for 235, and because both values are empty the stored result
        // is unchanged.
        responseFiles.put(235, "");
        responseFiles.put(236, "");
        responseFiles.put(237, "");
        responseFiles.put(238, "");
        responseFiles.put(239, "");


        // Keys 241 to 243 get three distinct names, even though urlPaths gives 241 and 243 the
        // same base path.
        responseFiles.put(241, "/Aso/GrantingTicket.json");
        responseFiles.put(242, "/Aso/KeepAlive.json");
        responseFiles.put(243, "/Aso/DeleteGrantingTicket.json");
        responseFiles.put(244, "/CDRenewals/CDSavingsCloseResponse.json");
        responseFiles.put(245, "/CDRenewals/CDSavingswithdrawOptionsResponse.json");
        responseFiles.put(247, "/Accounts/AccountTransactionsHoldsResponse.json");
        responseFiles.put(248, "/MxPulse/BeatsResponse.json");
        responseFiles.put(249, "/Accounts/ScheduledTransactionsResponse.json");
        responseFiles.put(250, "/Settings/CustomerDriverLicenseInfoResponse.json");
        // Ends the table at key 251, matching the highest key in urlPaths, so both tables cover 0
        // and 2 through 251.
        responseFiles.put(251, "/Settings/UpdateDriverLicenseResponse.json");
    }
}
