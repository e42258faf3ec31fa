/*
 * A SubjectSelectPopup fixed to the UserConfig.UType_ORG type, whose constructor passes the
 * activity, the view and the click listener unchanged to the superclass.
 */
package com.quavomex.study.ui.start;

import android.app.Activity;
import android.view.View;

import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.study.ex.SubjectSelectPopup;

public class OrgHolder extends SubjectSelectPopup {
    public OrgHolder(Activity activity, View v, ItemClickListener clickListener) {
        super(activity, v, UserConfig.UType_ORG, clickListener);
    }
}
