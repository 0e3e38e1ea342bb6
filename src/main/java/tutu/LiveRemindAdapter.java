/*
 * Shows a list of anchors for live reminders; each row has an avatar, name, fan count and a
 * reminder switch that reflects the bean's isRemind flag. setAnchors swaps in a new list.
 * remindAll and cancelAllReminds flip isRemind on every current bean in place and then rebind all
 * rows, so the switches follow the model rather than holding their own state.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.model.bean.LiveRemindBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveRemindAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<LiveRemindBean> anchors;

	public LiveRemindAdapter(Context context) {
		this.context = context;
		// Starts with an empty list, so getItemCount returns 0 before any setAnchors call.
		anchors = new ArrayList<>();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createAnchorHolder is the only way holders are created here.
		bindAnchorHolder((LiveRemindHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createAnchorHolder(parent, viewType);
	}

	public void setAnchors(List<LiveRemindBean> anchors) {
		this.anchors = anchors;
		notifyDataSetChanged();
	}
	
	public void remindAll() {
		// With a null list nothing is changed, but the refresh still runs.
		if(anchors != null) for (int i = 0; i < anchors.size(); i++) anchors.get(i).isRemind = true;
		notifyDataSetChanged();
	}
	
	public void cancelAllReminds() {
		if(anchors != null) for (int i = 0; i < anchors.size(); i++) anchors.get(i).isRemind = false;
		notifyDataSetChanged();
	}
	
	public LiveRemindHolder createAnchorHolder(ViewGroup parent, int viewType) {
		return new LiveRemindHolder(LayoutInflater.from(context).inflate(R.layout.layout_live_remind_item, parent, false));
	}
	
	public void bindAnchorHolder(LiveRemindHolder holder, int position) {
		holder.nameView.setText(anchors.get(position).anchorName);
		holder.fansView.setText(anchors.get(position).fansNumber);
		holder.headerImage.setImageURI(Uri.parse(anchors.get(position).anchorImgUrl));
		// The switch is set from the model on every bind, so a recycled row never keeps the
		// previous anchor's checked state.
		holder.remindSwitch.setChecked(anchors.get(position).isRemind);
	}

	@Override
	public int getItemCount() {
		return anchors.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	class LiveRemindHolder extends RecyclerView.ViewHolder {
		DraweeImageView headerImage;
		TextView nameView;
		TextView fansView;
		SwitchCompat remindSwitch;
		
		public LiveRemindHolder(View itemView) {
			super(itemView);
			headerImage = (DraweeImageView) itemView.findViewById(R.id.remind_anchor_header);
			nameView = (TextView) itemView.findViewById(R.id.remind_anchor_name);
			fansView = (TextView) itemView.findViewById(R.id.remind_fans_number);
			remindSwitch = (SwitchCompat) itemView.findViewById(R.id.remind_switch);
		}
	}
}
