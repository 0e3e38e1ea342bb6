/*
 * Adapter for a fixed row of seven reward values, with a leading run of them marked as selected.
 * The constructor takes a running count and builds the values and selectedIndex from it.
 * onBindViewHolder then selects and colours each cell by comparing its position with
 * selectedIndex.
 */
package tutu;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import java.util.ArrayList;
import java.util.List;

public class SturnipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Integer> sturnipValues;
    // items up to and including this position are shown as selected
    private int selectedIndex = 0;
    private Context context;

    public SturnipAdapter(int sturnipNumber, Context context) {
        this.context = context;
        initItems(sturnipNumber);
    }

    private void initItems(int sturnipNumber) {
        sturnipValues = new ArrayList<Integer>();
        // Maps the count onto a 7-cell cycle: 3 gives 2 (cells 0 to 2 selected), 7 gives 6 (all
        // seven), and 8 gives 0 (only the first). A count of 0 gives -1 in Java, so nothing is
        // selected.
        selectedIndex = (sturnipNumber - 1) % 7;
        // Counts below 8, including zero and negative counts, get rising values ending in 300.
        // From 8 on, every cycle uses six 150s followed by 300.
        if (sturnipNumber < 8) {
            sturnipValues.add(100);
            sturnipValues.add(110);
            sturnipValues.add(120);
            sturnipValues.add(130);
            sturnipValues.add(140);
            sturnipValues.add(150);
            sturnipValues.add(300);
        } else {
            for (int i = 0; i < 7; i++) {
                if (i == 6) {
                    sturnipValues.add(300);
                } else {
                    sturnipValues.add(150);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sturnip_item, viewGroup, false);
        return new SturnipHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SturnipHolder sturnipHolder = (SturnipHolder) holder;
        // Concatenation turns the Integer into its decimal text; passing the Integer alone would
        // unbox it into setText(int), which treats the number as a resource id.
        sturnipHolder.numberText.setText(sturnipValues.get(position) + "");
        // Equivalent to position <= selectedIndex.
        if (position < selectedIndex || position == selectedIndex) {
            sturnipHolder.icon.setSelected(true);
            sturnipHolder.numberText.setTextColor(context.getResources().getColor(R.color.sign_bg_color));
        } else {
            sturnipHolder.icon.setSelected(false);
            sturnipHolder.numberText.setTextColor(context.getResources().getColor(R.color.background_subscribe_selected));
        }
    }

    @Override
    public int getItemCount() {
        return sturnipValues.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, and the values list is built once in the constructor, so each id
        // keeps pointing at the same cell.
        return position;
    }

    public class SturnipHolder extends RecyclerView.ViewHolder {
        private TextView numberText;
        private ImageView icon;

        public SturnipHolder(View itemView) {
            super(itemView);
            numberText = (TextView) itemView.findViewById(R.id.sturnip_num);
            icon = (ImageView) itemView.findViewById(R.id.iv_sturnip);
        }
    }
}
