/*
 * Base for the XML geolocation operations; its nested request type passes a path suffix to
 * ParametersRequestInformation.
 */
package com.rensatec.compassBuzz.modules.location.remote;

import com.cybenor.blocks.xhclient.XmlHttpClient;
import com.cybenor.blocks.xhclient.XmlHttpOperation;

public class GeoLocationOperation extends XmlHttpOperation {

	public static class GeoLocationRequestInformation extends XmlHttpClient.ParametersRequestInformation {
	    public GeoLocationRequestInformation(String suffix) {
	        super(suffix);
	    }
	}

}
