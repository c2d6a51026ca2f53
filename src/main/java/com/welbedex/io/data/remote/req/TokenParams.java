/*
 * Common parameters with one extra token field, left null until setToken runs.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class TokenParams extends CommonParams {
  private String token;

  public TokenParams(Context context, String gamekey) {
    super(context, gamekey);
  }

  public void setToken(String token) {
    this.token = token;
  }
}
