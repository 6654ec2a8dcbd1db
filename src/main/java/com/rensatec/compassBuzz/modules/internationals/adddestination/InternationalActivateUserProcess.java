/*
 * Drives the enrolment steps for international transfers: each request method builds one operation
 * and hands it to executeOperation, and the reply comes back through notificationPosted.
 * notificationPosted matches the operation id string, unwraps the parser from the response and
 * routes the result to one of three listeners. Country and state catalogs go to the catalog
 * listener, customer verification to the activation listener, and customer add to the enrolment
 * listener. The matching listener must be set before a request is sent, because the reply handler
 * calls it directly.
 */
package com.rensatec.compassBuzz.modules.internationals.adddestination;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CountriesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerAddOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.WireStatesCatalogOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

public class InternationalActivateUserProcess extends BaseProcess {

	/**
	 * Receives the outcome of verifyCustomer: success, a country and state choice to correct, or
	 * an empty answer.
	 */
	private ActivationListener activationListener;
	private EnrolmentListener enrolmentListener;
	private CatalogListener catalogListener;

	public interface ActivationListener {
		void onSuccess();
		void onValidationErrors(CustomerVerifyOperation.Country country, ArrayList<CustomerVerifyOperation.State> states);
		void onEmptyResponse();
	}

	public interface CatalogListener {
		void onCountriesLoaded(ArrayList<CustomerVerifyOperation.Country> countries);
		void onStatesLoaded(ArrayList<CustomerVerifyOperation.State> states);
	}

	public interface EnrolmentListener {
		void onEnrolmentCompleted();
	}

	/**
	 * Name and value pair; getCode and getValue both return the value, while getType returns the
	 * name.
	 */
	public static class Value {
		String name;
		String value;

		public Value(String name, String value) {
			this.name = name;
			this.value = value;
		}

		public String getType() {
			return name;
		}

		public String getCode() {
			return value;
		}

		public String getValue() {
			return value;
		}
	}

	public InternationalActivateUserProcess() {
		// The current time in milliseconds is appended, so instances created in different
		// milliseconds get different tags.
		super.setTag("InternationalActivateUserSBAProcess-" + System.currentTimeMillis());
	}

	@Override
	protected void injectDependencies(AppComponent2 component) {
		component.inject8(this);
	}

	public void setEnrolmentListener(EnrolmentListener listener) {
		this.enrolmentListener = listener;
	}

	public void setCatalogListener(CatalogListener listener) {
		this.catalogListener = listener;
	}

	public void setActivationListener(ActivationListener listener) {
		this.activationListener = listener;
	}

	public void addCustomer(Date birthDate, String occupation, String country, String state, String intlTransferType) {
		// The birth date is turned into text by FormatUtils.formatLocalDate before sending; the
		// reply is handled in the customer add branch of notificationPosted.
		executeOperation(new CustomerAddOperation(app, intlTransferType, FormatUtils.formatLocalDate(birthDate), occupation, country, state));
	}

	public void requestCountryCatalog() {
		// The reply arrives under the country catalog id and is passed to onCountriesLoaded.
		executeOperation(new CountriesOperation(app, true, "3"));
	}

	public void requestStatesCatalog(String countryCode) {
		// The reply arrives under the states catalog id and is passed to onStatesLoaded.
		executeOperation(new WireStatesCatalogOperation(app, true, countryCode));
	}

	public void verifyCustomer(String country) {
		executeOperation(new CustomerVerifyOperation(app, country));
	}

	public void setPending(boolean clear) {

	}

	@Override
	public String notificationPosted(String id, Object response) {
		// The base class runs first and its returned id is the one compared below and returned to
		// the caller.
		id = super.notificationPosted(id, response);

		if ("InternationalTransferCustomerVerifySBAOperation".equals(id)) {
			// A reply whose parser is not the expected operation type is ignored without any
			// callback.
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof CustomerVerifyOperation) {
				CustomerVerifyOperation operation = (CustomerVerifyOperation) parser;
				if (!operation.hasError()) {
					// A verified address ends the check at once with onSuccess.
					if (operation.isAddressVerified()) {
						this.activationListener.onSuccess();
					} else {
						// An unverified address needs a country with both a code and a
						// description; otherwise onEmptyResponse is called.
						if (operation.getCountry() != null && !StringUtils.isEmpty(operation.getCountry().getCode()) && !StringUtils.isEmpty(operation.getCountry().getDescription())) {
							// Exactly one complete state also counts as success; zero states, two
							// or more states, or a state missing its code or description go to
							// onValidationErrors. For example, a reply with two states calls
							// onValidationErrors with that country and both states.
							if (operation.getStates() != null && operation.getStates().size() == 1
									&& !StringUtils.isEmpty(operation.getStates().get(0).getCode()) && !StringUtils.isEmpty(operation.getStates().get(0).getDescription()) ) {
								this.activationListener.onSuccess();
							} else {
								this.activationListener.onValidationErrors(operation.getCountry(), operation.getStates());
							}
						} else {
							this.activationListener.onEmptyResponse();
						}
					}
				}else {
					// On an error the message is shown and no listener is called; the other three
					// branches behave the same way.
					alertHelper.showError(operation.getErrorMessage());
				}
			}
		} else if ("InternationalTransferCountryCatalogSBAOperation".equals(id)) {
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof CountriesOperation) {
				CountriesOperation operation = (CountriesOperation) parser;
				if (!operation.hasError()) {
					this.catalogListener.onCountriesLoaded(operation.getCountries());
				}else {
					alertHelper.showError(operation.getErrorMessage());
				}
			}
		} else if ("InternationalTransferStatesCatalogSBAOperation".equals(id)) {
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof WireStatesCatalogOperation) {
				WireStatesCatalogOperation operation = (WireStatesCatalogOperation) parser;
				if (!operation.hasError()) {
					this.catalogListener.onStatesLoaded(operation.getStates());
				}else {
					alertHelper.showError(operation.getErrorMessage());
				}
			}
		} else if ("InternationalTransferCustomersAddSBAOperation".equals(id)) {
			JSONParser parser = JSONParserResponse.getJSONParser(response);
			if (parser instanceof CustomerAddOperation) {
				CustomerAddOperation operation = (CustomerAddOperation) parser;
				if (!operation.hasError()) {
					enrolmentListener.onEnrolmentCompleted();
					// The event is tracked only on success, after the enrolment listener has run.
					matTracker.trackEvent("enrolmentBTS");
				}else {
					alertHelper.showError(operation.getErrorMessage());
				}
			}
		}

		return id;
	}
}
