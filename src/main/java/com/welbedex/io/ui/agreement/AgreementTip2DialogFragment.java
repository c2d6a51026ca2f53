/*
 * Second agreement prompt, opened from the detail dialog's cancel button. It takes no arguments
 * and has a single close button that only dismisses it. Like the other dialogs it ignores back and
 * outside touches, so the close button is the only way out, after which the detail dialog beneath
 * is visible again.
 */
package com.welbedex.io.ui.agreement;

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

import com.welbedex.io.R;
import com.welbedex.io.ui.common.BaseDialogFragment;

/**
 * <pre>
 *     desc   : 用户协议第二次弹窗提示
 * </pre>
 */
public class AgreementTip2DialogFragment extends BaseDialogFragment {

  /**
   * This fixed tag lets show() find an instance that is already added and return without adding
   * another.
   */
  private static final String TAG = "AgreementTip2";

  public static void show(
      Activity activity) {
    FragmentManager                  fm       = activity.getFragmentManager();
    AgreementTip2DialogFragment fragment = (AgreementTip2DialogFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new AgreementTip2DialogFragment();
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
    // Outside touches, and the back key consumed by the listener below, both leave the dialog
    // open.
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

    Button btn_close = layout.findViewById(R.id.close);

    btn_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismisses only this dialog; no agreement state is changed here.
        dismiss();
      }
    });

    return layout;
  }
}
