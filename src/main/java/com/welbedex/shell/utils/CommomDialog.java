/*
 * Confirmation dialog whose content, title and button labels are stored in fields by the
 * constructors and chainable setters, then copied into the dialog_commom layout when onCreate
 * runs. A click on either button reports the choice to an optional OnCloseListener; only the
 * cancel button also dismisses the dialog.
 */
package com.welbedex.shell.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welbedex.shell.R;

/**
 *通用dialog
 */

public class CommomDialog extends Dialog implements View.OnClickListener {
    private String content;// 显示的内容
    private OnCloseListener listener;
    private Context mContext;
    private TextView submitTxt,cancelTxt,contentTxt,titleTxt;//控件
    private String title,positiveName,negativeName;//自定义文字

    public CommomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public CommomDialog(Context context,  int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    /**
     * Only this constructor sets the listener, so dialogs built with the others ignore submit
     * clicks and close on cancel alone.
     */
    public CommomDialog(Context context,  int themeResId, String content,OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommomDialog( Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * Setters only take effect if called before the dialog is first shown, since onCreate reads
     * the fields once.
     */
    public  CommomDialog setTitle(String title){
        this.title=title;
        return this;
    }

    public CommomDialog setPositiveButton(String name){
        this.positiveName=name;
        return this;
    }

    public CommomDialog setNegativeButton(String name){
        this.negativeName=name;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Touches outside do not close it, though the back key still can unless the dialog was
        // built non-cancelable.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){
        contentTxt=findViewById(R.id.content);
        titleTxt=findViewById(R.id.title);
        submitTxt=findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt=findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        // Content is set unconditionally; null content shows empty text.
        contentTxt.setText(content);

        // Empty or null labels and title keep the text the layout defines.
        if (!TextUtils.isEmpty(positiveName)){
            submitTxt.setText(positiveName);
        }

        if(!TextUtils.isEmpty(negativeName)){
            cancelTxt.setText(negativeName);
        }

        if(!TextUtils.isEmpty(title)){
            titleTxt.setText(title);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit) {
            // Submit leaves the dialog open; the listener must dismiss it, for example through the
            // dialog argument.
            if (listener != null) {
                listener.onClick(this, true);
            }
        } else if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            // Dismissal comes after the listener, so the listener still sees a showing dialog.
            this.dismiss();
        }
    }
}
