/*
 * Drives a RecyclerView of missions in which rows 0 and 3 are section titles and every other row
 * is one server task. initMissions turns the first ten server tasks into a missions list whose
 * index equals the adapter position, with blank entries at 0 and 3. Taps go to
 * MissionClickListener, which calls back into signIn or claimMission. Their HTTP callbacks call
 * markReceived, which replaces that row's entry and redraws the list. showTasks and refresh reload
 * state from the server, and showSignDialog builds the sign-in result dialog.
 */
package tutu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.activity.HGApplicaiton;
import com.lanvelor.platform.hgtv.http.bean.Mission;
import com.lanvelor.platform.hgtv.http.bean.MissionListBean;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.widget.CommonDialog;
import com.lanvelor.platform.hgtv.widget.MutiProgress;
import com.lanvelor.platform.hgtv.widget.ProgresDaysView;
import com.lanvelor.platform.hgtv.widget.ProgresSturnipView;

import java.util.ArrayList;
import java.util.List;

public class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType: 0 marks the title rows at positions 0 and 3, and 1
     * marks every other row.
     */
    private static final int VIEW_TYPE_DAILY_TITLE = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Mission states as they come from the server's task list and as onBindViewHolder reads them;
     * MissionClickListener tests the same raw values 1 and 2.
     */
    private static final int STATE_RECEIVED = 3;
    private static final int STATE_IN_PROGRESS = 1;
    private static final int STATE_CLAIMABLE = 2;

    /**
     * Indexed by adapter position, not by task index: entry n describes row n. The blank Missions
     * at 0 and 3 are never read, because those rows bind as titles.
     */
    private List<Mission> missions = new ArrayList<>();
    /**
     * Server task list. initMissions reads indices 0 to 9, so a list with fewer than ten entries
     * makes construction throw IndexOutOfBoundsException.
     */
    private List<MissionListBean.DataEntity> tasks;

    /**
     * Sends the sign-in, claim and refresh requests. It is created in the constructor after
     * initMissions, which only needs tasks.
     */
    private HttpApi missionRepository;
    /**
     * Package-private so the listener and callback classes can show toasts and start activities
     * with it. Some of them cast it to Activity or BaseActivity, so those paths need an activity
     * context.
     */
    Context context;

    public MissionAdapter(List<MissionListBean.DataEntity> list, Context context) {
        this.tasks = list;
        this.context = context;
        initMissions();
        missionRepository = HttpApiFactory.create(this.context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 0 gets the title layout and any other type gets the mission row layout. Passing
        // false leaves attaching the view to RecyclerView.
        if (viewType == VIEW_TYPE_DAILY_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_title, parent, false);
            holder = new TitleHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_item, parent, false);
            holder = new MissionHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        // Holders are kept out of the recycle pool. The received branch below changes the text
        // color and background, and no branch sets them back, so a reused holder would carry that
        // look to another row.
        rawHolder.setIsRecyclable(false);
        // Title rows only set their heading. The cast matches getItemViewType, which gives
        // positions 0 and 3 a TitleHolder.
        if (position == 0) {
            TitleHolder holder = (TitleHolder) rawHolder;
            holder.titleView.setText(context.getString(R.string.mission_title_daily_misson));
        } else if (position == 3) {
            TitleHolder holder = (TitleHolder) rawHolder;
            holder.titleView.setText(context.getString(R.string.mission_title_fish_mission));
        } else {
            MissionHolder holder = (MissionHolder) rawHolder;
            // The state is read at bind time and captured by the click listener below, so a tap
            // acts on the state shown until the next notifyDataSetChanged.
            int state = missions.get(position).state;
            if (state == STATE_IN_PROGRESS) {
                holder.actionButton.setText("去完成");
                // Row 1 is the sign-in row and gets its own in-progress label. Row 11 shows the
                // claim label with the received colors while still in progress.
                if (position == 1) {
                    holder.actionButton.setText("签到领取");
                }
                if (position == 11) {
                    holder.actionButton.setText("领取");
                    holder.actionButton.setTextColor(context.getResources().getColor(R.color.text_white_base));
                    holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.btn_get_mission_shape_received));
                }
            } else if (state == STATE_CLAIMABLE) {
                holder.actionButton.setText("领取");
            } else if (state == STATE_RECEIVED) {
                holder.actionButton.setText("已领取");
                holder.actionButton.setTextColor(context.getResources().getColor(R.color.text_white_base));
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.btn_get_mission_shape_received));
            }
            // nameId and describe are string resource ids and iconId is a drawable id. The blank
            // entries hold 0, so rows 0 and 3 must never reach this branch.
            holder.nameView.setText(context.getString(missions.get(position).nameId));
            holder.describeView.setText(context.getString(missions.get(position).describe));
            holder.iconView.setImageResource(missions.get(position).iconId);

            // Each bind creates a new listener that carries this row's state, position and holder.
            holder.actionButton.setOnClickListener(new MissionClickListener(this, state, position, holder));
        }
    }

    @Override
    public int getItemCount() {
        // Two title rows plus one row per task. The count equals the twelve entries of missions
        // only when tasks holds exactly ten entries, for example 10 + 2 = 12.
        return tasks.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onBindViewHolder, which casts these two positions to TitleHolder and
        // every other position to MissionHolder.
        if (position == 0 || position == 3) {
            return VIEW_TYPE_DAILY_TITLE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * 初始化各个任务
     */
    public void initMissions() {
        // Only appends and never clears, so any caller after the constructor must clear missions
        // first, as showTasks does. The blank at index 0 keeps list index equal to row position.
        missions.add(new Mission(0, 0, 0, 0, 0));//占空置

        //每日任务0
        missions.add(new Mission(tasks.get(0).getState(), tasks.get(0).getTask_id(), R.string.mission_sign_item, R.string.mission_sign_describe, R.drawable.rw_qiandao));
        // Rows 1 and 2 take tasks 0 and 1, so for these rows the task index is the position minus
        // 1.
        missions.add(new Mission(tasks.get(1).getState(), tasks.get(1).getTask_id(), R.string.mission_share_item, R.string.mission_share_describe, R.drawable.re_fenxiang));

        // Blank entry for the second title row, which shifts every later task by two positions.
        missions.add(new Mission(0, 0, 0, 0, 0));//占空置
        //我的任务4
        missions.add(new Mission(tasks.get(2).getState(), tasks.get(2).getTask_id(), R.string.mission_sendbean_item, R.string.mission_sendbean_describe, R.drawable.rw_songdou));
        missions.add(new Mission(tasks.get(3).getState(), tasks.get(3).getTask_id(), R.string.mission_setImg_item, R.string.mission_setImg_describe, R.drawable.rw_touxiang));
        missions.add(new Mission(tasks.get(4).getState(), tasks.get(4).getTask_id(), R.string.mission_setnick_item, R.string.mission_setnick_describe, R.drawable.rw_nicheng));
        missions.add(new Mission(tasks.get(5).getState(), tasks.get(5).getTask_id(), R.string.mission_watch_achor_item, R.string.mission_watch_achor_describe, R.drawable.rw_guangkan));
        missions.add(new Mission(tasks.get(6).getState(), tasks.get(6).getTask_id(), R.string.mission_follow_achor_item, R.string.mission_follow_achor_describe, R.drawable.rw_guangzhu));
        missions.add(new Mission(tasks.get(7).getState(), tasks.get(7).getTask_id(), R.string.mission_sendbean_to_achor_item, R.string.mission_sendbean_to_achor_describe, R.drawable.rw_songli));
        missions.add(new Mission(tasks.get(8).getState(), tasks.get(8).getTask_id(), R.string.mission_invite_download_item, R.string.mission_invite_download_describe, R.drawable.rw_yaoqing));
        missions.add(new Mission(tasks.get(9).getState(), tasks.get(9).getTask_id(), R.string.mission_finish_allmisson_item, R.string.mission_finish_allmission_describe, R.drawable.rw_wancheng));
    }

    /**
     * 签到
     */

    final void signIn() {
        // The current login token goes with the request. The reply reaches SignResultCallback,
        // which shows the dialog and marks row 1 received.
        String userToken = HGApplicaiton.getLoginTcpResult().token;
        missionRepository.editRequest(userToken, new SignResultCallback(this));

    }

    /**
     * day drives the three progress widgets, num is today's reward, rday is the days still needed
     * for the extra reward and tnum is the running total. SignResultCallback passes them in this
     * order, which differs from the order in which it reads them.
     */
    final void showSignDialog(Context context, int day, int num, int rday, int tnum) {
        // Builds the dialog on the context argument, not on the context field.
        CommonDialog dialog = new CommonDialog(context);
        dialog.setContentView(R.layout.show_pregress_dialog);

        ProgresSturnipView sturnipView = (ProgresSturnipView) dialog.findViewById(R.id.sturnip_view);
        MutiProgress mutiProgress = (MutiProgress) dialog.findViewById(R.id.muti_progress);
        ProgresDaysView progressDayView = (ProgresDaysView) dialog.findViewById(R.id.progress_day_view);
        TextView title1 = (TextView) dialog.findViewById(R.id.title1);
        TextView title2 = (TextView) dialog.findViewById(R.id.title2);
        TextView bottomTV = (TextView) dialog.findViewById(R.id.bottom_tv);
        TextView dialogShareBtn = (TextView) dialog.findViewById(R.id.share_btn);
        ImageView imgDialogCloseBtn = ((ImageView) dialog.findViewById(R.id.daily_sign_close));
        // Html.fromHtml turns each font tag into a colored span. The numbers are concatenated
        // straight into the markup.
        title1.setText(Html.fromHtml("<font color=\"#ffffff\">签到累计获得</font><font color=\"#ffd200\">" + tnum + "</font><font color=\"#ffffff\">白萝卜</font>"));
        title2.setText(Html.fromHtml("<font color=\"#ffffff\">今日已领取</font><font color=\"#ffd200\">" + num + "</font><font color=\"#ffffff\">白萝卜，</font><font color=\"#ffffff\">还差</font><font color=\"#ffd200\">" + rday + "</font><font color=\"#ffffff\">天获得额外奖励</font>"));

        bottomTV.setText(Html.fromHtml("<font color=\"#919191\">每天分享签到记录可获得额外</font><font color=\"#ff3838\">50</font><font color=\"#919191\">白萝卜</font>"));

        // The same day count feeds all three widgets, so they show the same progress.
        progressDayView.setDays(day);
        mutiProgress.setProgress(day);
        sturnipView.setSturnips(day);

        // The share button opens the share dialog and then dismisses this one. The close image
        // only dismisses.
        dialogShareBtn.setOnClickListener(new ShareDialogClickListener(this, dialog));
        imgDialogCloseBtn.setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
    }

    final void claimMission(int position) {//领取新手任务奖励
        String userToken = HGApplicaiton.getLoginTcpResult().token;
        // Sends the task_id of this row's Mission. FreshHandResultCallback keeps the position, so
        // a success marks the same row received.
        missionRepository.postRequest(userToken, missions.get(position).task_id, new FreshHandResultCallback(this, position));
    }

    final void markReceived(int position) {
        // Positions map back to tasks as in initMissions: row 1 to task 0, row 2 to task 1, and
        // row 4 to task 2 up to row 11 to task 9. Each new entry repeats the original with state
        // 3. Positions 0, 3 and anything outside 1 to 11 change nothing, but the list is still
        // redrawn.
        switch (position) {
            case 1:
                missions.set(1,
                        new Mission(3, tasks.get(0).getTask_id(), R.string.mission_sign_item, R.string.mission_sign_describe, R.drawable.rw_qiandao));
                break;
            case 2:
                missions.set(2,
                        new Mission(3, tasks.get(1).getTask_id(), R.string.mission_share_item, R.string.mission_share_describe, R.drawable.re_fenxiang));
                break;
            case 4:
                missions.set(4,
                        new Mission(3, tasks.get(2).getTask_id(), R.string.mission_sendbean_item, R.string.mission_sendbean_describe, R.drawable.rw_songdou));
                break;
            case 5:
                missions.set(5,
                        new Mission(3, tasks.get(3).getTask_id(), R.string.mission_setImg_item, R.string.mission_setImg_describe, R.drawable.rw_touxiang));
                break;
            case 6:
                missions.set(6,
                        new Mission(3, tasks.get(4).getTask_id(), R.string.mission_setnick_item, R.string.mission_setnick_describe, R.drawable.rw_nicheng));
                break;
            case 7:
                missions.set(7,
                        new Mission(3, tasks.get(5).getTask_id(), R.string.mission_watch_achor_item, R.string.mission_watch_achor_describe, R.drawable.rw_guangkan));
                break;
            case 8:
                missions.set(8,
                        new Mission(3, tasks.get(6).getTask_id(), R.string.mission_follow_achor_item, R.string.mission_follow_achor_describe, R.drawable.rw_guangzhu));
                break;
            case 9:
                missions.set(9,
                        new Mission(3, tasks.get(7).getTask_id(), R.string.mission_sendbean_to_achor_item, R.string.mission_sendbean_to_achor_describe, R.drawable.rw_songli));
                break;
            case 10:
                missions.set(10,
                        new Mission(3, tasks.get(8).getTask_id(), R.string.mission_invite_download_item, R.string.mission_invite_download_describe, R.drawable.rw_yaoqing));
                break;
            case 11:
                missions.set(11,
                        new Mission(3, tasks.get(9).getTask_id(), R.string.mission_finish_allmisson_item, R.string.mission_finish_allmission_describe, R.drawable.rw_wancheng));
                break;
        }
        // Rebinds every row, which also rebuilds each click listener with the new state.
        notifyDataSetChanged();
    }

    /**
     * Asks the server for the task states again; MissionRefreshCallback shows them.
     */
    public void refresh() {
        missionRepository.deleteRequest(HGApplicaiton.getLoginTcpResult().token, new MissionRefreshCallback(this));
    }

    /**
     * Rebuilds the rows from a new task list (the first ten tasks, as MissionListCallback keeps).
     */
    final void showTasks(List<MissionListBean.DataEntity> list) {
        // A longer list is cut to its first ten entries, and the sublist is copied so the adapter
        // does not keep a view backed by the caller's list. A list shorter than ten still makes
        // initMissions throw.
        tasks = list.size() > 10 ? new ArrayList<MissionListBean.DataEntity>(list.subList(0, 10)) : list;
        // Clearing first matters because initMissions only appends.
        missions.clear();
        initMissions();
        notifyDataSetChanged();
    }

    public void markInviteDownloaded() {
        // Sets row 10 (task 8) to state 2, so the next bind shows the claim label and a tap goes
        // to claimMission.
        missions.set(10, new Mission(2, tasks.get(8).getTask_id(), R.string.mission_invite_download_item, R.string.mission_invite_download_describe, R.drawable.rw_yaoqing));
        notifyDataSetChanged();
    }

    /**
     * Shows the consecutive sign-in days and the reward for the next day's sign-in, at a width of
     * 262 dp converted to pixels by AppUtils2.dpToPx.
     */
    private void showSignedDialog(int sign_days, int reward_num) {
        CommonDialog dialog = new CommonDialog(context);
        dialog.setContentView(R.layout.dialog_sign);

        TextView tv_sign_days = (TextView) dialog.findViewById(R.id.sign_days);
        TextView tv_sign_tm = (TextView) dialog.findViewById(R.id.sign_tm);
        TextView sign_close = (TextView) dialog.findViewById(R.id.sign_close);

        tv_sign_days.setText("已连续签到" + sign_days + "天");
        tv_sign_tm.setText(Html.fromHtml("明日签到将获取<font color=\"#ff3838\">" + reward_num + "</font>白萝卜"));

        sign_close.setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.showWithWidth(AppUtils2.dpToPx(context, 262.0F));
    }


    /**
     * Views of one mission row: the icon, the name, the description, and the action text that
     * serves as the row's button.
     */
    public class MissionHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView describeView;
        TextView actionButton;

        public MissionHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.mission_icon);
            nameView = (TextView) itemView.findViewById(R.id.mission_item_name);
            describeView = (TextView) itemView.findViewById(R.id.mission_describe);
            actionButton = (TextView) itemView.findViewById(R.id.btn_receive);
        }
    }

    /**
     * View of a section heading row, used at positions 0 and 3.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.mission_title);
        }
    }
}
