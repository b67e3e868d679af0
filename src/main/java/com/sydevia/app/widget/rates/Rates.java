package com.sydevia.app.widget.rates;

import com.sydevia.app.R;

/**
 * The currencies of the exchange-rate dialog: the code shown before an amount, and its flag.
 */
public enum Rates {
    JP("JPY", R.mipmap.jp_pic),
    CN("CNY", R.mipmap.cn_pic),
    TW("TWD", R.mipmap.tw_pic),
    HK("HKD", R.mipmap.hk_pic),
    US("USD", R.mipmap.us_pic);

    private final String country;
    private final int icon;

    Rates(String country, int icon) {
        this.country = country;
        this.icon = icon;
    }

    public String getCountry() {
        return country;
    }

    /**
     * The flag of the currency code, or 0 (no image) for a code not listed here.
     */
    public static int getIconByCountry(String country) {
        for (Rates rates : values()) {
            if (rates.country.equals(country)) {
                return rates.icon;
            }
        }
        return 0;
    }
}
