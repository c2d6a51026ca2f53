/*
 * Common parameters plus a token, which stays null until setToken is called.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class LogoutParams extends CommonParams {
  private String token;

  public LogoutParams(Context context, String gamekey) {
    super(context, gamekey);
  }

  public void setToken(String token) {
    this.token = token;
  }
}
