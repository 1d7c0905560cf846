package com.miderix.modle.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Root of BaseActivity: a FragmentActivity, so screens can use getSupportFragmentManager() and
 * serve as the lifecycle owner of their requests.
 */
public class RxActivity extends FragmentActivity {
}
