/*
 * Gson target for the message list answer: the entries under "messages" and the answer's "status"
 * string.
 */
package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageResponse{

	@SerializedName("messages")
	private List<Message> messages;

	@SerializedName("status")
	private String status;

	public List<Message> getMessages(){
		return messages;
	}

	public String getStatus(){
		return status;
	}
}
