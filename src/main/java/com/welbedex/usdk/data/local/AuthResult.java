/*
 * Holds an authorization outcome: the two-argument constructor marks success, while the
 * no-argument one leaves userId and token null and success false.
 */
package com.welbedex.usdk.data.local;

/**
 * 授权结果
 * 
 */
public class AuthResult {
	private String userId;
	private String token;
	private boolean success;
	
	public AuthResult(){
		
	}
	
	public AuthResult(String userId, String token){
		this.userId = userId;
		this.token = token;
		this.success = true;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	public boolean isSuccess() {
		return success;
	}
}
