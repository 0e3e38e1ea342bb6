/*
 * Shows game zones as a row of RecyclerView cells each a quarter of the parent's width, with an
 * icon loaded from its URL and a class name. Taps go through GameAreaClickListener to the
 * OnItemClickListener set with setOnItemClickListener, which receives the clicked view and the
 * holder's adapter position at click time. The list passed to the constructor is kept by
 * reference.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.GameZoneBean;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class GameAreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Package-visible so GameAreaClickListener can read it at click time; while it is null, taps
	 * are ignored.
	 */
	OnItemClickListener listener = null;
	private Context context;
	private List<GameZoneBean.GameZoneItemBean> areas;

	public GameAreaAdapter(Context context, List<GameZoneBean.GameZoneItemBean> areas) {
		this.context = context;
		this.areas = areas;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View view = inflater.inflate(R.layout.layout_item_game_area, viewGroup, false);

		// Each cell takes the parent's full measured height and a quarter of its width: a
		// 1080-wide parent gives 270-wide cells, four across. Both values are 0 if the parent has
		// not been measured yet.
		int height = viewGroup.getMeasuredHeight();// 高度
		int width = viewGroup.getMeasuredWidth();
		int item_width = width / 4;

		view.setLayoutParams(new RecyclerView.LayoutParams(item_width, height));

		GameAreaViewHolder gameAreaViewHolder = new GameAreaViewHolder(view);
		return gameAreaViewHolder;
	}

	/**
	 * A new click listener is created on each bind; it keeps the holder rather than i, so a
	 * recycled holder reports its current position.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		((GameAreaViewHolder) viewHolder).icon.setImageURI(Uri.parse(areas.get(i).getGame_icon()));
		((GameAreaViewHolder) viewHolder).name.setText(areas.get(i).getClass_name());
		((GameAreaViewHolder) viewHolder).icon.getRootView()
				.setOnClickListener(new GameAreaClickListener(this, viewHolder));
	}

	@Override
	public int getItemCount() {
		return areas.size();
	}

	class GameAreaViewHolder extends RecyclerView.ViewHolder {

		private DraweeImageView icon;
		private TextView name;

		public GameAreaViewHolder(View itemView) {
			super(itemView);

			icon = (DraweeImageView) itemView.findViewById(R.id.image_game_area);
			name = (TextView) itemView.findViewById(R.id.tv_game_area);
		}

	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
}
