/*
 * Stand-in for the support library's LinearLayoutManager: the vertical column that RecyclerView's
 * stand-in always lays out.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
