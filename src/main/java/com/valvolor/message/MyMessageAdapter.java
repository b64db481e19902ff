/*
 * Binds the notice list to the rows of a ListView. Each row shows the title, content and time of
 * the item at the same position, and recycled row views are reused through a ViewHolder stored as
 * the view tag.
 */
package com.valvolor.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvolor.fifty_yin.R;

import java.util.ArrayList;

/**
 * 历史收到的最新的早道通知
 */
public class MyMessageAdapter extends BaseAdapter {

	public ArrayList<MyMessageObject_zaodaoM> mMyMessageObject_zaodaoMlist;

	public Context mContext;

	public LayoutInflater mLayoutInflater;

	public MyMessageAdapter(
			ArrayList<MyMessageObject_zaodaoM> mMyMessageObject_zaodaoMlist,
			Context mContext) {
		super();
		this.mMyMessageObject_zaodaoMlist = mMyMessageObject_zaodaoMlist;
		this.mContext = mContext;
		this.mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The list must not be null; MyMessageActivity_zaodaoM passes the one from
		// getMessageZaodao.
		return mMyMessageObject_zaodaoMlist.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyMessageObject_zaodaoMlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View myView, ViewGroup parent) {
		// A holder is allocated on every call but is replaced by the tagged one when the row is
		// recycled.
		ViewHolder mViewHolder = new ViewHolder();
		if (myView == null) {
			// Inflated with no parent, so the row is not attached here; the ListView adds it.
			myView = mLayoutInflater.inflate(
					R.layout.message_layout_zaodao_list, null);
			mViewHolder.TVtitle = (TextView) myView
					.findViewById(R.id.message_layout_zaodao_list_title);
			mViewHolder.TVcontent = (TextView) myView
					.findViewById(R.id.message_layout_zaodao_list_content);
			mViewHolder.TVtime = (TextView) myView
					.findViewById(R.id.message_layout_zaodao_list_time);
			myView.setTag(mViewHolder);
		} else {
			// A recycled row already carries its holder, so the view lookups are skipped.
			mViewHolder = (ViewHolder) myView.getTag();
		}
		String title = mMyMessageObject_zaodaoMlist.get(position).gettitle();
		String content = mMyMessageObject_zaodaoMlist.get(position).getcontent();
		String time = mMyMessageObject_zaodaoMlist.get(position).getretime();
		mViewHolder.TVtitle.setText(title);
		mViewHolder.TVcontent.setText(content);
		mViewHolder.TVtime.setText(time);
		return myView;
	}

	private class ViewHolder {
		private TextView TVtitle, TVcontent, TVtime;
	}
}
