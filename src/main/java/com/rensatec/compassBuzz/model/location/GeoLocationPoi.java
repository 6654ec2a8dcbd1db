package com.rensatec.compassBuzz.model.location;

import java.io.Serializable;

/**
 * A point of interest (ATM or branch) from the geolocation search. Coordinates and distance (in
 * meters) are kept as the strings the server sent; the branch fields are empty for ATMs. display
 * tells whether the current filters show the point.
 */
public class GeoLocationPoi implements Serializable {

    private String id;
    private String name;
    private String category;
    private String latitude;
    private String longitude;
    /**
     * Meters as text; parse before comparing, since string order is not numeric order ("900" sorts
     * after "1200").
     */
    private String distance;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String branchId;
    private String hoursMt;
    private String hoursFriday;
    private String hoursSat;
    private String hoursSun;
    private String telephone;
    /**
     * True until the filters hide the point through setDisplay(false).
     */
    private boolean display = true;

    public GeoLocationPoi(String id, String name, String category, String latitude, String longitude, String distance,
                          String address, String city, String state, String zipCode, String branchId, String hoursMt,
                          String hoursFriday, String hoursSat, String hoursSun, String telephone) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.branchId = branchId;
        this.hoursMt = hoursMt;
        this.hoursFriday = hoursFriday;
        this.hoursSat = hoursSat;
        this.hoursSun = hoursSun;
        this.telephone = telephone;
    }

    /**
     * Street line only.
     */
    public String getAddress() {
        return address;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCategory() {
        return category;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * "street, city, state zip", leaving out the parts that are missing.
     */
    public String getFullAddress() {
        // Example: address " 12 Main St ", city null, state "TX", zip "75001" gives "12 Main St,
        // TX 75001".
        StringBuilder builder = new StringBuilder();
        // When the street is missing, the city comes first with no leading separator, because
        // append only adds a separator after existing text.
        append(builder, address, "");
        append(builder, city, ", ");
        append(builder, state, ", ");
        append(builder, zipCode, " ");
        return builder.toString();
    }

    public String getHoursFriday() {
        return hoursFriday;
    }

    public String getHoursMt() {
        return hoursMt;
    }

    public String getHoursSat() {
        return hoursSat;
    }

    public String getHoursSun() {
        return hoursSun;
    }

    public String getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    /**
     * Null and blank parts are skipped and each kept part is trimmed. The separator goes in front
     * of a part only when something is already written, so none is left dangling.
     */
    private static void append(StringBuilder builder, String part, String separator) {
        if (part != null && part.trim().length() > 0) {
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(part.trim());
        }
    }
}
