/*
 * Holds one geocoded address, filled either by SAX-parsing a SimpleAddress element or from a
 * Places Place. Parsing collects Address1, Address2, Latitude and Longitude text through
 * elementState. Closing SimpleAddress builds the GeoCoordinate. GeocodedAddressesOperation drives
 * one instance per address.
 */
package com.rensatec.compassBuzz.modules.location.remote;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import org.xml.sax.Attributes;

public class GeocodedAddressOperation extends GeoLocationOperation {

	private int elementState;
	
	private GeoCoordinate coordinate = null;
	private String address1;
	private String address2;
	private String fullAddress;
	
	private String latitudeText;
	private String longitudeText;
	
	// public methods
	public GeocodedAddressOperation() {

		this.notificationToPost = "GeocodedAddress";
	}

	/**
	 * Sets every field directly without parsing; the coordinate is narrowed from double to float,
	 * and the full address is set so getFullAddress returns it as is.
	 */
	public void fromPlace(Place place) {
		this.fullAddress = place.getAddress();
		this.address1 = place.getAddress();
		LatLng placeLatLng = place.getLatLng();
		
		// Set our properties as texts then build coordinate
		this.latitudeText = String.valueOf(placeLatLng.latitude);
		this.longitudeText = String.valueOf(placeLatLng.longitude);
		
		this.coordinate = new GeoCoordinate((float) placeLatLng.latitude, (float) placeLatLng.longitude);

		this.elementState = -100;
	}
	
	public GeoCoordinate getCoordinate() {

		return this.coordinate;
	}

	public String getFullAddress() {
		
		// Computed once and cached. For example, address1 "12 Main St " and address2 "Apt 4" give
		// "12 Main St, Apt 4". Blank parts are dropped, so when both are blank the result stays
		// null.
		if (this.fullAddress == null) {
			
			String addr1 = null;
			if ((this.address1 != null) && (this.address1.trim().length() > 0)) {
				addr1 = this.address1.trim();
			}
			
			String addr2 = null;
			if ((this.address2 != null) && (this.address2.trim().length() > 0)) {
				addr2 = this.address2.trim();
			}
			
			if ((addr1 != null) && (addr2 != null)) {
				this.fullAddress = addr1 + ", " + addr2;
			} else {
				if (addr1 != null) {
					this.fullAddress = addr1;
				} else if (addr2 != null) {
					this.fullAddress = addr2;
				}
			} 
		}
		
		return this.fullAddress;
	}

	 @Override
	 public void characters(char[] ch, int start, int length) {

		 String string = ((ch != null) && (start >= 0) && (length > 0))?
				 new String(ch, start, length): null;
		 
		 switch (this.elementState) {
		 case -1:
		 {
			 this.address1 = StringUtils.concatNullSafe( this.address1, string);
			 break;
		 }
		 case -2:
		 {
			 this.address2 = StringUtils.concatNullSafe( this.address2, string);
			 break;
		 }
		 case -3:
		 {
			 this.latitudeText = StringUtils.concatNullSafe( this.latitudeText, string);
			 break;
		 }
		 case -4:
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

		if ("SimpleAddress".equals(localName)) {
			// Needs both coordinate texts; Float.parseFloat throws if either was never collected.
			this.coordinate = new GeoCoordinate(Float.parseFloat(this.latitudeText), Float.parseFloat(this.longitudeText));
		}
		
		this.elementState = -100;
	}

	@Override
	public void startDocument() {

		this.address1 = null;
		this.address2 = null;
		// Starts in the address1 state, so text before the first tag is treated as address1.
		this.elementState = -1;
	}

	@Override
	public void startElement(String namespaceURI, String localName,String qName, Attributes atts) {

		if ("Address1".equals(localName)) {
			this.elementState = -1;
		} else if ("Address2".equals(localName)) {
			this.elementState = -2;
		} else if ("Latitude".equals(localName)) {
			this.elementState = -3;
		} else if ("Longitude".equals(localName)) {
			this.elementState = -4;
		} else {
			this.elementState = -100;
		}
	}
}
