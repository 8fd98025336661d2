/*
 * Handles taps on the psychology list while it holds shop-detail records. Which of the two tab
 * buttons is selected decides the screen that opens: an article screen with one id extra, or a
 * test screen with twelve extras read from the tapped record. Both paths open the new screen with
 * the same right-to-left slide.
 */
package com.gardedex.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.psychology.ArticleDetails;
import com.gardedex.home.psychology.TestGuidance;
import com.gardedex.model.ShopDetail;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final Psychology psychology;

    ArticleItemClickListener(Psychology psychology) {
        this.psychology = psychology;
    }

    @Override
    public void onItemClick(AdapterView main, View view, int position, long index) {
        // Selection state picks the target. If neither button is selected, the tap does nothing.
        if (psychology.articleButton.isSelected()) {
            Intent intent = new Intent(psychology, ArticleDetails.class);
            // The list position is one ahead of the articles index, so a tap at position 1 reads
            // articles.get(0). Position must therefore be at least 1.
            intent.putExtra("Ar_Id", ((ShopDetail) psychology.articles.get(position - 1)).getOwnerPhone());
            psychology.startActivity(intent);
            psychology.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (psychology.testButton.isSelected()) {
            Intent intent = new Intent(psychology, TestGuidance.class);
            intent.putExtra("P_Title", ((ShopDetail) psychology.articles.get(position - 1)).getShopIntro());
            intent.putExtra("P_Guidance", ((ShopDetail) psychology.articles.get(position - 1)).getShopCategory());
            intent.putExtra("P_ImageName", ((ShopDetail) psychology.articles.get(position - 1)).getShopNotice());
            intent.putExtra("P_Id", ((ShopDetail) psychology.articles.get(position - 1)).getShopRating());
            intent.putExtra("P_Result1", ((ShopDetail) psychology.articles.get(position - 1)).getShopCity());
            intent.putExtra("P_Result2", ((ShopDetail) psychology.articles.get(position - 1)).getShopStreet());
            intent.putExtra("P_Result3", ((ShopDetail) psychology.articles.get(position - 1)).getShopZip());
            intent.putExtra("P_Result4", ((ShopDetail) psychology.articles.get(position - 1)).getLicenseNo());

            // The four score extras line up by number with the four result extras above, so a test
            // screen reads result N together with score N.
            intent.putExtra("P_ResultScore1", ((ShopDetail) psychology.articles.get(position - 1)).getLicenseImage());
            intent.putExtra("P_ResultScore2", ((ShopDetail) psychology.articles.get(position - 1)).getTaxNo());
            intent.putExtra("P_ResultScore3", ((ShopDetail) psychology.articles.get(position - 1)).getBankName());
            intent.putExtra("P_ResultScore4", ((ShopDetail) psychology.articles.get(position - 1)).getBankAccount());

            psychology.startActivity(intent);
            // overridePendingTransition must follow startActivity to apply to this switch.
            psychology.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
