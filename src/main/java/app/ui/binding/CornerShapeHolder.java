/*
 * Keeps the parts of a Material shape in loosely typed fields and turns them into a
 * ShapeAppearanceModel on request. There are four corner treatments, four corner sizes and four
 * edge treatments. The no-argument constructor gives every part a default, and callers may then
 * replace any field. buildShapeModel casts each field back to its Material type as it builds. The
 * int constructor leaves all fields null, and the public view fields are read by none of the
 * methods here.
 */
package app.ui.binding;

import java.util.Objects;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.CornerSize;
import app.bridge.AppBridge;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CornerShapeHolder {
    /**
     * Declared as Object, but buildShapeModel casts each corner field to CornerTreatment, so
     * storing any other type only fails, with a ClassCastException, when the model is built.
     */
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    /**
     * Each size goes with the corner treatment at the same position, and the builder applies them
     * together, so a 0.0f size leaves that corner square whichever treatment is set.
     */
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    /**
     * buildShapeModel casts these to EdgeTreatment, so the AppBridge objects that the default
     * constructor stores here must be EdgeTreatment instances for the build to succeed.
     */
    public Object topEdge;
    public Object leftEdge;
    public Object bottomEdge;
    public Object rightEdge;

    // The snippets screen's views (SnippetsFragment fills them after CornerShapeHolder(0)).
    public android.widget.Button viewAllButton;
    public bindings.LoaderBinding leftPanel;
    public android.widget.ImageView allSnippetsButton;
    public android.view.View divider;
    public android.widget.ImageView summaryButton;
    public ItemLayoutBinding wavebar;
    public android.widget.Button askButton;
    public com.pritara.android.screens.customs.recycler.PritaraRecyclerView recyclerView;
    public android.widget.TextView titleText;
    public android.widget.RelativeLayout headerLayout;
    public android.widget.TextView rightPanel;

    public CornerShapeHolder() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
        // With every size at zero, the rounded treatments set above draw square corners until a
        // caller stores a larger size.
        this.topLeftSize = new AbsoluteCornerSize(0.0f);
        this.topRightSize = new AbsoluteCornerSize(0.0f);
        this.bottomRightSize = new AbsoluteCornerSize(0.0f);
        this.bottomLeftSize = new AbsoluteCornerSize(0.0f);
        this.topEdge = new AppBridge();
        this.leftEdge = new AppBridge();
        this.bottomEdge = new AppBridge();
        this.rightEdge = new AppBridge();
    }

    // Only checks the treatment's type; no value is read.
    public static void checkTreatment(CornerTreatment entityMappers) {
        // A null argument fails both instanceof tests, and so does any other CornerTreatment
        // subclass, so in those cases the method returns without doing anything.
        if (entityMappers instanceof RoundedCornerTreatment) {
            Objects.requireNonNull((RoundedCornerTreatment) entityMappers);
        } else if (entityMappers instanceof CutCornerTreatment) {
            Objects.requireNonNull((CutCornerTreatment) entityMappers);
        }
    }

    public ShapeAppearanceModel buildShapeModel() {
        // Every call makes a new builder and sets all twelve parts, so the model reflects the
        // fields as they are now, and later field changes need another call.
        ShapeAppearanceModel.Builder shapeAppearanceModel = ShapeAppearanceModel.builder();
        shapeAppearanceModel.setTopLeftCorner((CornerTreatment) this.topLeftCorner);
        shapeAppearanceModel.setTopRightCorner((CornerTreatment) this.topRightCorner);
        shapeAppearanceModel.setBottomRightCorner((CornerTreatment) this.bottomRightCorner);
        shapeAppearanceModel.setBottomLeftCorner((CornerTreatment) this.bottomLeftCorner);
        shapeAppearanceModel.setTopLeftCornerSize((CornerSize) this.topLeftSize);
        shapeAppearanceModel.setTopRightCornerSize((CornerSize) this.topRightSize);
        shapeAppearanceModel.setBottomRightCornerSize((CornerSize) this.bottomRightSize);
        shapeAppearanceModel.setBottomLeftCornerSize((CornerSize) this.bottomLeftSize);
        shapeAppearanceModel.setTopEdge((EdgeTreatment) this.topEdge);
        shapeAppearanceModel.setLeftEdge((EdgeTreatment) this.leftEdge);
        shapeAppearanceModel.setBottomEdge((EdgeTreatment) this.bottomEdge);
        shapeAppearanceModel.setRightEdge((EdgeTreatment) this.rightEdge);
        return shapeAppearanceModel.build();
    }

    // Leaves every field unset.
    public CornerShapeHolder(int ignored) {}
}
