/*
 * Drives the home screen's vertical list. Row 0 is a banner, then come one row per category, an
 * optional replay-video row and an optional game-zone row at the end. getItemCount and
 * getItemViewType derive this layout from the current categories, video and gameZones fields.
 * onBindViewHolder builds a fresh inner grid or horizontal adapter for each bound row. Clicks go
 * to small listener classes that hold this adapter and read its context, categories and video
 * fields when clicked, which is why those fields are package-visible.
 */
package tutu;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.GameZoneBean;
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.model.bean.BannerInfoBean;
import com.lanvelor.platform.hgtv.model.bean.HomeCategoryBean;
import com.lanvelor.platform.hgtv.utils.AppUtils2;
import com.lanvelor.platform.hgtv.widget.BannerView;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_BANNER = 0;//banner
	private static final int TYPE_CATEGORY = 1;//分区
	private static final int TYPE_VIDEO = 2;//视频回顾
	private static final int TYPE_EXTRA = 3;
	Context context;
	List<HomeCategoryBean> categories;
	/**
	 * Number of rows before the first category (the banner); category row p maps to
	 * categories.get(p - itemTypeCount).
	 */
	private final int itemTypeCount = 1;
	private List<BannerInfoBean> banners;
	VideoBean video;
	List<GameZoneBean.GameZoneItemBean> gameZones;

	public HomeAdapter(Context context) {
		this.context = context;
		categories = new ArrayList<>();
		banners = new ArrayList<>();
	}

	public void setCategories(List<HomeCategoryBean> categories) {
		this.categories = categories;
		notifyDataSetChanged();
	}

	public void setBanners(List<BannerInfoBean> banners) {
		this.banners = banners;
		// Only the banner row is refreshed, because banners affect row 0 alone.
		notifyItemChanged(0);
	}
	
	public void setGameZones(List<GameZoneBean.GameZoneItemBean> zones) {
		// The game-area row is the last row, after the categories and the video row.
		this.gameZones = zones;
		notifyDataSetChanged();
	}

	private boolean hasGameZones() {
		// A null list and an empty list both mean no game-zone row is added.
		return gameZones != null && gameZones.size() > 0;
	}

	public void setVideo(VideoBean video) {
		this.video = video;
		notifyDataSetChanged();
	}

	public int getBannerCount(){
		return banners.size();
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh = null;
		// Category rows and the replay-video row share the same layout and holder; only their
		// binding differs.
		if(viewType == TYPE_CATEGORY || viewType == TYPE_VIDEO) {
			vh = new CategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_home_live_category, parent, false));
		}if (viewType == TYPE_BANNER) {
			View v = LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false);
			vh = new BannerHolder(v);
		}
		if (viewType == TYPE_EXTRA) {
			vh = new GameAreaHolder(LayoutInflater.from(context).inflate(R.layout.item_home_game_area, parent, false));
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		// Every category and video row gets a new two-column grid layout manager each time it is
		// bound.
		GridLayoutManager manager = new GridLayoutManager(context, 2);

		if (getItemViewType(position) == TYPE_EXTRA) {
			GameAreaAdapter gameAreaAdapter = new GameAreaAdapter(context, gameZones);
			gameAreaAdapter.setOnItemClickListener(new GameZoneLaunchListener(this));
			((GameAreaHolder) holder).recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
			((GameAreaHolder) holder).recycler.setAdapter(gameAreaAdapter);
		} else if (position == 0 && getItemViewType(position) == TYPE_BANNER) {
            if(banners.size() > 0) {
				((BannerHolder) holder).banner.setVisibility(View.VISIBLE);
				try {
					((BannerHolder) holder).banner.setBannerData(banners);
				} catch (Exception e) {
					// If the banner rejects the data, the banners are dropped and the banner is
					// hidden; returning here skips start(), so no rotation begins on that data.
					banners.clear();
					((BannerHolder) holder).banner.setVisibility(View.GONE);
					return;
				}
				((BannerHolder) holder).banner.start();
			}else{
				((BannerHolder) holder).banner.setVisibility(View.GONE);
			}
		} else if(position == categories.size() + 1 && getItemViewType(position) == TYPE_VIDEO) {
			// A null video leaves the row unbound, and an empty data list hides the container.
			if(video != null) {
				if (video.getData().size() == 0) {
					((CategoryHolder) holder).container.setVisibility(View.GONE);
				} else {
					((CategoryHolder) holder).title.setText(R.string.reback_item_name);

					final GeneralAdapter generalAdapter = new GeneralAdapter(context, video.getData());
					((CategoryHolder) holder).gridView.setLayoutManager(manager);
					((CategoryHolder) holder).gridView.setAdapter(generalAdapter);

					((CategoryHolder) holder).moreButton.setOnClickListener(new MoreLiveRebackListener(this));

					generalAdapter.setItemClickListener(new VideoClickListener2(this, generalAdapter));
				}
			}
		} else {
			// Any position not matched above is treated as a category row. The name is shortened
			// through AppUtils2.truncate with 10, and the indicator shows the hot icon only when
			// the result equals the recommend string.
			String name = AppUtils2.truncate(10, categories.get(position-itemTypeCount).getClass_name());
			if(name.equals(context.getString(R.string.recommend_item_name))) {
				((CategoryHolder) holder).indicator.setImageResource(R.drawable.hot);
			} else {
				((CategoryHolder) holder).indicator.setImageResource(R.drawable.tv);
			}
			((CategoryHolder) holder).title.setText(name);

			((CategoryHolder) holder).gridView.setLayoutManager(manager);
			final RoomAdapter roomAdapter = new RoomAdapter(categories.get(position - itemTypeCount).getRoom_info_list());
			((CategoryHolder) holder).gridView.setAdapter(roomAdapter);

			// The listener receives the row position and later subtracts 1 itself to find this
			// category.
			roomAdapter.setItemListener(new PlayerLaunchListener(this, position, roomAdapter));

			((CategoryHolder) holder).moreButton.setOnClickListener(new CategoryMoreListener(this, position));
		}
	}

	@Override
	public int getItemViewType(int position) {
		if(position == 0) return TYPE_BANNER;
		// The game-zone check comes before the video check. When there is no video row, the last
		// row has the index categories.size() + 1 that the video row would otherwise use. For
		// example, with 3 categories, no video and 2 zones the count is 5, and row 4 is the game
		// zone.
		if(hasGameZones() && position == getItemCount() - 1) return TYPE_EXTRA;
		if(position == categories.size() + 1) return TYPE_VIDEO;
		return TYPE_CATEGORY;
	}

	@Override
	public int getItemCount() {
		// Counts the banner plus one row per category, plus one when video is non-null with data,
		// plus one when game zones exist. Example: 3 categories, a video with 5 entries and 2
		// zones give 3 + 1 + 1 + 1 = 6 rows, with the banner at 0, categories at 1 to 3, the video
		// at 4 and game zones at 5.
		return ((video != null && video.getData().size() == 0)|| video == null ? categories.size() + itemTypeCount :categories.size() + itemTypeCount + 1)
				+ (hasGameZones() ? 1 : 0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class BannerHolder extends RecyclerView.ViewHolder {
		BannerView banner;
		public BannerHolder(View itemView) {
			super(itemView);
			banner = (BannerView) itemView.findViewById(R.id.bannerView);
		}
	}

	class CategoryHolder extends RecyclerView.ViewHolder {
		ImageView indicator;
		TextView title;
		RecyclerView gridView;
		TextView moreButton;
		RelativeLayout container;

		public CategoryHolder(View itemView) {
			super(itemView);
			indicator = (ImageView) itemView.findViewById(R.id.item_title_indicator);
			title = (TextView) itemView.findViewById(R.id.tv_item_home_category);
			gridView = (RecyclerView) itemView.findViewById(R.id.grid_view_item_home_category);
			moreButton = (TextView) itemView.findViewById(R.id.tv_more_live);
			container = (RelativeLayout) itemView.findViewById(R.id.homepage_recycler_item_container);
		}
	}
	
	class GameAreaHolder extends RecyclerView.ViewHolder {
		RecyclerView recycler;
		
		public GameAreaHolder(View itemView) {
			super(itemView);
			recycler = (RecyclerView) itemView.findViewById(R.id.recycler_game_area);
		}
		
	}
}
