/*
 * A receiver for a Bundle from a source object with an int flag, with an overload that also takes
 * a long duration.
 */
package framework;

import android.os.Bundle;

public interface Interactive {
	void interactive(Object source, Bundle bundle, int flag);

	void interactive(Object source, Bundle bundle, int flag, long duration);
}
