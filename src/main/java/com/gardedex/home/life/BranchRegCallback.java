/*
 * Records the label picked in a picker into BranchRegActivity, storing it in whichever value field
 * matches the activity's current picking flag.
 */
package com.gardedex.home.life;

import com.gardedex.model.PickerItem;
import com.gardedex.util.PickerSelectionListener;

class BranchRegCallback implements PickerSelectionListener {

    final BranchRegActivity activity;

    BranchRegCallback(BranchRegActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onSelected(PickerItem item) {
        // Flags are tested in the order identity, stratum, situation, unitEmpAttr, so the first
        // true one wins; if none is set, only selectedLabel changes.
        activity.selectedLabel = item.getLabel();
        if (activity.pickingIdentity) {
            activity.identityValue = activity.selectedLabel;
        } else if (activity.pickingStratum) {
            activity.stratumValue = activity.selectedLabel;
        } else if (activity.pickingSituation) {
            activity.situationValue = activity.selectedLabel;
        } else if (activity.pickingUnitEmpAttr) {
            activity.unitEmpAttrValue = activity.selectedLabel;
        }
    }

}
