/*
 * Reuses AddExAct's list screen to remove papers from a class: the constructor fills in the
 * removal wording, load fetches pages through HttpClient.getMyNotInRank for rankId, and submit
 * posts the selected ids to removeExamFromRank. Instead of closing after a removal, the list
 * reloads, and it reloads again whenever the screen restarts, for example after returning from the
 * AddExAct screen opened by the menu's add item.
 */
package com.quavomex.study.ui.organization;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.quavomex.study.R;
import com.quavomex.study.bean.viewmodel.IdListViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;

/**
 * The class's papers (班级试卷管理): AddExAct's list and ticks over the papers in the class, removing the
 * ticked ones; the add action opens AddExAct, and the list reloads on return.
 */
public class EditExAct extends AddExAct {

    public EditExAct() {
        // verb and question hold the removal wording for the action and its confirmation.
        verb = "移除";
        question = "确认从班级移除吗?";
    }

    public static void start(Context context, boolean flag, int rankId) {
        // The extras use AddExAct's keys, since this screen runs on AddExAct's code.
        context.startActivity(new Intent(context, EditExAct.class)
                .putExtra("AddExAct.Key.Flag", flag).putExtra("AddExAct.Key.rankId", rankId));
    }

    @Override
    void load(int page, ResponseCallback<String> callback) {
        HttpClient.getMyNotInRank(this, rankId, page, callback);
    }

    @Override
    void submit(IdListViewModel model, ResponseCallback<String> callback) {
        HttpClient.removeExamFromRank(this, model, callback);
    }

    @Override
    void done() {
        // After a removal the list reloads so the removed papers disappear.
        listRefresh.autoRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from AddExAct reloads the list so papers added there appear.
        listRefresh.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens AddExAct with flag true for the same class; the call still falls through to super
        // so other items keep their handling.
        if (item.getItemId() == R.id.action_add_add) AddExAct.start(this, true, rankId);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getTitleText() {
        return "班级试卷管理";
    }
}
