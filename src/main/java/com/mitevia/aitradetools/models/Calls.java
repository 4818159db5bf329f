/*
 * Gson mapping for one call record in a JSON response. Each private field carries @SerializedName
 * with its snake_case JSON key, so Java names can differ from wire names; the key date_of_call,
 * for instance, fills dateOfCall. Gson sets the fields directly by reflection, so the setters and
 * getters serve only the app's own code. Serializable lets a parsed record be passed between
 * screens.
 */
package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set alters the computed one and breaks
 * reading objects serialized earlier.
 */
public class Calls implements Serializable {

	/**
	 * A key absent from the JSON, or given as null, leaves its field null. A JSON number such as
	 * 12.5 is read by Gson into a String field as its text.
	 */
	@SerializedName("cmp")
	private String cmp;

	@SerializedName("call_type")
	private String callType;

	@SerializedName("stop_loss")
	private String stopLoss;

	@SerializedName("second_target")
	private String secondTarget;

	@SerializedName("first_target")
	private String firstTarget;

	@SerializedName("cost_2_cost")
	private String cost2Cost;

	@SerializedName("market_type")
	private String marketType;

	@SerializedName("date_of_call")
	private String dateOfCall;

	@SerializedName("id")
	private String id;

	@SerializedName("status")
	private String status;

	@SerializedName("remark")
	private String remark;

	@SerializedName("company_name")
	private String companyName;

	@SerializedName("buy_sale")
	private String buySale;

	@SerializedName("safe_exit_2")
	private String safeExit2;

	@SerializedName("symbol")
	private String symbol;

	@SerializedName("safe_exit_1")
	private String safeExit1;

	public void setSymbol(String symbol){
		this.symbol = symbol;
	}

	public String getSymbol(){
		return symbol;
	}

	public void setSafeExit2(String safeExit2){
		this.safeExit2 = safeExit2;
	}

	public String getSafeExit2(){
		return safeExit2;
	}

	public void setSafeExit1(String safeExit1){
		this.safeExit1 = safeExit1;
	}

	public String getSafeExit1(){
		return safeExit1;
	}

	public void setStopLoss(String stopLoss){
		this.stopLoss = stopLoss;
	}

	public String getStopLoss(){
		return stopLoss;
	}

	public void setCmp(String cmp){
		this.cmp = cmp;
	}

	public String getCmp(){
		return cmp;
	}

	public void setRemark(String remark){
		this.remark = remark;
	}

	/**
	 * The return type is Object although the field is a String, so callers must cast or call
	 * toString() to use the text.
	 */
	public Object getRemark(){
		return remark;
	}

	public void setCompanyName(String companyName){
		this.companyName = companyName;
	}

	/**
	 * Returns Object like getRemark, so a cast is needed before String operations.
	 */
	public Object getCompanyName(){
		return companyName;
	}

	public void setBuySale(String buySale){
		this.buySale = buySale;
	}

	public String getBuySale(){
		return buySale;
	}

	public void setCost2Cost(String cost2Cost){
		this.cost2Cost = cost2Cost;
	}

	public String getCost2Cost(){
		return cost2Cost;
	}

	public void setSecondTarget(String secondTarget){
		this.secondTarget = secondTarget;
	}

	public String getSecondTarget(){
		return secondTarget;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setDateOfCall(String dateOfCall){
		this.dateOfCall = dateOfCall;
	}

	public String getDateOfCall(){
		return dateOfCall;
	}

	public void setCallType(String callType){
		this.callType = callType;
	}

	public String getCallType(){
		return callType;
	}

	public void setMarketType(String marketType){
		this.marketType = marketType;
	}

	public String getMarketType(){
		return marketType;
	}

	public void setFirstTarget(String firstTarget){
		this.firstTarget = firstTarget;
	}

	public String getFirstTarget(){
		return firstTarget;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

}
