/*
 * Stand-in for the maker's SDK callback types.
 */
package com.raldator.zh.bafenyilib;

public class BFYMethodListener {
    public interface ITenseCityCallback {
        void onShowResult(boolean isShow, boolean isTenseCity, String openAreaCode, String country);
    }
}
