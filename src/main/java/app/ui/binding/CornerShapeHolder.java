package app.ui.binding;

import java.util.Objects;

import app.pritara.util.EntityMappers;
import com.google.android.material.shape.CornerSize;
import app.bridge.AppBridge;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Mutable holder for four corner treatments, four corner sizes and four edges. Fields are Object
 * and are cast only in buildShapeModel, so assigning the wrong kind shows up there as a
 * ClassCastException.
 */
public final class CornerShapeHolder {
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomRightSize;
    public Object bottomLeftSize;
    public Object topEdge;
    public Object leftEdge;
    public Object bottomEdge;
    public Object rightEdge;

    /**
     * Each holder gets its own fresh treatment, size and edge objects, and every corner size
     * starts at 0.0f.
     */
    public CornerShapeHolder() {
        this.topLeftCorner = new RoundedCornerTreatment();
        this.topRightCorner = new RoundedCornerTreatment();
        this.bottomRightCorner = new RoundedCornerTreatment();
        this.bottomLeftCorner = new RoundedCornerTreatment();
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
    public static void checkTreatment(EntityMappers entityMappers) {
        // A null argument matches neither branch and returns without throwing.
        if (entityMappers instanceof RoundedCornerTreatment) {
            Objects.requireNonNull((RoundedCornerTreatment) entityMappers);
        } else if (entityMappers instanceof CutCornerTreatment) {
            Objects.requireNonNull((CutCornerTreatment) entityMappers);
        }
    }

    /**
     * The model receives the holder's objects by reference, not copies. After the int constructor
     * every field is null, which casts without error and leaves the model's parts null.
     */
    public ShapeAppearanceModel buildShapeModel() {
        // The fields set by this constructor are all overwritten by the assignments below.
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel(0);
        shapeAppearanceModel.topLeftCorner = (EntityMappers) this.topLeftCorner;
        shapeAppearanceModel.topRightCorner = (EntityMappers) this.topRightCorner;
        shapeAppearanceModel.bottomRightCorner = (EntityMappers) this.bottomRightCorner;
        shapeAppearanceModel.bottomLeftCorner = (EntityMappers) this.bottomLeftCorner;
        shapeAppearanceModel.topLeftSize = (CornerSize) this.topLeftSize;
        shapeAppearanceModel.topRightSize = (CornerSize) this.topRightSize;
        shapeAppearanceModel.bottomRightSize = (CornerSize) this.bottomRightSize;
        shapeAppearanceModel.bottomLeftSize = (CornerSize) this.bottomLeftSize;
        shapeAppearanceModel.topEdge = (AppBridge) this.topEdge;
        shapeAppearanceModel.leftEdge = (AppBridge) this.leftEdge;
        shapeAppearanceModel.bottomEdge = (AppBridge) this.bottomEdge;
        shapeAppearanceModel.rightEdge = (AppBridge) this.rightEdge;
        return shapeAppearanceModel;
    }

    // Leaves every field unset.
    public CornerShapeHolder(int ignored) {}
}
