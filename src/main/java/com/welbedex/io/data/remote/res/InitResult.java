/*
 * Reads init data from a nested data object, catching the NullPointerException raised when data or
 * its agreement settings are absent and returning a fallback value.
 */
package com.welbedex.io.data.remote.res;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class InitResult extends CommonResult {

  private Data data;

  private static class Data {
    private Map<String, String> game_diy_param;

    private GameAgreementSettings game_agreement_settings;

    private static class GameAgreementSettings {
      private boolean show;
      @SerializedName("default")
      private boolean default_check;
      private String text_url;
      private String html_url;
      private String text_oss_key;
      private String html_oss_key;
    }
  }

  /**
   * Returns null both when data is missing and when the map itself is absent.
   */
  public Map<String, String> getGameDiyParam() {
    try {
      return data.game_diy_param;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return null;
    }
  }

  public boolean shouldShowGameAgreement() {
    try {
      return data.game_agreement_settings.show;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return false;
    }
  }

  /**
   * Falls back to an empty string only when data or the settings are missing; a present settings
   * object with no html_url still returns null.
   */
  public String getGameAgreementHtmlUrl() {
    try {
      return data.game_agreement_settings.html_url;
    } catch (NullPointerException e) {
      e.printStackTrace();
      return "";
    }
  }
}
