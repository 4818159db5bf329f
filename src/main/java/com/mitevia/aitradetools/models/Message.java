package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

/**
 * One admin message: its text, its type (sent as "status") and when it was sent.
 */
public class Message {

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	@SerializedName("date_of_message")
	private String dateOfMessage;

	public String getMessage(){
		return message;
	}

	public String getStatus(){
		return status;
	}

	public String getDateOfMessage(){
		return dateOfMessage;
	}
}
