package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

import views.SimpleBinding;

/**
 * Views of the share settings sheet (layout fragment_advanced_share), looked up by
 * AdvancedShareFragment.onCreateView and handed over in its lookup order: a the action bar, b the
 * loader, c the header, d the copy link button, e to i the dividers around the participant list g,
 * j the chevron of the participants row k, l its access line, m the group of its list, n its
 * title, o the share settings panel and p the privacy row.
 */
public final class AdvancedShareBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ActionButtonsBinding a;
    public final LoaderLayoutBinding b;
    public final SimpleBinding.Header c;
    public final Button d;
    public final View e;
    public final View f;
    public final PritaraRecyclerView g;
    public final View h;
    public final View i;
    public final ImageView j;
    public final RelativeLayout k;
    public final TextView l;
    public final Group m;
    public final TextView n;
    public final CheckableSettingsBinding o;
    public final SimpleBinding.Row p;

    public AdvancedShareBinding(ConstraintLayout root, ActionButtonsBinding a, LoaderLayoutBinding b,
                                SimpleBinding.Header c, Button d, View e, View f, PritaraRecyclerView g,
                                View h, View i, ImageView j, RelativeLayout k, TextView l, Group m,
                                TextView n, CheckableSettingsBinding o, SimpleBinding.Row p) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
