/*
 * Converts a coin count to a yuan string by dividing by COIN_OF_YUAN.
 */
package com.miderix.pedometer.constants;

import java.text.DecimalFormat;

/**
 * 兔币与人民币的换算：10000兔币 = 1元。
 */
public class CoinConstance {

    public static final int COIN_OF_YUAN = 10000;

    /**
     * @param coin 兔币数
     * @return 对应的元，保留2位小数，例如 12345 -> "1.23"
     */
    public static String coinTomoney(double coin) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even by default and keeps two decimals. For example, 99999
        // coins is 9.9999 yuan and is shown as "10.00".
        return decimalFormat.format(coin / COIN_OF_YUAN);
    }
}
