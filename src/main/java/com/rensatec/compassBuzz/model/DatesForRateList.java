/*
 * Keeps up to five dates and reports whether all five fall within the 30 days before a given date.
 */
package com.rensatec.compassBuzz.model;

import java.util.Calendar;
import java.util.Date;

public class DatesForRateList {
	
	/**
	 * Five slots filled from the front; null marks an empty slot.
	 */
	protected Date []datesRate = new Date[5];

	
	public void addDate(Date date){
		boolean add = false;
		for(int i = 0; i < 5; i++ ){
			if(this.datesRate[i] == null){
				this.datesRate[i] = date;
				add = true;
				break;
			}
		}
		if(!add){
			// list is full: replace the oldest date
			Date datOld = this.datesRate[0];
			int posOld = 0;
			for(int i = 0; i < 5; i++ ){
				Date d = this.datesRate[i];
				 // A strict before keeps the first of several equal earliest dates, so when all
				 // slots hold the same date, index 0 is replaced.
				 if(d.before(datOld)) {
					datOld = d;
					posOld = i;
				} 
			}
			this.datesRate[posOld] = date;
		}
	}
	
	public Date deduct30days(Date date){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(Calendar.DAY_OF_YEAR, -30);
		return cal.getTime();
	}

	public boolean validDates(Date date){
		Date dat30 = this.deduct30days(date);
		for(int i = 0; i < 5; i++ ){
			Date d = this.datesRate[i];
			// Example: for 31 March, dat30 is 1 March at the same time of day. One empty slot or a
			// date of 28 February gives false, while a date exactly equal to dat30 passes.
			if(d == null || d.before(dat30))
				return false;
		}
		return true;
	}
}
