// Stand-in (stubs/): recyclerview's view-bounds check callback.
package ui;

import android.view.View;

public interface ItemDecorationListener {
    View getViewAt(int index);

    int getRemainingSpace();

    int getLayoutCount();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
