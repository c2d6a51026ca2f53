/*
 * Notified by the privacy dialogs once the user accepts the privacy terms.
 */
package com.welbedex.io.ui.privacy;

public interface Callback {

  void onAgreed();
}
