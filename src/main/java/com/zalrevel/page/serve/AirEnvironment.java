package com.zalrevel.page.serve;

import framework.BaseActivity;

/**
 * 空气环境
 */
public class AirEnvironment extends BaseActivity {
}
