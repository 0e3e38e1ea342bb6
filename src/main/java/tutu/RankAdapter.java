/*
 * Shows a ranking as a header row followed by one row per RankItem, so adapter position p shows
 * ranks[p - 1]. Positions 1 to 3 use the top-three layout with a medal icon. Later positions use a
 * layout with a zero-padded rank number. Scores of 10000 or more are shortened to a count of
 * ten-thousands followed by the 万 unit.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.tcp.result.RankItem;

import java.text.DecimalFormat;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TOP_THREE = 1;
    private static final int TYPE_NORMAL = 2;


    /**
     * The ranking in order: index 0 is first place and is shown at adapter position 1.
     */
    private List<RankItem> ranks;
    private Context context;

    public RankAdapter(List<RankItem> ranks, Context context) {
        this.ranks = ranks;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.rank_describe, parent, false);
        } else if (viewType == TYPE_TOP_THREE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_rank_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.player_rank_item_footer, parent, false);
        }
        // All three layouts share one holder type. Fields whose ids a layout lacks stay null, and
        // binding never touches them for that row type.
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder viewHolder = (RankViewHolder) holder;
        // The header at position 0 gets no data.
        if (getItemViewType(position) == TYPE_TOP_THREE) {
            viewHolder.avatar.setImageURI(Uri.parse(ranks.get(position - 1).avatarUrl));
            viewHolder.contribution.setText(formatContribution(ranks.get(position - 1).score));
            viewHolder.nickName.setText("" + ranks.get(position - 1).nickname);
            // The medal index is zero-based: position 1 gives gold, 2 silver and 3 copper.
            viewHolder.rankIcon.setImageResource(rankIconRes(position - 1));
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            viewHolder.avatar.setImageURI(Uri.parse(ranks.get(position - 1).avatarUrl));
            viewHolder.contribution.setText(formatContribution(ranks.get(position - 1).score));
            viewHolder.nickName.setText("" + ranks.get(position - 1).nickname);

            // The rank number is the adapter position itself, which equals the one-based place
            // because of the header; e.g. position 4 shows "04" for ranks[3].
            viewHolder.rankNumber.setText(formatRank(position));
        }
    }

    /**
     * Values below 10000, negatives included, print as they are. Exact multiples of 10000 print
     * without a decimal, e.g. 30000 gives "3万". Any other value gets one decimal, e.g. 25000 gives
     * "2.5万" and 12345 gives "1.2万".
     */
    private String formatContribution(int contribution) {
        if (contribution < 10000) {
            return String.valueOf(contribution);
        } else {
            if (contribution % 10000 == 0) return (contribution / 10000) + "万";
            else {
                DecimalFormat format = new DecimalFormat("0.0");
                // Float division keeps the fraction that integer division would drop.
                return format.format(contribution / 10000.0f) + "万";
            }
        }
    }

    private String formatRank(int position) {
        // Pads one-digit ranks to two digits: 4 becomes "04", while 12 stays "12".
        return position < 10 ? "0" + position : "" + position;
    }

    private int rankIconRes(int position) {
        int resId;
        switch (position) {
            case 0: resId = R.drawable.gold; break;
            case 1: resId = R.drawable.silver; break;
            case 2: resId = R.drawable.copper; break;
            // Any other index gets resource id 0, which sets no drawable.
            default: resId = 0;
        }
        return resId;
    }

    @Override
    public int getItemViewType(int position) {
        // The literals 0, 1 and 2 match TYPE_HEADER, TYPE_TOP_THREE and TYPE_NORMAL.
        return position == 0 ? 0 : position > 0 && position < 4 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // Plus one for the header, so an empty list still shows the header row.
        return ranks.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class RankViewHolder extends RecyclerView.ViewHolder {
        public ImageView rankIcon;
        public ImageView avatar;
        public TextView nickName;
        public TextView contribution;

        public TextView rankNumber;


        public RankViewHolder(View v) {
            super(v);
            rankIcon = (ImageView) v.findViewById(R.id.user_rank_icon);
            avatar = (ImageView) v.findViewById(R.id.user_head_icon);
            nickName = (TextView) v.findViewById(R.id.user_nick_name);
            contribution = (TextView) v.findViewById(R.id.user_contribution);
            rankNumber = (TextView) v.findViewById(R.id.rank_number);
        }


    }
}
