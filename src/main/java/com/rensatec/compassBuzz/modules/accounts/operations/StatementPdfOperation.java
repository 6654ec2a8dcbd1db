/*
 * Requests a statement document for an account and keeps it as Base64 text for the caller. The
 * body names the account and one of two statement shapes: a card statement id when one is set, or
 * else an internal statement given by report, version and section. The text is read whenever a
 * body came back; hasError is not checked first.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.AccountStatement;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Servicio para la obtención del PDF del Estado de Cuenta
 * 
 */

public class StatementPdfOperation extends ErrorHandlingOperation {

	private CompassAccount account;
	private AccountStatement statement;
	private String statementBin;

	public StatementPdfOperation(BuzzApplication application, CompassAccount account, AccountStatement statement) {
		super(application);

		this.account = account;
		this.statement = statement;
	}

	public String getStatementBin() {
		return statementBin;
	}

	@Override
	protected void configureRequest() {

		JSONObject jsonRequest = new JSONObject();

		try {

			jsonRequest.put("accountKey", account.getKeyNumber());

			JSONObject tsysStatement = new JSONObject();
			JSONObject internalStatement = new JSONObject();

			// The card statement id decides the shape. When it is set, only "tsysStatement" is
			// sent and the three internal fields are not read. When it is null, reportId,
			// versionId and sectionCode must all be non-null, since each is trimmed; for example,
			// " 123 " is sent as "123".
			if (statement.getCreditCardStatementId() != null) {
				tsysStatement.put("statementId", statement.getCreditCardStatementId());
				jsonRequest.put("tsysStatement", tsysStatement);
			} else {
				// objeto con sub-campos: [sectionCode], [reportId], [versionId]
				internalStatement.put("reportId", statement.getReportId().trim());
				internalStatement.put("versionId", statement.getVersionId().trim());
				internalStatement.put("sectionCode", statement.getSectionCode().trim());
				jsonRequest.put("internalStatement", internalStatement);
			}

		} catch (JSONException e) {
		}

		String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonRequest);
		this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
	}

	@Override
	protected void parseResponse() throws JSONException {
		super.parseResponse();

		if (jsonBody != null) {
			// optString gives an empty string for an absent field, so with a body statementBin is
			// never null. It stays null only when no body was parsed.
			statementBin = jsonBody.optString("statementBinInBase64");
		}
	}

	@Override
	public void initialize() {
		super.initialize();

		notificationToPost = "StatementsPDFSBAOperation";

		requestId = lookupMessage(42);
	}
}
