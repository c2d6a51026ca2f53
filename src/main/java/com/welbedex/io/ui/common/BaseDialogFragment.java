package com.welbedex.io.ui.common;

import android.app.DialogFragment;

/**
 * Base of the library's dialogs.
 */
public class BaseDialogFragment extends DialogFragment {
}
