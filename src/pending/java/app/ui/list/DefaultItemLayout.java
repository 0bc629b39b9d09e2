/*
 * Supplies a list item layout resource id and a default margin resource id to the ItemListener
 * base class, passing the context straight through.
 */
package app.ui.list;

import android.content.Context;

import app.dispatch2.ItemListener;

public final class DefaultItemLayout extends ItemListener {

    public DefaultItemLayout(Context ctx) {
        super(ctx);
    }

    @Override public int getItemLayoutResId() {
        // layout resource
        return 2131558444;
    }

    @Override public int getItemDefaultMarginResId() {
        // dimen resource
        return 2131165301;
    }
}
