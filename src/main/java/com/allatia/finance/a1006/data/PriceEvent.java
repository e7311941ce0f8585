/*
 * Mutable holder for one quote, filled through setters; every value stays as the server's string,
 * and readers such as PriceFormatter do the parsing.
 */
package com.allatia.finance.a1006.data;

/**
 * One live quote of a code.
 */
public class PriceEvent {
    private String code;
    private String price;
    private String time;
    private String volume;
    /**
     * QuoteUpdater sets only code, price, time and volume, so upDown stays null in the events it
     * sends.
     */
    private String upDown;
    private String percent;
    private String lastClose;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getUpDown() {
        return upDown;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setLastClose(String lastClose) {
        this.lastClose = lastClose;
    }
}
