/*
 * Holds one pulse entry. A top-level entry carries a description, template, title, date and a list
 * of child Beat objects. A child built by the merchant constructor carries a merchant name and
 * amounts. Entries sort in ascending order of position through compareTo.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import java.io.Serializable;
import java.util.ArrayList;

public class Beat implements Comparable<Beat>, Serializable {

     private String description, merchantName,
            currentAmount, averageAmount, annualAmount,
            template, title, date;

    private int position, index;
    private ArrayList<Beat> items;

    public Beat () {}

    public Beat (String guid, String description, String template, String title, String date,ArrayList<Beat> items) {
        this.description = description;
        this.template = template;
        this.title = title;
        this.date = date;
        this.items = items;
    }

    public Beat(String merchantName, String cAmt, String perChange, String  avgAmt, String all, String year) {
        this.merchantName = merchantName;
        currentAmount = cAmt;
        averageAmount = avgAmt;
        annualAmount = year;
    }

    @Override
    public int compareTo(Beat other) {
        int otherPosition=other.getPosition();
        //ascending order
        return Integer.compare(this.position, otherPosition);
    }

    /**
     * Divides the annual amount by 12 and rounds to two decimals. For "1000" this gives 83.333...,
     * Math.round(8333.33) is 8333, and the result is "83.33". annualAmount must hold a numeric
     * string or parseDouble throws.
     */
    public String getMonthlyAmount(){
       double amount = Double.parseDouble(annualAmount)/12;
       return String.valueOf(Math.round(amount*100)/100.0);
    }
    public String getAverageAmount(){ return averageAmount;}
    public String getDate(){ return date;}
    public ArrayList<Beat> getItems(){ return items;}
    public String getCurrentAmount(){ return currentAmount;}
    public String getDescription() { return description; }
    public int getIndex() { return index; }
    public String getMerchantName() { return merchantName; }
    public int getPosition() { return position; }
    public String getTemplate() { return template; }
    public String getTitle() { return title; }
}
