/*
 * Common device parameters plus a token and an agreement flag, which stay null and false until
 * their setters run.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class AgreeAgreementParams extends CommonParams {
  private String token;
  private boolean agree_agreement;

  public AgreeAgreementParams(Context context, String gamekey) {
    super(context, gamekey);
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setAgreeAgreement(boolean agreeAgreement) {
    this.agree_agreement = agreeAgreement;
  }
}
