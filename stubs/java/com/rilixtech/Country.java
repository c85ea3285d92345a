// Stand-in for CountryCodePicker's Country (com.rilixtech): ISO code, dial code digits and name.
package com.rilixtech;

public class Country {
    private final String iso;
    private final String phoneCode;
    private final String name;

    public Country(String iso, String phoneCode, String name) {
        this.iso = iso;
        this.phoneCode = phoneCode;
        this.name = name;
    }

    /** Upper-case ISO 3166 code, e.g. "OM". */
    public String getIso() {
        return iso;
    }

    /** Dial code digits without "+", e.g. "968". */
    public String getPhoneCode() {
        return phoneCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (+" + phoneCode + ")";
    }
}
