/*
 * A shape drawable that serves as a text badge. It is drawn shifted sideways to stay within an
 * anchor rectangle, and it is lifted by an amount derived from badgeWidth. Draw saves the canvas
 * and scales it about a pivot. It then translates by the horizontal offset and the lift, lets the
 * superclass paint the shape, draws the text vertically centred, and restores the canvas.
 * Intrinsic size comes from the text measurement plus padding, with lower bounds. Each bounds
 * change rebuilds the shape model with an edge treatment that uses the same horizontal offset,
 * clamped, so the shape and the text move together.
 */
package ui.chip;

import app.listener.DrawableListener;

import app.text.TextStyle;

import app.ui.binding.CopilotClickListener;

import app.bridge.AttestationResponse;
import app.bridge.MaterialShapeDrawable;
import app.bridge.RecordingInfoListener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.j_2;
import com.google.android.material.internal.k_2;

public final class TextBadgeDrawable extends MaterialShapeDrawable implements j_2 {
	public float alpha;
	public float anchorYFraction;
	public final Rect anchorRect;
	public int badgeHorizontalPadding;
	public int badgeMinWidth;
	public int badgeVerticalPadding;
	public int badgeWidth;
	public final Context context;
	public final Paint.FontMetrics fontMetrics;
	public int horizontalInset;
	public final k_2 textDrawableHelper;
	public int minimumWidth;
	public boolean shouldDrawText;
	public final DrawableListener updateCallback;
	public CharSequence text;
	public float scaleX;
	public float scaleY;
	
	/**
	 * The text paint gets the screen density and centre alignment, so drawText at rect.centerX()
	 * centres the text horizontally.
	 */
	public TextBadgeDrawable(Context context, int i) {
		super(context, null, 0, i);
		this.fontMetrics = new Paint.FontMetrics();
		this.textDrawableHelper = new k_2(this);
		this.updateCallback = new DrawableListener(this, 2);
		this.anchorRect = new Rect();
		this.scaleX = 1.0f;
		this.scaleY = 1.0f;
		this.anchorYFraction = 0.5f;
		this.alpha = 1.0f;
		this.context = context;
		float density = context.getResources().getDisplayMetrics().density;
		TextPaint textPaint = this.textDrawableHelper.a;
		textPaint.density = density;
		textPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	@Override
	public final void draw(Canvas canvas) {
		canvas.save();
		float offsetX = computeBadgeHorizontalOffset();
		double d = badgeWidth;
		// The lift is -(√2·w − w), about -0.414·w; with badgeWidth 10 the badge moves up by about
		// 4.14 px.
		float offsetY = (float) (-((Math.sqrt(2.0d) * d) - d));
		float sx = this.scaleX;
		float sy = this.scaleY;
		float left = getBounds().left;
		float pivotX = (getBounds().width() * 0.5f) + left;
		float top = getBounds().top;
		// Scaling pivots on the horizontal centre and at anchorYFraction of the height (0.5 by
		// default, the middle), so scaling grows the badge about that point rather than the
		// top-left corner.
		canvas.scale(sx, sy, pivotX, (getBounds().height() * this.anchorYFraction) + top);
		canvas.translate(offsetX, offsetY);
		super.draw(canvas);
		if(null != this.text) {
			Rect rect = getBounds();
			float centerY = rect.centerY();
			k_2 helper = this.textDrawableHelper;
			TextPaint textPaint = helper.a;
			Paint.FontMetrics fontMetrics = this.fontMetrics;
			textPaint.getFontMetrics(fontMetrics);
			// The baseline sits at centerY minus half of (descent + ascent); ascent is negative,
			// so with centerY 50, ascent -12 and descent 4 the baseline is 50 + 4 = 54.
			int i = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0f));
			// Only when helper.g is set is it applied to the paint as a TextStyle, together with
			// the drawable state and alpha (1.0 becomes 255); otherwise the paint is used as it
			// stands.
			if(null != helper.g) {
				helper.a.drawableState = getState();
				TextStyle textStyle = helper.g;
				Context context = this.context;
				TextPaint paint = helper.a;
				textStyle.applyToPaint(context, paint, helper.b);
				paint.setAlpha((int) (this.alpha * 255.0f));
			}
			CharSequence charSequence = this.text;
			canvas.drawText(charSequence, 0, charSequence.length(), rect.centerX(), i, helper.a);
		}
		canvas.restore();
	}
	
	// Horizontal shift that keeps the badge inside the anchor rectangle.
	public final float computeBadgeHorizontalOffset() {
		int offset;
		Rect rect = this.anchorRect;
		int inset = this.horizontalInset;
		int padding = this.badgeHorizontalPadding;
		if(rect.right - getBounds().right - inset - padding < 0) {
			offset = rect.right - getBounds().right - inset - padding;
		} else if((rect.left - getBounds().left) - inset + padding <= 0) {
			return 0.0f;
		} else {
			offset = (rect.left - getBounds().left) - inset + padding;
		}
		return (float) offset;
	}
	
	@Override
	public final int getIntrinsicHeight() {
		// Height is the larger of the text size and badgeMinWidth.
		return (int) Math.max(this.textDrawableHelper.a.getTextSize(), this.badgeMinWidth);
	}
	
	@Override
	public final int getIntrinsicWidth() {
		// Width is twice badgeVerticalPadding plus the measured text width, but at least
		// minimumWidth; for example, padding 4 and text width 20 give 28, and minimumWidth 32
		// raises that to 32.
		float f = (float) (this.badgeVerticalPadding * 2);
		CharSequence charSequence = this.text;
		float textWidth = 0.0f;
		if(charSequence != null) {
			textWidth = this.textDrawableHelper.a(charSequence.toString());
		}
		return (int) Math.max(f + textWidth, (float) this.minimumWidth);
	}
	
	@Override
	public final void onBoundsChange(Rect rect) {
		super.onBoundsChange(rect);
		// Only when shouldDrawText is set is the shape model rebuilt, on every bounds change,
		// because the edge treatment depends on the current bounds.
		if(this.shouldDrawText) {
			CopilotClickListener builder = shapeState.shapeModel.toBuilder();
			builder.edgeTreatment = createEdgeTreatment();
			setShapeAppearanceModel(builder.buildShapeModel());
		}
	}
	
	/**
	 * The offset is negated and clamped to ±(width − √2·badgeWidth)/2; with width 40 and
	 * badgeWidth 10 that limit is about 12.93, so a computed shift of 4 passes through as -4.
	 */
	public final RecordingInfoListener createEdgeTreatment() {
		float offset = -computeBadgeHorizontalOffset();
		double width = (double) getBounds().width();
		double d = (double) this.badgeWidth;
		float maxOffset = (float) ((width - (Math.sqrt(2.0d) * d)) / 2.0f);
		return new RecordingInfoListener(new AttestationResponse(this.badgeWidth), Math.min(Math.max(offset, -maxOffset), maxOffset));
	}
}
