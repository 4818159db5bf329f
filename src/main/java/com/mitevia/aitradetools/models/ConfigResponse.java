/*
 * Gson envelope for configuration data: the config array fills configList, and the JSON key
 * status, not response_status, fills responseStatus. An absent key leaves its field null, so check
 * the list for null before use.
 */
package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigResponse{

	@SerializedName("config")
	private List<Config> configList;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String responseStatus;

	public void setResponseStatus(String responseStatus){
		this.responseStatus = responseStatus;
	}

	public String getResponseStatus(){
		return responseStatus;
	}

	public void setConfigList(List<Config> configList){
		this.configList = configList;
	}

	public List<Config> getConfigList(){
		return configList;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

}
