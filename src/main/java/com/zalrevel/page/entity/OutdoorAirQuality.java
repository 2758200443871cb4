/*
 * Holds one outdoor air reading for a city as plain mutable text properties: the city, the
 * monitoring station and sample site, an overall aqi with its major pollutant, and pm10 and pm25
 * each alongside _epa and _mep variants, plus standard_type. Every getter returns exactly what its
 * setter stored, with no conversion or validation, and no property is derived from another.
 */
package com.zalrevel.page.entity;

/**
 * No toString, equals or hashCode is declared, so logging prints the Object default and two
 * instances holding equal values still compare as different.
 */
public class OutdoorAirQuality {

	private String aqi;
	private String city;
	private String city_zh;
	private String major_pollutant;
	private String monitoring_station;
	private String pm10;
	private String pm10_epa;
	private String pm10_mep;
	private String pm25;
	private String pm25_epa;
	private String pm25_mep;
	private String sample_site;
	/**
	 * Stored as free text; nothing in this class links it to the _epa or _mep values.
	 */
	private String standard_type;

	public String getAqi() {
		return aqi;
	}

	public void setAqi(String aqi) {
		this.aqi = aqi;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity_zh() {
		return city_zh;
	}

	public void setCity_zh(String city_zh) {
		this.city_zh = city_zh;
	}

	public String getMajor_pollutant() {
		return major_pollutant;
	}

	public void setMajor_pollutant(String major_pollutant) {
		this.major_pollutant = major_pollutant;
	}

	public String getMonitoring_station() {
		return monitoring_station;
	}

	public void setMonitoring_station(String monitoring_station) {
		this.monitoring_station = monitoring_station;
	}

	public String getPm10() {
		return pm10;
	}

	public void setPm10(String pm10) {
		this.pm10 = pm10;
	}

	public String getPm10_epa() {
		return pm10_epa;
	}

	public void setPm10_epa(String pm10_epa) {
		this.pm10_epa = pm10_epa;
	}

	public String getPm10_mep() {
		return pm10_mep;
	}

	public void setPm10_mep(String pm10_mep) {
		this.pm10_mep = pm10_mep;
	}

	public String getPm25() {
		return pm25;
	}

	public void setPm25(String pm25) {
		this.pm25 = pm25;
	}

	public String getPm25_epa() {
		return pm25_epa;
	}

	public void setPm25_epa(String pm25_epa) {
		this.pm25_epa = pm25_epa;
	}

	public String getPm25_mep() {
		return pm25_mep;
	}

	public void setPm25_mep(String pm25_mep) {
		this.pm25_mep = pm25_mep;
	}

	public String getSample_site() {
		return sample_site;
	}

	public void setSample_site(String sample_site) {
		this.sample_site = sample_site;
	}

	public String getStandard_type() {
		return standard_type;
	}

	public void setStandard_type(String standard_type) {
		this.standard_type = standard_type;
	}

}
