/*
 * Click handler for the express number query: it rejects an empty number with a toast and
 * otherwise hands off to ExpressNum.submitExpress.
 */
package com.gardedex.my;

import android.view.View;
import android.widget.Toast;

class ExpressQueryListener implements View.OnClickListener {
    ExpressQueryListener(ExpressNum expressNum) {
        this.expressNum = expressNum;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is rejected, so input made only of spaces counts as a
        // number and is submitted.
        if("".equals(expressNum.expressNumInput.getText().toString())){/* 判断是否输入快递单号*/
            Toast.makeText(expressNum, "请填写快递单号", Toast.LENGTH_SHORT).show();/* 若用户没有输入快递单号，则弹出提示*/
        }else{
        	expressNum.submitExpress();/* 若用户输入了快递单号，则提交 */
        }
        return;
    }

	final ExpressNum expressNum;
}
