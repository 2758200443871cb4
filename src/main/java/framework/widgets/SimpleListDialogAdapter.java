/*
 * Shows each string of an array or list as one row of the platform's single-line text layout, in
 * the order given; the array form is wrapped with Arrays.asList.
 */
package framework.widgets;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * One text row for each string.
 */
public class SimpleListDialogAdapter extends ArrayAdapter<String> {

	public SimpleListDialogAdapter(Context context, String[] texts) {
		this(context, Arrays.asList(texts));
	}

	public SimpleListDialogAdapter(Context context, List<String> texts) {
		super(context, android.R.layout.simple_list_item_1, texts);
	}
}
