package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.home.life.DesireDetails;
import com.gardedex.home.life.OnLineDetailsActivity;
import com.gardedex.home.life.WeekendDetail;
import com.gardedex.home.psychology.ConsultDetails;
import com.gardedex.home.rights.AskDetail;
import com.gardedex.home.rights.WagesDetail;

import java.io.Serializable;

/**
 * Opens the detail screen that matches Publish's selected tab for a tapped row of consultList. The
 * tabs are checked in a fixed order (desire, week, loan, psychology, baoche, wage), and the first
 * selected one wins; if none is selected, the tap does nothing. Three branches send an id string
 * and three send the whole element.
 */
class PublishItemClickListener implements AdapterView.OnItemClickListener {

    final Publish publish;

    PublishItemClickListener(Publish publish){
        this.publish = publish;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (publish.desireTab.isSelected()) {
            Intent intent = new Intent(publish, DesireDetails.class);
            // Rows sit one ahead of consultList, so position 3 opens element 2; desireTab sends
            // the avatar field directly as "d_Id".
            intent.putExtra("d_Id", publish.consultList.get(position - 1).avatar);
            publish.startActivity(intent);
            publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else if (publish.weekTab.isSelected()) {
            Intent intent = new Intent(publish, WeekendDetail.class);
            // The element must implement Serializable, or this cast throws ClassCastException
            // before any screen opens.
            intent.putExtra("detail", (Serializable) (publish.consultList.get(position - 1)));
            publish.startActivity(intent);
            publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else if (publish.loanTab.isSelected()) {
            Intent intent = new Intent(publish, AskDetail.class);
            // loanTab and psychologyTab read the same value through getAvatar, sending it as
            // "Aid_Id" to AskDetail and as "C_Id" to ConsultDetails.
            intent.putExtra("Aid_Id", publish.consultList.get(position - 1).getAvatar());
            publish.startActivity(intent);
            publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else if (publish.psychologyTab.isSelected()) {
            Intent intent = new Intent(publish, ConsultDetails.class);
            intent.putExtra("C_Id", publish.consultList.get(position - 1).getAvatar());
            publish.startActivity(intent);
            publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else if (publish.baocheTab.isSelected()) {
            Intent intent = new Intent(publish, OnLineDetailsActivity.class);
            // baocheTab and wageTab reuse the "detail" key and the same cast, for
            // OnLineDetailsActivity and WagesDetail.
            intent.putExtra("detail", (Serializable) (publish.consultList.get(position - 1)));
            publish.startActivity(intent);
            publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
        else if (publish.wageTab.isSelected()) {
            Intent intent = new Intent(publish, WagesDetail.class);
            intent.putExtra("detail", (Serializable) (publish.consultList.get(position - 1)));
            publish.startActivity(intent);
            publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
