/*
 * Holds a server-reported failure, built once through the constructor and read through getters,
 * with a severity ranked by the nested enum.
 */
package com.rensatec.compassBuzz.model;

/**
 * This object holds information returned by the server when a transaction failed.
 * It contains information which can be shown to the user and is useful when debugging problems.
 */
public class ServerError
{	
	/**
	 * Each constant carries an int rank from 0 to 4 in declaration order, so getValue allows
	 * comparisons; for example, ERROR_SEVERITY_WARNING (2) ranks below ERROR_SEVERITY_ALERT (3).
	 */
	public enum ServerErrorSeverity
	{
		ERROR_SEVERITY_IGNORABLE(0),
		ERROR_SEVERITY_INFORMATION(1),
		ERROR_SEVERITY_WARNING(2),
		ERROR_SEVERITY_ALERT(3),
		ERROR_SEVERITY_FATAL(4);
		
		private final int value;
		
		private ServerErrorSeverity(int value)
		{
			this.value = value;
		}
		
		public int getValue()
		{
			return this.value;
		}
	}
	
	/**
	 * All fields are final, so a ServerError cannot change after construction.
	 */
	private final ServerErrorSeverity severity;
	private final String errorCode;
	private final String customerDescription;
	private final String shortDescription;
	private final String system;
	private final String techCode;
	private final String language;
	private final String field;
	private final String source;
	private final String serialversionid;
	
	/**
	 * Arguments are stored as given with no checks, so any of them may be null.
	 */
	public ServerError(ServerErrorSeverity severity, String errorCode, String customerDescription, 
			String shortDescription, String system, String techCode, String language, String field,
			String source, String serialversionid) 
	{
		this.severity = severity;
		this.errorCode = errorCode;
		this.customerDescription = customerDescription;
		this.shortDescription = shortDescription;
		this.system = system;
		this.techCode = techCode;
		this.language = language;
		this.field = field;
		this.source = source;
		this.serialversionid = serialversionid;
	}
	
	public String getCustomerDescription()
	{
		return this.customerDescription;
	}
	
	public String getErrorCode()
	{
		return this.errorCode;
	}
	
	public ServerErrorSeverity getSeverity()
	{
		return this.severity;
	}
	
	public String getShortDescription()
	{
		return this.shortDescription;
	}
	
	public String getTechCode()
	{
		return this.techCode;
	}
}
