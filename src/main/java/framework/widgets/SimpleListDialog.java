/*
 * Puts a ListView as the whole content of a Notice dialog. The adapter given to setAdapter
 * supplies the rows, and a tapped row reaches the listener only as its position.
 */
package framework.widgets;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A list of texts in a dialog; a tapped row is handed on by its position.
 */
public class SimpleListDialog extends Notice {
	private ListView listView;

	public SimpleListDialog(Context context) {
		super(context);
		listView = new ListView(context);
		setContentView(listView);
	}

	public void setAdapter(SimpleListDialogAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Replaces any item-click listener set before. The listener is called with no null check, so
	 * it must not be null.
	 */
	public void setOnSimpleListItemClickListener(final onSimpleListItemClickListener listener) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(position);
			}
		});
	}

	public interface onSimpleListItemClickListener {
		void onItemClick(int position);
	}
}
