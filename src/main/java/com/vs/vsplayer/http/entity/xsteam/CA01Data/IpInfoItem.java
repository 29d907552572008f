/*
 * Holds the location and network attributes of one IP address as 25 String fields, plus one
 * process-wide shared instance. getInstance creates that shared object empty on its first call and
 * hands back the same object afterwards. copyFrom overwrites all 25 instance fields of a receiver
 * from another object, so the shared instance can be refreshed in place while every holder keeps
 * its reference. The other members are two constructors, plain getter and setter pairs and a
 * toString that lists every field.
 */
package com.vs.vsplayer.http.entity.xsteam.CA01Data;

public class IpInfoItem {

    /**
     * Every attribute, including numeric-looking ones such as latitude, longitude, country_area
     * and country_population, is kept as a raw String. Nothing here parses or checks it, so
     * callers must convert values and handle null themselves.
     */
    public String ip;
    public String city;
    public String region;
    public String region_code;
    public String country;
    public String country_code;
    public String country_code_iso3;
    public String country_capital;
    public String country_tld;
    public String country_name;
    public String continent_code;
    /**
     * in_eu is a String rather than a boolean and getInEu returns it unchanged, so callers have to
     * compare it as text.
     */
    public String in_eu;
    public String postal;
    public String latitude;
    public String longitude;
    public String timezone;
    public String utc_offset;
    public String country_calling_code;
    public String currency;
    public String currency_name;
    public String languages;
    public String country_area;
    public String country_population;
    public String asn;
    public String org;

    /**
     * This field backs getInstance. It stays null until the first getInstance call, and because it
     * is public it can also be read or assigned directly.
     */
    public static IpInfoItem g_ipInfoItem;
    /**
     * The method is static synchronized, so it locks on the class object. The first call builds an
     * instance through the no-argument constructor, with every field null. Later calls return that
     * same object, so changes made through setters or copyFrom are seen by every caller holding
     * it.
     */
    public static synchronized IpInfoItem getInstance(){
        if (g_ipInfoItem == null){
            g_ipInfoItem = new IpInfoItem();
        }
        return g_ipInfoItem;
    }

    /**
     * This is a shallow copy of all 25 instance fields; the static shared instance is not touched.
     * A null value in the source replaces any value in the receiver with null, and copying an
     * object onto itself changes nothing. A field added to the class must also be added here, in
     * toString and in the full constructor, or it will not be carried over.
     */
    public void copyFrom(IpInfoItem ipInfoItem){
        // The first access dereferences the argument, so passing null throws NullPointerException
        // before any field has changed.
        this.ip = ipInfoItem.ip;
        this.city = ipInfoItem.city;
        this.region = ipInfoItem.region;
        this.region_code = ipInfoItem.region_code;
        this.country = ipInfoItem.country;
        this.country_code = ipInfoItem.country_code;
        this.country_code_iso3 = ipInfoItem.country_code_iso3;
        this.country_capital = ipInfoItem.country_capital;
        this.country_tld = ipInfoItem.country_tld;
        this.country_name = ipInfoItem.country_name;
        this.continent_code = ipInfoItem.continent_code;
        this.in_eu = ipInfoItem.in_eu;
        this.postal = ipInfoItem.postal;
        this.latitude = ipInfoItem.latitude;
        this.longitude = ipInfoItem.longitude;
        this.timezone = ipInfoItem.timezone;
        this.utc_offset = ipInfoItem.utc_offset;
        this.country_calling_code = ipInfoItem.country_calling_code;
        this.currency = ipInfoItem.currency;
        this.currency_name = ipInfoItem.currency_name;
        this.languages = ipInfoItem.languages;
        this.country_area = ipInfoItem.country_area;
        this.country_population = ipInfoItem.country_population;
        this.asn = ipInfoItem.asn;
        this.org = ipInfoItem.org;
    }

    /**
     * The getters below return the raw fields with no conversion. Their camelCase names map onto
     * the snake_case fields, so getCountryCodeIso3 reads country_code_iso3.
     */
    public String getCity() {
        return city;
    }

    public String getContinentCode() {
        return continent_code;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryArea() {
        return country_area;
    }

    public String getCountryCallingCode() {
        return country_calling_code;
    }

    public String getCountryCapital() {
        return country_capital;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getCountryCodeIso3() {
        return country_code_iso3;
    }

    public String getCountryName() {
        return country_name;
    }

    public String getCountryPopulation() {
        return country_population;
    }

    public String getCountryTld() {
        return country_tld;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencyName() {
        return currency_name;
    }

    public String getInEu() {
        return in_eu;
    }

    public String getIp() {
        return ip;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getOrg() {
        return org;
    }

    @Override
    public String toString() {
        // The label is IpInfo and each value is wrapped in single quotes, with fields in
        // declaration order. A null field prints as the text null, so city "Oslo" and region null
        // give "city='Oslo', region='null'".
        return "IpInfo{" +
                "ip='" + ip + '\'' +
                ", city='" + city + '\'' +
                ", region='" + region + '\'' +
                ", region_code='" + region_code + '\'' +
                ", country='" + country + '\'' +
                ", country_code='" + country_code + '\'' +
                ", country_code_iso3='" + country_code_iso3 + '\'' +
                ", country_capital='" + country_capital + '\'' +
                ", country_tld='" + country_tld + '\'' +
                ", country_name='" + country_name + '\'' +
                ", continent_code='" + continent_code + '\'' +
                ", in_eu='" + in_eu + '\'' +
                ", postal='" + postal + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", timezone='" + timezone + '\'' +
                ", utc_offset='" + utc_offset + '\'' +
                ", country_calling_code='" + country_calling_code + '\'' +
                ", currency='" + currency + '\'' +
                ", currency_name='" + currency_name + '\'' +
                ", languages='" + languages + '\'' +
                ", country_area='" + country_area + '\'' +
                ", country_population='" + country_population + '\'' +
                ", asn='" + asn + '\'' +
                ", org='" + org + '\'' +
                '}';
    }

    public String getPostal() {
        return postal;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return region_code;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUtcOffset() {
        return utc_offset;
    }

    /**
     * The parameters are positional and follow the field declaration order, from ip through org.
     * Every one is a String, so swapping two arguments still compiles and silently stores values
     * in the wrong fields.
     */
    public IpInfoItem(String ip, String city, String region, String regionCode, String country, String countryCode, String countryCodeIso3, String countryCapital, String countryTld, String countryName, String continentCode, String inEu, String postal, String latitude, String longitude, String timezone, String utcOffset, String countryCallingCode, String currency, String currencyName, String languages, String countryArea, String countryPopulation, String asn, String org) {
        this.ip = ip;
        this.city = city;
        this.region = region;
        this.region_code = regionCode;
        this.country = country;
        this.country_code = countryCode;
        this.country_code_iso3 = countryCodeIso3;
        this.country_capital = countryCapital;
        this.country_tld = countryTld;
        this.country_name = countryName;
        this.continent_code = continentCode;
        this.in_eu = inEu;
        this.postal = postal;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
        this.utc_offset = utcOffset;
        this.country_calling_code = countryCallingCode;
        this.currency = currency;
        this.currency_name = currencyName;
        this.languages = languages;
        this.country_area = countryArea;
        this.country_population = countryPopulation;
        this.asn = asn;
        this.org = org;
    }



    /**
     * The setters assign their argument as given, null included, and do no validation. Called on
     * the shared instance, a change is visible to every holder of that object.
     */
    public void setCity(String city) {
        this.city = city;
    }

    public void setContinentCode(String continentCode) {
        this.continent_code = continentCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryArea(String countryArea) {
        this.country_area = countryArea;
    }

    public void setCountryCallingCode(String countryCallingCode) {
        this.country_calling_code = countryCallingCode;
    }

    public void setCountryCapital(String countryCapital) {
        this.country_capital = countryCapital;
    }

    public void setCountryCode(String countryCode) {
        this.country_code = countryCode;
    }

    public void setCountryCodeIso3(String countryCodeIso3) {
        this.country_code_iso3 = countryCodeIso3;
    }

    public void setCountryName(String countryName) {
        this.country_name = countryName;
    }

    public void setCountryPopulation(String countryPopulation) {
        this.country_population = countryPopulation;
    }

    public void setCountryTld(String countryTld) {
        this.country_tld = countryTld;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencyName(String currencyName) {
        this.currency_name = currencyName;
    }

    public void setInEu(String inEu) {
        this.in_eu = inEu;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionCode(String regionCode) {
        this.region_code = regionCode;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUtcOffset(String utcOffset) {
        this.utc_offset = utcOffset;
    }

    /**
     * Leaves every field null; getInstance uses this constructor for the shared object.
     */
    public IpInfoItem() {
    }

    public String getAsn() {
        return asn;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }
}
