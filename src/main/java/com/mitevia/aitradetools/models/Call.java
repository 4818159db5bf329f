/*
 * Serializable holder for one call, with eleven public String fields and matching getters and
 * setters, so callers may use either form. Prices, targets, dates and status are all kept as text,
 * with no parsing or checks. Because it is Serializable, an instance can be put into an Intent or
 * Bundle whole.
 */
package com.mitevia.aitradetools.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the computed
 * one. Instances serialized before such a change then fail to deserialize.
 */
public class Call implements Serializable {
    public String id;
    public String market_type;
    public String text_Buy;
    public String date;
    public String company_Name;
    public String first_Target;
    public String second_Target;
    public String cmp;
    public String text_status;
    public String symbol;
    /**
     * Because every value stays a String, a caller doing arithmetic on targets or stop_loss must
     * parse it first and handle text that is not a number.
     */
    public String stop_loss;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarket_type() {
        return market_type;
    }

    public void setMarket_type(String market_type) {
        this.market_type = market_type;
    }

    public String getText_Buy() {
        return text_Buy;
    }

    public void setText_Buy(String text_Buy) {
        this.text_Buy = text_Buy;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCompany_Name() {
        return company_Name;
    }

    public void setCompany_Name(String company_Name) {
        this.company_Name = company_Name;
    }

    public String getFirst_Target() {
        return first_Target;
    }

    public void setFirst_Target(String first_Target) {
        this.first_Target = first_Target;
    }

    public String getSecond_Target() {
        return second_Target;
    }

    public void setSecond_Target(String second_Target) {
        this.second_Target = second_Target;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public String getText_status() {
        return text_status;
    }

    public void setText_status(String text_status) {
        this.text_status = text_status;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getStop_loss() {
        return stop_loss;
    }

    public void setStop_loss(String stop_loss) {
        this.stop_loss = stop_loss;
    }
}
