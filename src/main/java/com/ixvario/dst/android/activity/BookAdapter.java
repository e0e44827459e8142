/*
 * Binds the chapter list to download_list_item rows, each showing the chapter name, a progress bar
 * and either a download or a delete button. A row's state comes from the progress map when that
 * map has an entry, and otherwise from whether DownLoadService.getAudioFile exists. Clicks pass
 * the work to MainActivity and set the map entry at once, and updateView redraws only the visible
 * row for that chapter, so setListView must be called before any update.
 */
package com.ixvario.dst.android.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvario.dst.android.R;
import com.ixvario.dst.android.core.DownLoadService;
import com.ixvario.dst.android.entity.AudioEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 章节列表：每行显示章节名、下载进度、下载与删除按钮
 */
public class BookAdapter extends BaseAdapter {
	private final List<AudioEntity> listsBook;
	private final MainActivity activity;
	private ListView listView;
	/**
	 * 下载进度：-1未下载，0到99下载中或排队，100已下载
	 */
	private final Map<AudioEntity, Integer> progress = new HashMap<AudioEntity, Integer>();

	public BookAdapter(List<AudioEntity> listsBook, MainActivity activity) {
		this.listsBook = listsBook;
		this.activity = activity;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public int getCount() {
		return listsBook.size();
	}

	public Object getItem(int position) {
		return listsBook.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.download_list_item, parent, false);
		}
		final AudioEntity audio = listsBook.get(position);
		// Keys are AudioEntity instances, which do not override equals, so this lookup and indexOf
		// in updateView match only the same object held by listsBook.
		Integer percent = progress.get(audio);
		if (percent == null) {
			// With no entry yet, a file on disk counts as downloaded (100) and no file counts as
			// not downloaded (-1).
			percent = DownLoadService.getAudioFile(audio).exists() ? 100 : -1;
		}
		((TextView) convertView.findViewById(R.id.chapter_name)).setText(audio.getChapterNameCode());
		ProgressBar bar = (ProgressBar) convertView.findViewById(R.id.down_progressbar);
		// Example: -1 hides the bar and shows only the download button, while 40 shows the bar at
		// 40 and the delete button, so a queued chapter can still be removed.
		bar.setVisibility(percent >= 0 ? View.VISIBLE : View.INVISIBLE);
		bar.setProgress(Math.max(percent, 0));
		View download = convertView.findViewById(R.id.playlist_is_download);
		download.setVisibility(percent < 0 ? View.VISIBLE : View.GONE);
		download.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Setting 0 first switches the row to its queued look before the download is
				// requested.
				updateView(audio, 0);
				activity.downloadAudio(audio, position);
			}
		});
		View delete = convertView.findViewById(R.id.download_del_btn);
		delete.setVisibility(percent >= 0 ? View.VISIBLE : View.GONE);
		delete.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.removeAudio(audio);
				updateView(audio, -1);
			}
		});
		return convertView;
	}

	/**
	 * 更新章节的下载进度，percent为-1时恢复为未下载
	 */
	public void updateView(AudioEntity audio, int percent) {
		progress.put(audio, percent);
		int position = listsBook.indexOf(audio);
		int first = listView.getFirstVisiblePosition();
		if (position >= first && position - first < listView.getChildCount()) {
			// Example: with first visible row 5 and 4 children, position 7 redraws child 2 through
			// getView, and position 9 is skipped but picks up its map value when it scrolls into
			// view; an unknown chapter gives -1 and is never redrawn.
			getView(position, listView.getChildAt(position - first), listView);
		}
	}
}
