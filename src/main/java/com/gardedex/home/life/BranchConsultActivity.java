package com.gardedex.home.life;

import com.gardedex.home.BaseActivity;

/**
 * 支部咨询
 */
public class BranchConsultActivity extends BaseActivity{
}
