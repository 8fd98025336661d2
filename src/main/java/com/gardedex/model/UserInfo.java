/*
 * Serializable user profile: a loggedIn flag plus public string fields for identity, contact,
 * session token and personal details. Each string field has a getter and a setter, while loggedIn
 * has only a setter and is read from the public field. Nothing here validates or formats values.
 */
package com.gardedex.model;

import java.io.Serializable;

/**
 * 用户基本信息类
 *
 */
public class UserInfo implements Serializable {
	//此用户是否为验证通过的
	public boolean loggedIn;
	
	//账号
	public String userId;
	//用户名
	public String userName;
	//此用户的手机信息
	public String phone;
	// 邮箱
	public String email;
	/**
	 * token is an ordinary non-transient field, so it is written out whenever a UserInfo is
	 * serialized.
	 */
	public String token;
	// 性别
	public String gender;
	// 生日
	public String birthday;
	// 城市
	public String city;
	// 省份
	public String province;
	// 地址
	public String address;
	// 昵称
	public String nickname;
	// 邮编
	public String zipcode;
	// 头像
	public String avatar;
	public String getNickname() {
		return this.nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	/**
	 * The parameter is named logonFlag; false is also the field's starting value.
	 */
	public void setLoggedIn(boolean logonFlag) {
		this.loggedIn = logonFlag;
	}
	
	public String getAvatar() {
		return this.avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	
	public String getGender() {
		return this.gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}
	
	/**
	 * birthday is plain text; no date parsing happens here.
	 */
	public String getBirthday() {
		return this.birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	public String getProvince() {
		return this.province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
	
	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getZipcode() {
		return this.zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	/**
	 * userId and userName are separate strings; nothing keeps them in step.
	 */
	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getToken() {
		return this.token;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
}
