/*
 * Plain holder of three public Strings: message, name and date_of_message.
 */
package com.mitevia.aitradetools.models;

public class chatItems {
    public String message;
    public String name;
    public String   date_of_message;
}
