/*
 * Holds one AI call as Gson reads it from JSON, with each field mapped from the key in its
 * @SerializedName. Every value, prices and dates included, is a String, and the class has only
 * getters, so deserialization is the only way its fields get set.
 */
package com.mitevia.aitradetools.activities.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One AI call. Prices stay as text, as in Calls. The date is "yyyy-MM-dd" and the time is shown
 * as it comes.
 */
public class AICall implements Serializable {

	@SerializedName("symbol")
	private String symbol;

	@SerializedName("market_signal")
	private String marketSignal;

	@SerializedName("date")
	private String date;

	@SerializedName("time")
	private String time;

	@SerializedName("entry")
	private String entry;

	@SerializedName("t1")
	private String t1;

	@SerializedName("t2")
	private String t2;

	@SerializedName("sl")
	private String sl;

	@SerializedName("e1")
	private String e1;

	@SerializedName("e2")
	private String e2;

	@SerializedName("e3")
	private String e3;

	@SerializedName("status")
	private String status;

	/**
	 * Returns null when the key was absent from the JSON, since Gson leaves unmatched fields
	 * unset.
	 */
	public String getSymbol(){
		return symbol;
	}

	public String getMarketSignal(){
		return marketSignal;
	}

	public String getDate(){
		return date;
	}

	public String getTime(){
		return time;
	}

	public String getEntry(){
		return entry;
	}

	public String getT1(){
		return t1;
	}

	public String getT2(){
		return t2;
	}

	public String getSl(){
		return sl;
	}

	public String getE1(){
		return e1;
	}

	public String getE2(){
		return e2;
	}

	public String getE3(){
		return e3;
	}

	public String getStatus(){
		return status;
	}
}
