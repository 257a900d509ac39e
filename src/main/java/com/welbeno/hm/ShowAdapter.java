package com.welbeno.hm;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

/**
 * List rows for the game detail page: one picture each from the assets folder named by setPath.
 */
public class ShowAdapter extends BaseAdapter {

	String path;
	/**
	 * Starts empty, so getCount is 0 until setPath has listed a folder.
	 */
	String[] files = new String[0];

	Activity  context=null;
	public ShowAdapter(Activity _context) {
		context=_context;
	}

	public void setPath(String _path) {
		path = _path;
		// If listing fails, the stack trace is printed and files keeps its earlier list.
		try {
			files = context.getAssets().list(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return files.length;
	}

	@Override
	public String getItem(int position) {
		return files[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; the image is set on every call, so a reused row shows
		// the picture for its new position.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.show_page_cell, parent, false);
		}
		ImageView iv = (ImageView) convertView.findViewById(R.id.show_page_cell_img_1);
		ImageLoader.getInstance().displayImage("assets://" + path + "/" + getItem(position), iv);
		return convertView;
	}
}
