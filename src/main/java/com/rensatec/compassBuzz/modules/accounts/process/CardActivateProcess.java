package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.accounts.CardActivateOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardCVVActivity;
import com.rensatec.compassBuzz.modules.accounts.operations.CreditCardActivateOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardActivateOperation;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * La classe {@link CardActivateProcess} contempla mecanismes que realitzara la Activació de tarjetes.
 */
public class CardActivateProcess extends ChallengeProcess {
    /** InteraccionListener relacionado con la implementación de pantalla */
    private ActivateListener activateListener;

    /** OTPListener relacionado con la implementación de interaccion de Otp */
    private OtpListener otpListener;

    /** CvvListener relacionado con la implementación de interaccion de Cvv */
    private CvvListener cvvListener;

    /** Código de verificación otp */
    private String authCode;

    /** Objecto relacionado con la tarjeta de debito */
    private DebitCard debitCard;

    /** Objecto relacionado con la compassAccount */
    private CompassAccount account;

    /** Objecto relacionado con el OTPRequestChallenge */
    private OTPRequestChallenge challenge;

    /** Indica el tipo de activación */
    private int activationType;

    /** Indica el mensaje relatiu a lo que es un error relacionado con la activación */
    private String errorMessage;

    /** Indica los digitos del cvv */
    private String cvv;

    public CardActivateProcess() {
        super();
        // The tag carries the creation time in milliseconds, so instances created in different
        // milliseconds stay distinct.
        super.setTag("CardActivateSBAProcess-" + System.currentTimeMillis());
    }

    /**
     * Actualizamos la cache de cuentas y notificamos la activación
     */
    private void handleAccountList(DashboardAccountListOperation op) {
        // On an error the account list is left as it is and onActivated is not called, so the
        // screen gets no signal.
        if (!op.hasError()) {
            updateAccountCache(op.getAccountList());
            activateListener.onActivated();
        }
    }

    /**
     *
     * Iniciamos la injeccion de dependencias
     */
    @Override
    protected void injectDependencies(AppComponent2 comp) {
        comp.inject9(this);
    }

    /**
     *
     * Devolvemos el challenge.
     */
    @Override
    public OTPRequestChallenge buildChallenge() {
        return challenge;
    }

    /** ---------------- ActivationListener ------------------- */
    /**
     * Listener relatiu ActivateListener que controla les diferents interaccions de la activació
     *
     */
    public interface ActivateListener {

        /**
         * Trobat un onActivated es posara la targeta en estat activa
         */
        void onActivated();

        void onReturnToOtp();
        /**
         * S'esta executant un altre tipos de accions y existeix un error lligat a ell
         * @param message indica el missatge a mostrar
         */
        void showError(String message);
    }

    /**
     *
     * ActivateListener.
     */
    public void setActivateListener(ActivateListener activateListener) {
        this.activateListener = activateListener;
    }

    @Override
    public void showMessage(String message) {
        // message stores the user's entry on the inherited field; activate sends it as the
        // verification value, so it must be set before activate runs.
        this.message = message;
        if (StringUtils.isEmpty(message)) {
            alertHelper.showError(getString(R.string.INTERNATIONAL_TRANSFERS_VERIFICATION_CODE_EMPTY_ERROR));
        } else {
            // activationType is set by an earlier activate call; before that neither type matches
            // and the message only gets stored.
            if (activationType == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                activate(account);
            } else if (activationType == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                activate(debitCard);
            }
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** ------------------ Getters y Setters -------------------- */

    public CompassAccount getAccount() { return account; }

    public void setAccount(CompassAccount account) {
        this.account = account;
    }

    public DebitCard getDebitCard() {
        return debitCard;
    }

    public void setDebitCard(DebitCard debitCard) {
        this.debitCard = debitCard;
    }

    /** -------------------- Methods ---------------------- */
    /**
     * Activate a card account
     */
    public void activate(Object card) {
        // Any other object type is ignored without a request or a callback.
        if (card instanceof CompassAccount) {
            activationType = CardMoreInfoPresenter.CREDIT_CARD_TYPE;
            account = (CompassAccount) card;

            // created operation
            CreditCardActivateOperation op = new CreditCardActivateOperation(app, account.getKeyNumber(), message,
                    challenge != null ? challenge.getSessionId() : null,
                    challenge != null ? challenge.getTransactionId() : null,
                    cvv, authCode);

            // Both the OK and ERROR timed events are started; only the one later tracked for the
            // result gets closed.
            matTracker.startTimedEvent("ccActivateOK");
            matTracker.startTimedEvent("ccActivateERROR");

            executeOperation(op);
        } else if (card instanceof DebitCard) {
            activationType = CardMoreInfoPresenter.DEBIT_CARD_TYPE;
            debitCard = (DebitCard) card;

            // Build the operation
            DebitCardActivateOperation op = new DebitCardActivateOperation(app, debitCard.getCardKey(),
                    message,
                    challenge != null ? challenge.getSessionId() : null,
                    challenge != null ? challenge.getTransactionId() : null,
                    cvv, authCode);

            executeOperation(op);
        }
    }

    public void reloadAccounts() {
        // The same external-accounts preference is used here as when the dashboard list is loaded,
        // so the cached list keeps its current filter.
        boolean showExternal = preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
        DashboardAccountListOperation op = new DashboardAccountListOperation(app, true, showExternal, true);
        executeOperation(op);
    }

    public void openOtpRequest() {
        OTPRequestOperation op = new OTPRequestOperation(app);
        executeOperation(op);
    }

    /**
     * La interfaz sirve para para poder ingresar el pin de la tarjeta de credito como la de debito.
     * @see CardCVVActivity
     */
    public interface CvvListener {
        /**
         * Es obligatorio el ingreso del cvv.
         */
        void onCvvRequired();
    }

    /**
     * La interfaz OtpListener sirve para validar la dirección de Otp.
     */
    public interface OtpListener {
        /**
         * Es obligatoria la validación por Otp.
         */
        void onOtpRequired();
    }

    /**
     * Actualizamos la cache con la nueva cuenta recien activada
     * @param accountList
     */
    public void updateAccountCache(CompassAccountList accountList){
        // The session is given the list through both calls; with no session or no list the cache
        // is left as it is.
        if (accountList != null && app.getSession() != null) {
            app.getSession().setAccountList(accountList);
            app.getSession().updateAccountList(accountList);
        }
    }

    /**
     * Procesa las respuestas de las operaciones lanzadas por este proceso.
     * @param operationType
     * @param notification the notification object
     *
     * @return el nombre de la operación
     */
    @Override
    public String notificationPosted(String operationType, Object notification) {
        operationType = super.notificationPosted(operationType, notification);

        switch(operationType){
            case "DashboardAccountListSBAOperation":
                JSONParser parser1 = JSONParserResponse.getJSONParser(notification);
                if (parser1 instanceof DashboardAccountListOperation) {
                    handleAccountList((DashboardAccountListOperation) parser1);
                }
                break;
            case "OTPRequestSBAOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(notification);

                if (parser instanceof OTPRequestOperation) {
                    OTPRequestOperation op = (OTPRequestOperation) parser;

                    // An OTP error is shown in a dialog and challengeListener is not called, so
                    // the challenge stays as before.
                    if (op.getMostSevereError() != null) { // error
                        alertHelper.showError(op.getMostSevereError().getCustomerDescription());
                    } else {
                        if (op.getChallenge() != null) {
                            // respuestas para poder inicializar el desafio OTP
                            challenge = op.getChallenge();
                            completionListener.onComplete2();
                        }
                    }
                }
                break;
            case "DebitCardActivateOperation":
                JSONParser jParser = JSONParserResponse.getJSONParser(notification);

                if (jParser instanceof DebitCardActivateOperation) {
                    DebitCardActivateOperation op = (DebitCardActivateOperation) jParser;

                    if (!op.hasError()) {
                        setErrorMessage(null);
                        // A FAIL result is not an error: it says which extra step to ask for next.
                        if (op.getOperationResult().equalsIgnoreCase("FAIL")) {
                            // cvvListener is called only when a password is required, and
                            // onReturnToOtp when a CVV is required; those three listeners must be
                            // set before replies arrive.
                            if (op.isCvvRequired()) {
                                // pedir cvv
                                activateListener.onReturnToOtp();
                            } else if (op.isOtpRequired()) {
                                // pedir otp
                                otpListener.onOtpRequired();
                                openOtpRequest();
                            } else if (op.isPasswordRequired()) {
                                // pedir password
                                cvvListener.onCvvRequired();
                            } else {
                                // Todo fue mal
                                activateListener.showError(getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
                                matTracker.trackEvent("dcEnableERROR");
                            }
                        } else {
                            // una de las validaciones es true o todo automatico
                            if (op.isCvvRequired()) {
                                // pedir cvv
                                activateListener.onReturnToOtp();
                            } else if (op.isOtpRequired()) {
                                // pedir otp
                                openOtpRequest();
                            } else if (op.hasNoRequiredStep()) {
                                // sin validación
                                CompassAccount account = app.getAccountsManager().getAccountList()
                                        .getAccountForAccountNumber(debitCard.getAccount());
                                getDebitCard().setDisplayStatus("ACTIVE");
                                getDebitCard().setAllowActivate(false);
                                // The cached debit-card list is dropped so it gets rebuilt from
                                // the account list reload that follows.
                                account.setDebitCardsList(null);
                                // Recargamos la lista de cuentas
                                reloadAccounts();
                                matTracker.trackEvent("dcEnableOK");
                            } else if (op.isPasswordRequired()) {
                                // pedir password
                                cvvListener.onCvvRequired();
                            }
                        }
                    } else {
                        // hay un error
                        BaseActivity activity = app.getCurrentActivity();
                        // The error message is kept for the current screen to read; the fallback
                        // path below clears it after showing it in a dialog.
                        setErrorMessage(op.getErrorMessage());

                        // The reply is routed by which activation screen is in front, so the same
                        // flags lead to a different step on the CVV screen than on the OTP screen.
                        if (op.isCvvRequired() && activity instanceof CardCVVActivity) {
                            // si estamos en CVV, notificar el error
                            activateListener.showError(op.getErrorMessage());
                        } else if (op.isCvvRequired()  && activity instanceof CardActivateOTPActivity) {
                            // si en OTP hay error por cvv... volver a cvv
                            activateListener.onReturnToOtp();
                        } else if (op.isOtpRequired() && activity instanceof CardCVVActivity) {
                            // si en CVV hay indicaciones de OTP, cerrar CVV y abrir OTP
                            activity.finish();
                            openOtpRequest();
                        } else if (op.isOtpRequired() && activity instanceof CardActivateOTPActivity) {
                            // si en OTP hay error, notificar el error
                            activateListener.showError(op.getErrorMessage());
                        } else {
                            alertHelper.showError(op.getErrorMessage());
                            setErrorMessage(null);
                        }

                        // The debit error event is named dcActivateERROR while the FAIL branch
                        // tracks dcEnableERROR; reports that count both must use both names.
                        matTracker.trackEvent("dcActivateERROR");
                    }
                }
                break;
            case "CreditCardActivateOperation":
                JSONParser jParser3 = JSONParserResponse.getJSONParser(notification);
                if (jParser3 instanceof CreditCardActivateOperation) {
                    CreditCardActivateOperation op = (CreditCardActivateOperation) jParser3;
                    BaseActivity activity = app.getCurrentActivity();

                    boolean fallo = false;

                    if (!op.hasError()) {
                        // A warning is handled as a failure like an error, through the shared
                        // block below.
                        if (!op.hasWarning()) {
                            setErrorMessage(null);
                            if (op.getResult().equalsIgnoreCase("FAIL")) {
                                if (op.isCvvRequired()) {
                                    // pedir cvv
                                    activateListener.onReturnToOtp();
                                } else if (op.isOtpRequired()) {
                                    // pedir otp
                                    otpListener.onOtpRequired();
                                    openOtpRequest();
                                } else if (op.isPasswordRequired()) {
                                    // pedir password
                                    cvvListener.onCvvRequired();
                                } else {
                                    // Todo fue mal
                                    activateListener.showError(getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
                                    matTracker.trackEvent("ccActivateERROR");
                                }
                            } else {
                                // una de las validaciones es true o todo automatico
                                if (op.isCvvRequired()) {
                                    // pedir cvv
                                    activateListener.onReturnToOtp();
                                } else if (op.isOtpRequired()) {
                                    // pedir otp
                                    openOtpRequest();
                                } else if (op.isRequiredStepAbsent()) {
                                    // sin validación
                                    matTracker.trackEvent("ccActivateOK");

                                    getAccount().setCardStatus("ACTIVE");
                                    // getCreditMoreInfo must not be null for an activatable credit
                                    // account, or these calls throw.
                                    getAccount().getCreditMoreInfo().setCardStatus("ACTIVE");
                                    getAccount().getCreditMoreInfo().setAllowActivate(false);
                                    getAccount().setAllowActivate(false);

                                    // Recargamos la lista de cuentas
                                    reloadAccounts();

                                } else if (op.isPasswordRequired()) {
                                    // pedir password
                                    cvvListener.onCvvRequired();
                                }
                            }
                        } else {
                            fallo = true;
                        }
                    } else {
                        fallo = true;
                    }

                    if (fallo) {
                        // hay un error
                        setErrorMessage(op.getErrorMessage());

                        if (op.isCvvRequired() && activity instanceof CardCVVActivity) {
                            // si estamos en CVV, notificar el error
                            activateListener.showError(op.getErrorMessage());
                        } else if (op.isCvvRequired()  && activity instanceof CardActivateOTPActivity) {
                            // si en OTP hay error por cvv... volver a cvv
                            activateListener.onReturnToOtp();
                        } else if (op.isOtpRequired() && activity instanceof  CardCVVActivity) {
                            // si en CVV hay indicaciones de OTP, cerrar CVV y abrir OTP
                            activity.finish();
                            openOtpRequest();
                        } else if (op.isOtpRequired() && activity instanceof CardActivateOTPActivity) {
                            // si en OTP hay error, notificar el error
                            activateListener.showError(op.getErrorMessage());
                        } else {
                            alertHelper.showError(op.getErrorMessage());
                            setErrorMessage(null);
                        }

                        matTracker.trackEvent("ccActivateERROR");
                    }
                }
                break;
        }

        return operationType;
    }

    /**
     *
     * SetOtpListener.
     */
    public void setOtpListener(OtpListener otpListener) {
        this.otpListener = otpListener;
    }

    /**
     *
     * SetCvvListener.
     */
    public void setCvvListener(CvvListener cvvListener) {
        this.cvvListener = cvvListener;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Seteamos el challenge
     */
    public void setChallenge(OTPRequestChallenge challenge) {
        this.challenge = challenge;
    }

    /**
     * SetAuthCode.
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
