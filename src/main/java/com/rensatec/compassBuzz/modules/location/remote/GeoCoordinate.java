/*
 * Holds a latitude and a longitude as floats, set either directly or by SAX-parsing Latitude and
 * Longitude elements. Between startElement and endElement, elementState routes character text to
 * the right buffer, and endElement parses the buffered text into the float.
 */
package com.rensatec.compassBuzz.modules.location.remote;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.cybenor.blocks.xhclient.parsing.BaseHandler;

import org.xml.sax.Attributes;

public class GeoCoordinate extends BaseHandler {

	/**
	 * -1 collects latitude text, -2 collects longitude text, and -100 ignores text.
	 */
	private int elementState;
	private float latitude;
	private String latitudeText;
	private float longitude;
	private String longitudeText;
	
	// public methods
	public GeoCoordinate(float latitude, float longitude) {

		this.latitude = latitude;
		this.longitude = longitude;
	}

	public float getLatitude() {

		return this.latitude;
	}

	public float getLongitude() {

		return this.longitude;
	}

	
	// ContentHandler
	
	@Override
	public void characters(char[] ch, int start, int length) {

		// SAX may deliver one element's text in several chunks, so each chunk is appended to the
		// buffer.
		String string = ((ch != null) && (start >= 0) && (length > 0)) ? 
				new String(ch, start, length) : null;

		switch (this.elementState) {
		
			case (-1):
			{
				this.latitudeText = StringUtils.concatNullSafe(this.latitudeText, string);
				break;
			}
			case -2:
			{
				this.longitudeText = StringUtils.concatNullSafe(this.longitudeText, string);
				break;
			}
			default:
				break;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) {

		if ("Latitude".equals(localName)) {
			// Float.parseFloat throws if no text was collected for the element.
			this.latitude = Float.parseFloat(this.latitudeText);
		} else if ("Longitude".equals(localName)) {
			this.longitude = Float.parseFloat(this.longitudeText);
		}
		// Reset after every closing tag so whitespace between elements is not appended.
		this.elementState = -100;
	}

	@Override
	public void startDocument() {

		this.latitudeText = null;
		this.longitudeText = null;
		// Starts in the latitude state, so text before the first element is collected as latitude.
		this.elementState = -1;
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {

		if ("Latitude".equals(localName)) {
			this.elementState = -1;
		} else if ("Longitude".equals(localName)) {
			this.elementState = -2;
		} else {
			this.elementState = -100;
		}
	}

}
