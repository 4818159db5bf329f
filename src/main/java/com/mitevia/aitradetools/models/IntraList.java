/*
 * Plain holder of six public String fields, with no accessors, serialization or conversion.
 */
package com.mitevia.aitradetools.models;

public class IntraList {
    public String text_Buy;
    public String company_Name;
    public String date;
    public String first_Target;
    public String second_Target;
    public String stop_loss;

}
