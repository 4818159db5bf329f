/*
 * Gson target for the user list answer: the users under "users", plus the server's "message" and
 * "status" strings.
 */
package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserResponse{

	@SerializedName("users")
	private List<User> users;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private String status;

	public List<User> getUsers(){
		return users;
	}

	public String getMessage(){
		return message;
	}

	public String getStatus(){
		return status;
	}
}
