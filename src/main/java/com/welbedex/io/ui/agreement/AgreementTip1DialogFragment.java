/*
 * First prompt about the user agreement, with its title and message chosen by the type argument,
 * TYPE_FIRST or TYPE_UPDATE. show() stores the type, URL, game key and token in the arguments, and
 * onCreateView copies them into fields for the button listeners. Confirming sends the agreement
 * through ActionCenter.toAgreeAgreement and closes the prompt. Cancelling opens
 * AgreementDetailDialogFragment with the same URL, game key and token and closes this prompt, so
 * the user sees the full text before being able to refuse.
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
import android.widget.TextView;

import com.welbedex.io.ActionCenter;
import com.welbedex.io.R;
import com.welbedex.io.data.remote.req.AgreeAgreementParams;
import com.welbedex.io.ui.common.BaseDialogFragment;

/**
 * <pre>
 *     desc   : 用户协议第一次弹窗提示
 * </pre>
 */
public class AgreementTip1DialogFragment extends BaseDialogFragment {

  private static final String TAG = "AgreementTip1";

  /**
   * Public values a caller passes as type to pick the first-time texts or the updated-agreement
   * texts.
   */
  public static final String TYPE_FIRST  = "TYPE_FIRST";
  public static final String TYPE_UPDATE = "TYPE_UPDATE";

  private static final String URL_KEY   = "url";
  private static final String TYPE_KEY  = "type";
  private static final String GAME_KEY  = "gameKey";
  private static final String TOKEN_KEY = "token";

  private TextView mTitleText;
  private TextView mContentText;

  private Button mCancelBtn;
  private Button mPositiveBtn;

  /**
   * Copied from the arguments in onCreateView so the click listeners can pass them on later.
   */
  private String url;
  private String type;
  private String gameKey;
  private String token;

  public static void show(
      Activity activity,
      String type,
      String url,
      String gameKey,
      String token) {
    FragmentManager                  fm       = activity.getFragmentManager();
    AgreementTip1DialogFragment fragment = (AgreementTip1DialogFragment) fm.findFragmentByTag(TAG);
    if (fragment == null) {
      fragment = new AgreementTip1DialogFragment();
    } else if (fragment.isAdded()) {
      // Already showing: it stays as it is.
      return;
    }

    Bundle args = new Bundle();
    args.putString(URL_KEY, url);
    args.putString(TYPE_KEY, type);
    args.putString(GAME_KEY, gameKey);
    args.putString(TOKEN_KEY, token);
    fragment.setArguments(args);

    fragment.show(fm, TAG);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final Dialog dialog = getDialog();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(false);
    // The back key is consumed and outside touches are ignored, so only the two buttons close this
    // prompt.
    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 监听返回键
        return keyCode
            == KeyEvent.KEYCODE_BACK;
      }
    });

    Bundle args = getArguments();
    url = args.getString(URL_KEY);
    type = args.getString(TYPE_KEY);
    gameKey = args.getString(GAME_KEY);
    token = args.getString(TOKEN_KEY);

    View layout = inflater.inflate(R.layout.cx_agreement_tip_1_dialog, container);

    mTitleText = layout.findViewById(R.id.title);
    mContentText = layout.findViewById(R.id.message);
    mCancelBtn = layout.findViewById(R.id.cancel);
    mPositiveBtn = layout.findViewById(R.id.positive);

    mPositiveBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AgreeAgreementParams params = new AgreeAgreementParams(getActivity(), gameKey);
        params.setToken(token);
        params.setAgreeAgreement(true);
        ActionCenter.toAgreeAgreement(params, null);
        dismiss();
      }
    });

    mCancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The detail dialog gets the same URL, game key and token, so agreeing there sends the
        // same request as the positive button here.
        AgreementDetailDialogFragment.show(getActivity(), url, gameKey, token);
        dismiss();
      }
    });

    // type must be non-null, because switching on a null String throws NullPointerException. Any
    // value other than the two constants leaves the layout's default texts.
    switch (type) {
      case TYPE_FIRST:
        initViewFirst();
        break;
      case TYPE_UPDATE:
        initViewUpdate();
        break;
    }

    return layout;
  }


  /**
   * Sets the title and message from the a1 string resources; used for TYPE_FIRST.
   */
  private void initViewFirst() {
    mTitleText.setText(R.string.cx_agreement_tip_a1_title);
    mContentText.setText(R.string.cx_agreement_tip_a1_message);
  }


  /**
   * Sets the title and message from the a2 string resources; used for TYPE_UPDATE.
   */
  private void initViewUpdate() {
    mTitleText.setText(R.string.cx_agreement_tip_a2_title);
    mContentText.setText(R.string.cx_agreement_tip_a2_message);
  }
}
