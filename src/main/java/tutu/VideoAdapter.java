/*
 * Shows a list of videos in the vertical item layout that RoomAdapter2 also uses, one reusable row
 * per video with the cover image, title and formatted audience count. The public hasMore flag is
 * recomputed by the constructor, setVideos and appendVideos. It is true when the list or batch
 * just given holds at least pageSize (10) entries.
 */
package tutu;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.http.bean.VideoBean;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.widget.DraweeImageView;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

	private Context context;
	private List<VideoBean.VideoDataBean> videos;
	private LayoutInflater inflater;
	public boolean hasMore = false;
	private int pageSize = 10;

	public VideoAdapter(Context context, List<VideoBean.VideoDataBean> videos) {
		this.context = context;
		this.videos = videos;
		this.inflater =LayoutInflater.from(this.context);
		if(videos.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
	}
	
	public List<VideoBean.VideoDataBean> getVideos(){
		return this.videos;
	}
	
	public void setVideos(List<VideoBean.VideoDataBean> videos){
		// Only the reference is replaced, and the previous list object is left as it was, unlike
		// in RoomAdapter2.setRooms.
		this.videos = videos;
		if(videos.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
		this.notifyDataSetChanged();
	}
	
	public void appendVideos(List<VideoBean.VideoDataBean> videos) {
		this.videos.addAll(videos);
		// Judged from the appended batch only: appending 10 videos gives true and appending 3
		// gives false, whatever the total.
		if(videos.size() < pageSize){
			hasMore = false;
		}else{
			hasMore = true;
		}
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, not the video bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder videoViewHolder = null;
		// A row is inflated only when there is no view to reuse. Its holder is kept as the view's
		// tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_general_vertical_item, null);
			videoViewHolder = new VideoViewHolder((DraweeImageView)convertView.findViewById(R.id.img_item_general), ((TextView)convertView.findViewById(R.id.tv_item_general)), ((TextView)convertView.findViewById(R.id.tv_master_name)), ((TextView)convertView.findViewById(R.id.tv_num_audience)));
			convertView.setTag(videoViewHolder);
		}else{
			videoViewHolder = (VideoViewHolder) convertView.getTag();
		}
		// A reused row loads an image only when the cover URL differs from the one stored as the
		// image view's tag. The cover URL must not be null, because equals is called on it.
		if(!videos.get(position).getCover_image_url().equals(videoViewHolder.imageView.getTag())){
			videoViewHolder.imageView.setImageURI(Uri.parse(videos.get(position).getCover_image_url()));
			videoViewHolder.imageView.setTag(videos.get(position).getCover_image_url());
		}
		videoViewHolder.titleView.setText(videos.get(position).getTitle());
		// Always set to empty, because videos have no master name to put in the shared layout's
		// field.
		videoViewHolder.masterView.setText("");
		videoViewHolder.audienceView.setText(InputUtils.formatCount(videos.get(position).getAudience_count()));	
		return convertView;
	}
	
	class VideoViewHolder {
		protected DraweeImageView imageView;
		protected TextView titleView;
		protected TextView masterView;
		protected TextView audienceView;

		public VideoViewHolder(DraweeImageView imageView, TextView titleView, TextView masterView, TextView audienceView) {
			this.imageView = imageView;
			this.titleView = titleView;
			this.masterView = masterView;
			this.audienceView = audienceView;
		}
	}

}
