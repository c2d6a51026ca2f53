/*
 * Exposes login results from a nested data object: uid, account, password, token and an extra map.
 * Each getter returns null when data is missing and prints the NullPointerException. A null result
 * can therefore mean either no data or an absent field.
 */
package com.welbedex.io.data.remote.res;

import java.util.Map;

public class ThirdLoginResult extends CommonResult {

  private Data data;

  /**
   * bind_phone has no getter, so it is never read through this class.
   */
  private static class Data {
    private String uid;

    private String game_account;

    private String game_pw;

    private String bind_phone;

    private String token;

    private Map<String,String> third_login_ext;

  }

  public String getUid() {
    try {
      return data.uid;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }

  public String getAccount() {
    try {
      return data.game_account;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }

  public String getPassword() {
    try {
      return data.game_pw;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }

  public String getToken() {
    try {
      return data.token;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }

  public Map<String, String> getThirdLoginExt() {
    try {
      return data.third_login_ext;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }
}
