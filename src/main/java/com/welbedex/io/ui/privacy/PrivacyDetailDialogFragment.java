/*
 * Shows the privacy page in a WebView dialog, reusing the agreement detail layout with the privacy
 * title set. show() stores the URL in the arguments and the callback in a static field, and
 * onCreateView loads the page. Confirming dismisses the dialog and then calls onAgreed. Cancelling
 * opens PrivacyTip2DialogFragment over it without closing this dialog.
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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.welbedex.io.R;
import com.welbedex.io.ui.common.BaseDialogFragment;

/**
 * <pre>
 *     desc   : 隐私详情 弹窗
 * </pre>
 */
public class PrivacyDetailDialogFragment extends BaseDialogFragment {

  /**
   * Package-visible so that PrivacyTip1DialogFragment can find and dismiss a showing instance.
   */
  static final        String   TAG          = "PrivacyDetail";
  private static final String   URL_KEY     = "url";
  /**
   * Static, so it outlives the fragment instance, and it is overwritten by each show() call that
   * passes the already-showing check. It may stay null, in which case confirming only dismisses.
   */
  private static       Callback mCallback   = null;

  public static void show(
      Activity activity,
      String url,
      Callback callback) {
    FragmentManager                  fm       = activity.getFragmentManager();
    PrivacyDetailDialogFragment fragment = (PrivacyDetailDialogFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new PrivacyDetailDialogFragment();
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

    Window window = dialog.getWindow();
    // The background is skipped when the dialog has no window.
    if (window != null) {
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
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

    View layout = inflater.inflate(R.layout.cx_agreement_detail_dialog, container);

    TextView title_tv = layout.findViewById(R.id.title);
    WebView wb_content = layout.findViewById(R.id.content_wb);
    final Button btn_cancel = layout.findViewById(R.id.cancel);
    Button btn_positive = layout.findViewById(R.id.positive);

    title_tv.setText(R.string.cx_privacy_title);
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PrivacyTip2DialogFragment.show(getActivity());
      }
    });
    btn_positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed first and the callback runs after, so onAgreed is called with
        // this dialog already closing.
        dismiss();

        if (mCallback != null) {
          mCallback.onAgreed();
        }
      }
    });

    // No cache mode is set here, so the WebView's default caching applies.
    wb_content.loadUrl(url);

    return layout;
  }
}
