/*
 * A plain holder for a barrage message body. All four fields are strings, including number and
 * amount, so no numeric parsing or checking happens here. Each field stays null until its setter
 * runs.
 */
package com.tj.websocket;

/**
 * The body of a barrage message: its text, and for gifts the number, picture and amount.
 */
public class BarrageNodeContentContent {

    private String textContent;
    private String number;
    private String picUrl;
    private String amount;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
