/*
 * Shows the seven-day block that contains a given day number in a RecyclerView, labelling each
 * cell with its day and coloring days up to and including today differently from later days. The
 * constructor computes the block once; each bind reads the list and todayIndex.
 */
package tutu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import java.util.ArrayList;
import java.util.List;

public class DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<Integer> dayNumbers;
	private int todayIndex = 0;
    private Context context;
	public DaysAdapter(int today, Context context) {
	    this.context = context;
		initDays(today);
	}
	private void initDays(int today) {
	    dayNumbers = new ArrayList<>();
	    // today is 1-based: today 9 gives todayIndex 1 and start 8, so cells show days 8 to 14
	    // with the second as today. For today 0, Java's remainder gives todayIndex -1 while start
	    // is 1, so every cell counts as later than today.
	    todayIndex = (today - 1) % 7;
	    int start = ((today - 1)/7) * 7 + 1;
	    for (int i=0; i<7; ++i) {
	        dayNumbers.add(start);
	        start++;
	    }
    }
	

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View view = inflater.inflate(R.layout.days_item, viewGroup, false);
		DayViewHolder dayViewHolder = new DayViewHolder(view);
		return dayViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
		dayViewHolder.dayText.setText("第" + String.valueOf(dayNumbers.get(i)) + "天");
		// Earlier days and today share sign_bg_color; only later days get
		// background_subscribe_selected.
		if(i >= todayIndex) {
		    if(i == todayIndex) {
		    	dayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.sign_bg_color));
		    } else {
		    	dayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.background_subscribe_selected));
		    }
		} else {
		    dayViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.sign_bg_color));
		}
	}

	@Override
	public int getItemCount() {
		return dayNumbers.size();
	}

	public class DayViewHolder extends RecyclerView.ViewHolder {

		private TextView dayText;

		public DayViewHolder(View itemView) {
			super(itemView);

			dayText = (TextView) itemView.findViewById(R.id.days_num);
		}

	}

	@Override
	public long getItemId(int i) {
		return i;
	}

}
