package com.cysavik.map.util;

import java.text.DecimalFormat;

public class Utils {


    public static String parseDouble(double c, String unit) {
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(c) + unit;
    }

    /**
     * decimalPlaces sets fixed decimals: (3.14159, 2, "km") gives "3.14km". A value of 0 or less
     * gives "3km".
     */
    public static String parseDouble(double c, int decimalPlaces, String unit) {
        String s = "";
        if (decimalPlaces > 0) {
            s = ".";
        }
        for (int i = 0; i < decimalPlaces; i++) {
            s = s + "0";
        }
        DecimalFormat df = new DecimalFormat("##0" + s);
        return df.format(c) + unit;
    }
}
