/*
 * Builds the branch landing screen: it inflates life_branch, sets the title, and wires two
 * buttons. The registration button goes to BranchRegClickListener and the consultation button to
 * BranchNotOpenClickListener, each given this activity.
 */
package com.gardedex.home.life;

import android.os.Bundle;
import android.widget.Button;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

public class BranchActivity extends BaseActivity {
    private Button regButton;
    private Button consultButton;

    // 视图初始化
    private void initView() {
        bindViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView and the findViewById lookups below, so those lookups
        // resolve against life_branch.
        setContentView(R.layout.life_branch);
        initView();
        initTitleBar("e支部");
        // 支部登记
        regButton = (Button) findViewById(R.id.branch_reg);
        // 支部咨询
        consultButton = (Button) findViewById(R.id.branch_consult);
        regButton.setOnClickListener(new BranchRegClickListener(this));
        consultButton.setOnClickListener(new BranchNotOpenClickListener(this));
    }
}
