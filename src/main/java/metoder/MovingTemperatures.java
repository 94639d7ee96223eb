/*
 * Holder for a title, seven temperature texts and six Dates. The temperatures cover today, single
 * earlier days and longer spans. It does no work beyond getting and setting these values.
 */
package metoder;

import java.util.Date;

public class MovingTemperatures {
	
	String title;
	/**
	 * Temperatures are kept as text, so nothing here parses, rounds or checks them, and they read
	 * back exactly as set.
	 */
	String tempToday;
	String tempOneDayAgo;
	String tempTwoDaysAgo;
	String tempThreeDaysAgo;
	String tempLastSevenDays;
	String tempLastThirtyDays;
	String tempLast365Days;
	/**
	 * Date fields hold the caller's object itself, and no getter or setter copies it. Changing a
	 * Date after setting it therefore changes what the getter returns.
	 */
	Date dateToDay;
	Date dateOneDayAgo;
	Date dateTwoDaysAgo;
	Date dateSevenDaysAgo;
	Date dateOneMonthAgo;
	Date dateOneYearAgo;
	
	/**
	 * Leaves every field null.
	 */
	public MovingTemperatures() {
		
	}
	
	/**
	 * Sets only the title and the first three dates. Every temperature and the seven-day, month
	 * and year dates stay null until their setters run.
	 */
	public MovingTemperatures(String title, Date dateToDay, Date dateOneDayAgo, Date dateTwoDaysAgo) {
		this.title = title;
		this.dateToDay = dateToDay;
		this.dateOneDayAgo = dateOneDayAgo;
		this.dateTwoDaysAgo = dateTwoDaysAgo;
	}


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTempToday() {
		return tempToday;
	}

	public void setTempToday(String tempToday) {
		this.tempToday = tempToday;
	}

	public String getTempOneDayAgo() {
		return tempOneDayAgo;
	}

	public void setTempOneDayAgo(String tempOneDayAgo) {
		this.tempOneDayAgo = tempOneDayAgo;
	}

	public String getTempTwoDaysAgo() {
		return tempTwoDaysAgo;
	}

	public void setTempTwoDaysAgo(String tempTwoDaysAgo) {
		this.tempTwoDaysAgo = tempTwoDaysAgo;
	}

	public String getTempThreeDaysAgo() {
		return tempThreeDaysAgo;
	}

	public void setTempThreeDaysAgo(String tempThreeDaysAgo) {
		this.tempThreeDaysAgo = tempThreeDaysAgo;
	}

	public String getTempLastSevenDays() {
		return tempLastSevenDays;
	}

	public void setTempLastSevenDays(String tempLastSevenDays) {
		this.tempLastSevenDays = tempLastSevenDays;
	}

	public String getTempLastThirtyDays() {
		return tempLastThirtyDays;
	}

	public void setTempLastThirtyDays(String tempLastThirtyDays) {
		this.tempLastThirtyDays = tempLastThirtyDays;
	}

	/**
	 * Any value never set comes back as null.
	 */
	public String getTempLast365Days() {
		return tempLast365Days;
	}

	public void setTempLast365Days(String tempLast365Days) {
		this.tempLast365Days = tempLast365Days;
	}

	public Date getDateToDay() {
		return dateToDay;
	}

	public void setDateToDay(Date dateToDay) {
		this.dateToDay = dateToDay;
	}

	public Date getDateOneDayAgo() {
		return dateOneDayAgo;
	}

	public void setDateOneDayAgo(Date dateOneDayAgo) {
		this.dateOneDayAgo = dateOneDayAgo;
	}

	public Date getDateTwoDaysAgo() {
		return dateTwoDaysAgo;
	}

	public void setDateTwoDaysAgo(Date dateTwoDaysAgo) {
		this.dateTwoDaysAgo = dateTwoDaysAgo;
	}

	public Date getDateSevenDaysAgo() {
		return dateSevenDaysAgo;
	}

	public void setDateSevenDaysAgo(Date dateSevenDaysAgo) {
		this.dateSevenDaysAgo = dateSevenDaysAgo;
	}

	public Date getDateOneMonthAgo() {
		return dateOneMonthAgo;
	}

	public void setDateOneMonthAgo(Date dateOneMonthAgo) {
		this.dateOneMonthAgo = dateOneMonthAgo;
	}

	public Date getDateOneYearAgo() {
		return dateOneYearAgo;
	}

	public void setDateOneYearAgo(Date dateOneYearAgo) {
		this.dateOneYearAgo = dateOneYearAgo;
	}
	
}
