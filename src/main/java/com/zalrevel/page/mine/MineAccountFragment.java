package com.zalrevel.page.mine;

import framework.BaseActivity;

/**
 * 我的账户
 */
public class MineAccountFragment extends BaseActivity {
}
