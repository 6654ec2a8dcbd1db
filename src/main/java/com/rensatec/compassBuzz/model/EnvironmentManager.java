/*
 * Holds a URL and an access flag, both fixed at construction and read through getters.
 */
package com.rensatec.compassBuzz.model;

public class EnvironmentManager 
{
	private String url;
	private boolean accessProfId;

	public EnvironmentManager(String url, boolean accessProfId)
	{
		this.url = url;
		this.accessProfId = accessProfId;
	}

	public boolean getAccessProfId()
	{
		return accessProfId;
	}

	public String getUrl()
	{
		return url;
	}
}
