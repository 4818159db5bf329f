/*
 * Holds a symbols reply as Gson reads it: data is a list of symbol strings, and status and message
 * are text.
 */
package com.mitevia.aitradetools.activities.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SymbolsResponse{

	@SerializedName("data")
	private List<String> data;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	public List<String> getData(){
		return data;
	}

	public String getMessage(){
		return message;
	}

	public String getStatus(){
		return status;
	}
}
