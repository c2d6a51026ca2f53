/*
 * Second privacy prompt, opened from the privacy detail dialog's cancel button. It reuses the
 * second agreement tip layout with a privacy message and can only be closed. It takes no arguments
 * and keeps no callback, so closing it never reports agreement, and the detail dialog stays open
 * beneath it.
 */
package com.welbedex.io.ui.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welbedex.io.R;
import com.welbedex.io.ui.common.BaseDialogFragment;

/**
 * <pre>
 *     desc   : 隐私第二次弹窗提示
 * </pre>
 */
public class PrivacyTip2DialogFragment extends BaseDialogFragment {

  /**
   * Package-visible like the other privacy tags; show() uses it to return early when an instance
   * is already added.
   */
  static final String TAG = "PrivacyTip2";

  public static void show(
      Activity activity) {
    FragmentManager               fm       = activity.getFragmentManager();
    PrivacyTip2DialogFragment fragment = (PrivacyTip2DialogFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new PrivacyTip2DialogFragment();
    } else if (fragment.isAdded()) {
      // Already showing: it stays as it is.
      return;
    }

    fragment.show(fm, TAG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Dialog dialog = getDialog();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The back key is consumed and outside touches are ignored, so the close button is the only
    // way to leave.
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 监听返回键
        return keyCode
            == KeyEvent.KEYCODE_BACK;
      }
    });

    View layout = inflater.inflate(R.layout.cx_agreement_tip_2_dialog, container);

    TextView message_tv = layout.findViewById(R.id.message);
    Button btn_close = layout.findViewById(R.id.close);

    // Only the message is replaced; the title and button keep the text the shared layout gives
    // AgreementTip2DialogFragment.
    message_tv.setText(R.string.cx_privacy_tip_c_message);
    btn_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });

    return layout;
  }
}
