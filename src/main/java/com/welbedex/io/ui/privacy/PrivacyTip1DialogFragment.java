/*
 * First privacy prompt. Confirming dismisses it and calls the stored Callback's onAgreed, while
 * cancelling swaps it for PrivacyDetailDialogFragment with the same URL and callback. show() first
 * dismisses any privacy detail dialog already registered, so the two are not shown together, then
 * stores the callback in a static field and the URL in the arguments. It reuses the agreement tip
 * layout and replaces its title, message and cancel text.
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
 *     desc   : 隐私第一次弹窗提示
 * </pre>
 */
public class PrivacyTip1DialogFragment extends BaseDialogFragment {

  static final String TAG = "PrivacyTip1";

  private static final String   URL_KEY   = "url";
  /**
   * Static and set by show(), then handed on to the detail dialog when the user cancels. If it is
   * null, confirming only dismisses.
   */
  private static       Callback mCallback = null;

  public static void show(
      Activity activity,
      String url,
      Callback callback) {
    FragmentManager fm = activity.getFragmentManager();
    PrivacyDetailDialogFragment dialogDetail = (PrivacyDetailDialogFragment)
        fm.findFragmentByTag(PrivacyDetailDialogFragment.TAG);
    // This dismissal runs before the already-showing check, so any detail dialog is closed even
    // when this prompt is already up.
    if (dialogDetail != null) {
      dialogDetail.dismiss();
    }
    PrivacyTip1DialogFragment fragment = (PrivacyTip1DialogFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new PrivacyTip1DialogFragment();
    } else if (fragment.isAdded()) {
      // Already showing: it stays as it is.
      return;
    }

    mCallback = callback;

    Bundle args = new Bundle();
    args.putString(URL_KEY, url);
    fragment.setArguments(args);

    fragment.show(fm, TAG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Dialog dialog = getDialog();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(false);
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 监听返回键
        return keyCode
            == KeyEvent.KEYCODE_BACK;
      }
    });

    Bundle args = getArguments();
    final String url = args.getString(URL_KEY);

    View layout = inflater.inflate(R.layout.cx_agreement_tip_1_dialog, container);

    TextView title_tv = layout.findViewById(R.id.title);
    TextView message_tv = layout.findViewById(R.id.message);
    Button btn_cancel = layout.findViewById(R.id.cancel);
    Button btn_positive = layout.findViewById(R.id.positive);

    title_tv.setText(R.string.cx_privacy_title);
    message_tv.setText(R.string.cx_privacy_tip_message);
    // The cancel text is replaced from resources, since the layout is shared with
    // AgreementTip1DialogFragment.
    btn_cancel.setText(R.string.cx_privacy_tip_cancel_btn);
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The detail dialog is opened with this class's static callback, so agreeing there
        // triggers the same onAgreed.
        PrivacyDetailDialogFragment.show(getActivity(), url, mCallback);
        dismiss();
      }
    });
    btn_positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();

        if (mCallback != null) {
          mCallback.onAgreed();
        }
      }
    });

    return layout;
  }
}
