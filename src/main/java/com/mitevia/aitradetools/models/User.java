/*
 * Gson fills all eight fields from the server's snake_case keys. Every field is a string, dates
 * and ids included, and only getters exist, so a User is not changed after parsing.
 */
package com.mitevia.aitradetools.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user as the admin sees it. Serializable, so it travels as the "user" extra.
 */
public class User implements Serializable {

	@SerializedName("user_id")
	private String userId;

	@SerializedName("user_name")
	private String userName;

	@SerializedName("user_email")
	private String userEmail;

	@SerializedName("user_mobile")
	private String userMobile;

	@SerializedName("user_location")
	private String userLocation;

	@SerializedName("user_type")
	private String userType;

	/**
	 * The server's "doe" key holds the expiry date; UserAdapter shows it after the user type.
	 */
	@SerializedName("doe")
	private String dateOfExpire;

	@SerializedName("android_id")
	private String androidId;

	public String getUserId(){
		return userId;
	}

	public String getUserName(){
		return userName;
	}

	public String getUserEmail(){
		return userEmail;
	}

	public String getUserMobile(){
		return userMobile;
	}

	public String getUserLocation(){
		return userLocation;
	}

	public String getUserType(){
		return userType;
	}

	public String getDateOfExpire(){
		return dateOfExpire;
	}

	public String getAndroidId(){
		return androidId;
	}
}
