/*
 * Adapts a list of feedback replies to a list view, with a fixed developer prompt always placed at
 * row 0. Developer replies use the left layout and all others use the right layout, chosen by
 * getItemViewType. getView builds each row's view once, then caches it by position in lmap and
 * reuses it on later calls, ignoring the recycled view it is passed.
 */
package com.valvolor.fifty_yin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvolor.util.MyDB;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MyMoreActivity_FeedbackAdapter extends BaseAdapter{
	public String TAG = "MyMoreActivity_FeedbackAdapter";
	
	private List<Reply> mList;
	private Context mContext;
	/**
	 * Holds one built view per position for the adapter's whole life. Rows are refreshed by
	 * building a new adapter, not by updating this cache.
	 */
	private HashMap<Integer,View> lmap;
	private ViewHolder holder = null;
	

    @SuppressLint("UseSparseArrays")
	public MyMoreActivity_FeedbackAdapter(Context mContext,List<Reply> mList)
    {
    	List<Reply> nowReplayList = new ArrayList<Reply>();
    	// The prompt has a created_at of 0, so getView hides its time label.
    	Reply mReplay = new Reply("请输入您的反馈意见,技术团队会尽快回复您.","dev_reply","dev_reply",0);
    	nowReplayList.add(mReplay);
    	for (Reply nowReplay : mList) {
			nowReplayList.add(nowReplay);
		}
        this.mContext = mContext;
        this.mList = nowReplayList;
        lmap = new HashMap<Integer,View>();
    }

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returns 0 when the reply type is a suffix of "dev_reply", such as "dev_reply" itself,
		// and 1 otherwise.
		return "dev_reply".endsWith(mList.get(position).type)?0:1;
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(int position, View mView, ViewGroup parent) {
		// The first request for a position inflates its layout and caches it. Later requests reuse
		// that view and its holder, so a position keeps the layout chosen the first time.
		if (lmap.get(position)==null) {
			holder  = new ViewHolder();
			int type = getItemViewType(position);
			switch (type) {
			case 0:
				mView = LayoutInflater.from(mContext).inflate(R.layout.more_feedback_list_left, null);
				break;
			case 1:
				mView = LayoutInflater.from(mContext).inflate(R.layout.more_feedback_list_right, null);
				break;
			}
			holder.IVhead = (ImageView) mView.findViewById(R.id.more_feedback_list_img);
			holder.reply_item = (TextView) mView.findViewById(R.id.more_feedback_list_text);
			holder.TVtime = (TextView) mView.findViewById(R.id.more_feedback_list_time);
			mView.setTag(holder);
			lmap.put(position, mView);			
		}else{
			mView = lmap.get(position);
			holder = (ViewHolder) mView.getTag();
		}
		Reply mReply = mList.get(position);
		if("dev_reply".endsWith(mReply.type))
			holder.reply_item.setText(mReply.content);
		else{
			holder.reply_item.setText(mReply.content);
			// User rows show the shared head bitmap only when one is loaded. Otherwise the
			// layout's own image stays.
			if (MyDB.publicBMhead!=null) {
				holder.IVhead.setImageBitmap(MyDB.publicBMhead);
			}
		}
		// A zero timestamp hides the time label. Otherwise created_at is read as epoch
		// milliseconds and shown as month/day hour:minute, padded with spaces.
		if (mReply.created_at==0) {
			holder.TVtime.setVisibility(View.GONE);
		}else{
			SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm");
			Date date = new Date(mReply.created_at);
			holder.TVtime.setText("  "+format.format(date)+"  ");
		}
		
		return mView;
	}

	
	class ViewHolder
	{
		private ImageView IVhead;
		private TextView reply_item,TVtime;
	}
}
