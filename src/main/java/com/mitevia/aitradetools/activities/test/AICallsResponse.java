/*
 * Wraps a list reply: Gson fills data with AICall objects and status with the reply's status text.
 */
package com.mitevia.aitradetools.activities.test;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AICallsResponse{

	@SerializedName("data")
	private List<AICall> data;

	@SerializedName("status")
	private String status;

	public List<AICall> getData(){
		return data;
	}

	public String getStatus(){
		return status;
	}
}
