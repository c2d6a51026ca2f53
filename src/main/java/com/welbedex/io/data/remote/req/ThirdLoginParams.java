/*
 * Login parameters for a channel: the constructor fixes game_key and the int channel, while the
 * channel uid and token stay null until their setters are called.
 */
package com.welbedex.io.data.remote.req;

import android.content.Context;

public class ThirdLoginParams extends CommonParams {

  private String game_key;
  private int channel;
  private String channel_uid;
  private String channel_token;

  public ThirdLoginParams(Context context, String gamekey,int channel) {
    super(context, gamekey);
    this.game_key = gamekey;
    this.channel = channel;
  }

  public void setChannelUid(String channel_uid) {
    this.channel_uid = channel_uid;
  }

  public void setChannelToken(String channel_token) {
    this.channel_token = channel_token;
  }
}
