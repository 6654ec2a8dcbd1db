/*
 * Parses a document holding several SimpleAddress elements into a list with one
 * GeocodedAddressOperation per element. Each SimpleAddress start creates a child handler, and
 * events inside it are forwarded to that child. Its end finishes and stores the child. Content
 * outside SimpleAddress elements is ignored.
 */
package com.rensatec.compassBuzz.modules.location.remote;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class GeocodedAddressesOperation extends GeoLocationOperation {

	// Our address operation aggregator
	private GeocodedAddressOperation currentAddress;
	
	// Returned addresses, if any
	protected ArrayList<GeocodedAddressOperation> addresses = new ArrayList<GeocodedAddressOperation>();
	
	// public methods
	public GeocodedAddressesOperation() {

		this.notificationToPost = "GeocodedAddresses";
	}

	@Override
	public void characters(char[] ch, int start, int length)  {

		if (this.currentAddress != null) {
			this.currentAddress.characters(ch, start, length);
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

		if (this.currentAddress != null) {
			this.currentAddress.endElement(namespaceURI,  localName, qName);
			
			if ("SimpleAddress".equals(localName)) {
				// The child has already built its coordinate in endElement before it is finished
				// and stored.
				this.currentAddress.endDocument();
				this.addresses.add(this.currentAddress);
				this.currentAddress = null;
			}
		}
	}
	
	@Override
	public void startDocument() {

		// Each parse starts with an empty list.
		this.addresses.clear();
		this.currentAddress = null;
	}

	@Override
	public void startElement(String namespaceURI, String localName,String qName, Attributes atts) {

		if (this.currentAddress != null) {
			this.currentAddress.startElement(namespaceURI, localName, qName, atts);
		} else if ("SimpleAddress".equals(localName)) {
			this.currentAddress = new GeocodedAddressOperation();
			this.currentAddress.startDocument();
			// The opening tag is forwarded too, which sets the child to ignore text until an inner
			// field starts.
			this.currentAddress.startElement(namespaceURI, localName, qName, atts);
		}
	}
}
