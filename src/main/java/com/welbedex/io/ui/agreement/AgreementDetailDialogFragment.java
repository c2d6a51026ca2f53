/*
 * Shows the user agreement page in a WebView inside a dialog that can be left only through its two
 * buttons. show() passes the URL, game key and token through the arguments bundle, and
 * onCreateView reads them back, loads the page and wires the buttons. Confirming builds an
 * AgreeAgreementParams, hands it to ActionCenter.toAgreeAgreement and dismisses. Cancelling opens
 * AgreementTip2DialogFragment on top and leaves this dialog in place.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.welbedex.io.ActionCenter;
import com.welbedex.io.R;
import com.welbedex.io.data.remote.req.AgreeAgreementParams;
import com.welbedex.io.ui.common.BaseDialogFragment;

/**
 * <pre>
 *     desc   : 用户协议详情 弹窗
 * </pre>
 */
public class AgreementDetailDialogFragment extends BaseDialogFragment {

  /**
   * show() looks up an existing instance by this tag, so it can reuse it instead of stacking a
   * second copy.
   */
  private static final String TAG       = "AgreementDetail";
  private static final String URL_KEY   = "url";
  private static final String GAME_KEY  = "gameKey";
  private static final String TOKEN_KEY = "token";

  /**
   * Filled from the arguments in onCreateView and read later by the confirm button's listener.
   */
  private String gameKey;
  private String token;

  /**
   * Opens the agreement detail dialog, unless the instance registered under the tag is already
   * showing. The strings are stored only in the arguments bundle and read back when the view is
   * created.
   */
  public static void show(
      Activity activity,
      String url,
      String gameKey,
      String token) {
    FragmentManager                  fm       = activity.getFragmentManager();
    AgreementDetailDialogFragment fragment = (AgreementDetailDialogFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new AgreementDetailDialogFragment();
    } else if (fragment.isAdded()) {
      // Already showing: it stays as it is.
      return;
    }

    Bundle args = new Bundle();
    args.putString(URL_KEY, url);
    args.putString(GAME_KEY, gameKey);
    args.putString(TOKEN_KEY, token);
    fragment.setArguments(args);

    fragment.show(fm, TAG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Dialog dialog = getDialog();
    // A transparent window background lets the layout's own shape show instead of the default
    // dialog frame.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // This works here because the dialog's content view has not been set yet, and a window feature
    // must be requested before any content is added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(false);
    // Returning true for the back key consumes both its down and up events. With outside touches
    // also ignored, only a button can close the dialog.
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
    gameKey = args.getString(GAME_KEY);
    token = args.getString(TOKEN_KEY);

    View layout = inflater.inflate(R.layout.cx_agreement_detail_dialog, container);

    WebView wb_content = layout.findViewById(R.id.content_wb);
    Button btn_cancel = layout.findViewById(R.id.cancel);
    Button btn_positive = layout.findViewById(R.id.positive);

    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This dialog is not dismissed, so the tip appears over it and the agreement is still
        // there when the tip closes.
        AgreementTip2DialogFragment.show(getActivity());
      }
    });
    btn_positive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AgreeAgreementParams params = new AgreeAgreementParams(getActivity(), gameKey);
        params.setToken(token);
        params.setAgreeAgreement(true);
        // Null is passed as the second argument, and the dialog dismisses at once without waiting
        // for any result.
        ActionCenter.toAgreeAgreement(params, null);
        dismiss();
      }
    });

    // LOAD_NO_CACHE makes each load fetch the page from the network rather than from a cached
    // copy.
    wb_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    wb_content.loadUrl(url);

    return layout;
  }
}
