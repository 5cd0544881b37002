/*
 * Plain user record whose private fields are reached through accessors. The empty constructor
 * leaves everything unset. The three-argument one sets the name, password and type, leaving id at
 * 0 and cellphone and portrait null until they are set.
 */
package com.syvezo.user.model;

public class UserInfo {
	private int id;
	private String userName;
	private String userPwd;
	private String userType;
	private String cellphone;
	private String portrait;

	public UserInfo() {
	}

	public UserInfo(String userName, String userPwd, String userType) {
		this.userName = userName;
		this.userPwd = userPwd;
		this.userType = userType;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}
}
