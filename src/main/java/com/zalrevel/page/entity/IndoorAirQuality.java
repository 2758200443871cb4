/*
 * Holds one indoor air reading as plain mutable properties: pm25 with last_pm25 and offset_pm25,
 * two AQI values, humidity, temperature, pa, status, timestamp and uuid, all as text, plus the
 * nested LastMalfunction and LastNormal records. Every getter returns exactly what its setter
 * stored, with no parsing, checks or derived fields. toString gathers all thirteen properties into
 * one line for logging.
 */
package com.zalrevel.page.entity;

public class IndoorAirQuality {
    /**
     * Readings are kept as strings, so any comparison or arithmetic needs the caller to parse them
     * first, and a value that is not a number is stored here without error.
     */
    private String epa_aqi;
    private String humidity;
    /**
     * Only the reference is stored, so a caller that later changes the shared object also changes
     * what this reading reports.
     */
    private LastMalfunction last_malfunction;
    private LastNormal last_normal;
    private String last_pm25;
    private String mep_aqi;
    private String offset_pm25;
    private String pa;
    private String pm25;
    private String status;
    private String temperature;
    private String timestamp;
    private String uuid;
    public String getEpa_aqi() {
        return epa_aqi;
    }
    public void setEpa_aqi(String epa_aqi) {
        this.epa_aqi = epa_aqi;
    }
    public String getHumidity() {
        return humidity;
    }
    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }
    public LastMalfunction getLast_malfunction() {
        return last_malfunction;
    }
    public void setLast_malfunction(LastMalfunction last_malfunction) {
        this.last_malfunction = last_malfunction;
    }
    public LastNormal getLast_normal() {
        return last_normal;
    }
    public void setLast_normal(LastNormal last_normal) {
        this.last_normal = last_normal;
    }
    public String getLast_pm25() {
        return last_pm25;
    }
    public void setLast_pm25(String last_pm25) {
        this.last_pm25 = last_pm25;
    }
    public String getMep_aqi() {
        return mep_aqi;
    }
    public void setMep_aqi(String mep_aqi) {
        this.mep_aqi = mep_aqi;
    }
    public String getOffset_pm25() {
        return offset_pm25;
    }
    public void setOffset_pm25(String offset_pm25) {
        this.offset_pm25 = offset_pm25;
    }
    public String getPa() {
        return pa;
    }
    public void setPa(String pa) {
        this.pa = pa;
    }
    public String getPm25() {
        return pm25;
    }
    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getTemperature() {
        return temperature;
    }
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    @Override
    public String toString() {
        // The output begins with the label AirQuality, not the class name. Null fields appear as
        // the text null, and the two nested records print through their own toString.
        return "AirQuality [epa_aqi=" + epa_aqi + ", humidity=" + humidity + ", last_malfunction=" + last_malfunction
                + ", last_normal=" + last_normal + ", last_pm25=" + last_pm25 + ", mep_aqi=" + mep_aqi + ", offset_pm25="
                + offset_pm25 + ", pa=" + pa + ", pm25=" + pm25 + ", status=" + status + ", temperature=" + temperature
                + ", timestamp=" + timestamp + ", uuid=" + uuid + "]";
    }

}
