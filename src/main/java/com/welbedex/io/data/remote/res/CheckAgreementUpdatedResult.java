/*
 * Reads two agreement flags from a nested data object. When data is absent, the
 * NullPointerException is printed and false is returned, so a missing payload reads as not updated
 * and not agreed.
 */
package com.welbedex.io.data.remote.res;

public class CheckAgreementUpdatedResult extends CommonResult{
  private Data data;

  public boolean isAgreementUpdated() {
    try {
      return data.agreement_update;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return false;
    }
  }

  public boolean hasAgreeAgreement() {
    try {
      return data.has_agree_agreement;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return false;
    }
  }

  private static class Data {
    private boolean agreement_update;

    private boolean has_agree_agreement;

  }
}
