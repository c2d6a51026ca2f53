/*
 * Base result holding an int code and a message, exposed only through getters.
 */
package com.welbedex.io.data.remote.res;

public class CommonResult {
  private int code;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  private String message;
}
