package com.welbedex.shell;

import android.app.Activity;

/**
 * Base of the shell's activities.
 */
public class BaseActivity extends Activity {
}
