/*
 * Gson envelope for a list response: the keys calls, message and response_status fill the three
 * fields, and calls holds Calls records. If calls is missing from the JSON, the list stays null
 * rather than empty, so check it before iterating.
 */
package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallsResponse{

	@SerializedName("calls")
	private List<Calls> calls;

	@SerializedName("message")
	private String message;

	@SerializedName("response_status")
	private String responseStatus;

	public void setResponseStatus(String responseStatus){
		this.responseStatus = responseStatus;
	}

	public String getResponseStatus(){
		return responseStatus;
	}

	public void setCalls(List<Calls> calls){
		this.calls = calls;
	}

	public List<Calls> getCalls(){
		return calls;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

}
