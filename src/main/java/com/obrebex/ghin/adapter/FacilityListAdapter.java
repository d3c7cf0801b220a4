/*
 * Shows facilities grouped into titled sections for AmazingAdapter. `all` is a list of (section
 * title, facilities) pairs. Flat positions number facilities consecutively across sections, with
 * no separate header rows. getItem, getSectionForPosition and getPositionForSection each walk the
 * sections, adding up their sizes to map between a flat position and a section. updateCourseList
 * replaces the data and the header flag together.
 */
package com.obrebex.ghin.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrebex.ghin.R;
import com.obrebex.ghin.model.FacilitySummary;
import com.foound.widget.AmazingAdapter;

import java.util.List;

public class FacilityListAdapter extends AmazingAdapter {

	/**
	 * The two-argument constructor leaves layoutInflater null; getAmazingView fetches its own
	 * inflater, so rows do not depend on it.
	 */
	Context          context;
	public List<Pair<String, List<FacilitySummary>>> all;
	LayoutInflater   layoutInflater;
	boolean          showHeader = true;

	public FacilityListAdapter(Context context, List<Pair<String, List<FacilitySummary>>> _all) {
		this.context = context;
		all = _all;
	}

	@Override
	protected void bindSectionHeader(View view, int position, boolean displaySectionHeader) {
		// The header shows on the first row of a section only when headers are enabled; the
		// divider above it is hidden for the very first row of the list.
		if (displaySectionHeader && showHeader) {
			view.findViewById(R.id.header).setVisibility(View.VISIBLE);
			TextView lSectionTitle = view.findViewById(R.id.header);
			lSectionTitle.setText(getSections()[getSectionForPosition(position)]);
			RelativeLayout divider = view.findViewById(R.id.section_divider);
			divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
		} else {
			view.findViewById(R.id.header).setVisibility(View.GONE);
		}
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView lSectionHeader = (TextView)header;
		lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
	}

	public FacilityListAdapter(Context context, List<Pair<String, List<FacilitySummary>>> _all, LayoutInflater li, boolean showHeader) {
		this.context = context;
		all = _all;
		layoutInflater = li;
		this.showHeader = showHeader;
	}

	@Override
	public int getCount() {
		// Only facilities are counted, because section headers are drawn inside item rows rather
		// than as rows of their own.
		int totalResults = 0;
		for (int xx = 0;xx < all.size(); xx++)
			totalResults += all.get(xx).second.size();

		return totalResults;
	}

	@Override
	public FacilitySummary getItem(int position) {
		// Example with section sizes 3 and 2: position 4 misses the range 0 to 2, the offset
		// becomes 3, and 4 falls in 3 to 4, giving item 1 of section 1; positions past the end
		// give null.
		int sectionHeaderRowCount = 0;
		for (int x = 0; x < all.size(); x++) {
			if (position >= sectionHeaderRowCount && position < sectionHeaderRowCount + all.get(x).second.size()) {
				return all.get(x).second.get(position - sectionHeaderRowCount);
			}
			sectionHeaderRowCount += all.get(x).second.size();
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getAmazingView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View vi = inflater.inflate(R.layout.list_item_find_course, null);

		TextView lName = vi.findViewById(R.id.lName);
		TextView lYear = vi.findViewById(R.id.lYear);

		FacilitySummary t = getItem(position);
		lName.setText(t.getName());
		// The second line shows city and state joined by a comma.
		lYear.setText(t.getCity() + ", " + t.getState());
		return vi;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	public int getPositionForSection(int section) {
		// The section is clamped into range; with sizes 3 and 2, section 1 gives 3 and section 5
		// is clamped to 1, also giving 3; an empty list skips the loop and gives 0.
		if (section < 0) section = 0;
		if (section >= all.size()) section = all.size() - 1;
		int c = 0;
		for (int x = 0; x < all.size(); x++) {
			if (section == x) {
				return c;
			}
			c += all.get(x).second.size();
		}
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Uses the same walk as getItem, returning -1 for positions past the last facility.
		int sectionHeaderRowCount = 0;
		for (int x = 0; x < all.size(); x++) {
			if (position >= sectionHeaderRowCount && position < sectionHeaderRowCount + all.get(x).second.size()) {
				return x;
			}
			sectionHeaderRowCount += all.get(x).second.size();
		}
		return -1;
	}

	@Override
	public String[] getSections() {
		String[] res = new String[all.size()];
		for (int x = 0; x < all.size(); x++) {
			res[x] = all.get(x).first;
		}
		return res;
	}

	/**
	 * The passed list is kept by reference and the list is redrawn straight away.
	 */
	public void updateCourseList(List<Pair<String, List<FacilitySummary>>> _all, boolean s) {
		this.all = _all;
		this.showHeader = s;
		this.notifyDataSetChanged();
	}
}
