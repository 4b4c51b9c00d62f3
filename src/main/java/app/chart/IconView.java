/*
 * Draws one of five vector icons, chosen by iconType, from a design laid out in a 200-unit square
 * and scaled to fit a square view. onMeasure forces the view square and sets scale to its side
 * divided by 200; onDraw multiplies every hard-coded coordinate by that scale, so a useful drawing
 * needs a measure pass first, and until then scale is 0 and every shape collapses to a point. Each
 * branch builds Paths and reuses one Paint, resetting it before each shape. It also keeps a local
 * Stack of Matrix copies in step with the canvas save and restore calls. Case 0 additionally
 * layers shadows using ShadowStyle, the shared Paints.maskPaint and the blend modes in Xfermodes.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.Stack;

/**
 * A custom View with no child views and no input handling; all output comes from onDraw and all
 * sizing from onMeasure.
 */
public final class IconView extends View{
	
	/**
	 * Selects the branch in onDraw: 0 to 3 pick the specific icons, and every other value,
	 * including the 4 set by the one-argument constructor, falls to the default branch.
	 */
	public int iconType;
	/**
	 * Side length of the square the path coordinates were designed in; icon centres sit near (100,
	 * 100) of this square.
	 */
	public final float referenceSize = 200f;
	/**
	 * Set only by onMeasure, after it has been clamped to the square side, so it always equals
	 * measuredHeight once measurement has run.
	 */
	public int measuredWidth;
	public int measuredHeight;
	/**
	 * Multiplier from design units to pixels, written only by onMeasure; for example, a 240 px
	 * side gives 240 / 200 = 1.2.
	 */
	public float scale = 0f;
	
	/**
	 * Leaves the icon choice to the caller, and any value other than 0 to 3 draws the default
	 * icon.
	 */
	public IconView(Context context, int iconType) {
		this(context, (byte) 0);
		this.iconType = iconType;
	}
	
	/**
	 * Draws the default icon, since 4 matches no numbered case in onDraw.
	 */
	public IconView(Context context) {
		this(context, (byte) 0);
		iconType = 4;
		setWillNotDraw(false);
	}
	
	/**
	 * The byte argument is not read; it only separates this constructor's signature from the int
	 * one, so the other two can chain here.
	 */
	public IconView(Context context, byte ignored) {
		super(context);
	}
	
	@Override
	public final void onDraw(Canvas canvas1) {
		// Each case begins with super.onDraw and ends with restore calls matching every save it
		// made, so the canvas state is as it was on entry when onDraw returns.
		switch(iconType) {
		
		// Two concentric circles, radius 10 and radius 3 design units, centred near (100.37,
		// 100.5). Each gets an outer shadow layer, a fill, an inner-shadow layer pair and, for the
		// larger circle only, a light grey outline.
		case 0:
			super.onDraw(canvas1);
		      // Tracks the transform the canvas has accumulated: each save or saveLayer pushes a
		      // copy of the top and each restore pops it. Here the stack holds only identity
		      // copies because no transform is applied in this branch.
		      Stack stack = new Stack();
		      stack.push(new Matrix());
		      Paint paint = new Paint();
		      // The two ShadowStyle values each pair a colour with a single number whose sign
		      // differs, and their offsetX and offsetY are read below for the shadow shifts.
		      ShadowStyle shadowbit = new ShadowStyle(Color.argb(255, 47, 47, 47), -3F);
		      ShadowStyle shadowbit1 = new ShadowStyle(Color.BLACK, 3F);
		      int fillColor = Color.argb(255, 188, 154, 154);
		      RectF rectf = new RectF();
		      // At scale 1.2 this oval spans 108.4 to 132.4 px horizontally, so the radius of 10
		      // design units becomes 12 px.
		      rectf.set(90.37F * scale, 90.5F * scale, 110.37F * scale, 110.5F * scale);
		      Path path3 = new Path();
		      path3.reset();
		      path3.addOval(rectf, android.graphics.Path.Direction.CW);
		      paint.reset();
		      // Calling reset and then setFlags(Paint.ANTI_ALIAS_FLAG) clears every earlier setting
		      // except anti-aliasing.
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      // A null bounds rectangle makes the layer cover the whole canvas; alpha 255
		      // composites it back at full opacity on restore.
		      canvas1.saveLayerAlpha(null, 255);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      // Multiplying by the inverse of the tracked matrix, translating and then reapplying
		      // the matrix puts the shadow offset in the untransformed space, so the offset is in
		      // pixels and is not multiplied by scale.
		      Matrix matrix = new Matrix();
		      ((Matrix)stack.peek()).invert(matrix);
		      canvas1.concat(matrix);
		      canvas1.translate(shadowbit.offsetX,shadowbit.offsetY);
		      canvas1.concat((Matrix)stack.peek());
		      // Paints.maskPaint is a shared static Paint, and set() overwrites all of its
		      // settings with those of paint, so earlier use elsewhere does not leak into this
		      // draw.
		      Paint paint1 = Paints.maskPaint;
		      paint1.set(paint);
		      shadowbit.applyTo(paint1);
		      canvas1.drawPath(path3, paint1);
		      // With srcInMode set on the paint, the next layer is blended through it on restore,
		      // so the solid shadow colour filled below is combined with the circle just drawn
		      // instead of flooding the whole view.
		      paint1.setXfermode(Xfermodes.srcInMode);
		      canvas1.saveLayer(null, paint1);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      // Fills the entire nested layer; what stays visible depends on the blend applied at
		      // the restore two lines down.
		      canvas1.drawColor(shadowbit.color);
		       stack.pop();
		      canvas1.restore();
		       stack.pop();
		      canvas1.restore();
		      // paint still holds only the anti-alias flag from the earlier reset, because the
		      // shadow settings were applied to the copy in paint1.
		      paint.setStyle(android.graphics.Paint.Style.FILL);
		      paint.setColor(fillColor);
		      canvas1.drawPath(path3, paint);
		      // Inner-shadow pass: the circle is drawn in shadowbit1's colour in this layer, then
		      // an offset white copy is drawn into a nested layer that is blended back with
		      // dstOutMode on restore.
		      canvas1.saveLayerAlpha(null, 255);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint.setColor(shadowbit1.color);
		      canvas1.drawPath(path3, paint);
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint.setXfermode(Xfermodes.dstOutMode);
		      // The paint carrying dstOutMode is passed to saveLayer, so the mode applies when the
		      // nested layer is composited onto the shadow-coloured circle, not while the white
		      // circle is being drawn.
		      canvas1.saveLayer(null, paint);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      Matrix matrix1 = new Matrix();
		      ((Matrix)stack.peek()).invert(matrix1);
		      canvas1.concat(matrix1);
		      canvas1.translate(shadowbit1.offsetX,shadowbit1.offsetY);
		      canvas1.concat((Matrix)stack.peek());
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint.setColor(Color.WHITE);
		      shadowbit1.applyTo(paint);
		      canvas1.drawPath(path3, paint);
		       stack.pop();
		      canvas1.restore();
		       stack.pop();
		      canvas1.restore();
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      // This stroke width is a fixed 2 px and is not multiplied by scale, unlike the
		      // stroke widths in case 2 and the default branch.
		      paint.setStrokeWidth(2.0F);
		      paint.setStrokeMiter(10F);
		      canvas1.save();
		       stack.push((new Matrix((Matrix)stack.peek())));
		      paint.setStyle(android.graphics.Paint.Style.STROKE);
		      paint.setColor(Color.LTGRAY);
		      canvas1.drawPath(path3, paint);
		       stack.pop();
		      canvas1.restore();
		      RectF rectf1 = new RectF();
		      // Same centre as the large circle with a radius of 3 design units, for example 3.6
		      // px at scale 1.2.
		      rectf1.set(97.37F * scale, 97.5F * scale, 103.37F * scale, 103.5F * scale);
		      Path path = new Path();
		      path.reset();
		      path.addOval(rectf1, android.graphics.Path.Direction.CW);
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      // Repeats the outer shadow, fill and inner-shadow sequence for the small circle, but
		      // with no outline pass afterwards.
		      canvas1.saveLayerAlpha(null, 255);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      Matrix matrix2 = new Matrix();
		      ((Matrix)stack.peek()).invert(matrix2);
		      canvas1.concat(matrix2);
		      canvas1.translate(shadowbit.offsetX,shadowbit.offsetY);
		      canvas1.concat((Matrix)stack.peek());
		      // Reuses the shared mask paint, and set() again replaces the srcInMode left on it by
		      // the first circle's pass.
		      paint1.set(paint);
		      shadowbit.applyTo(paint1);
		      canvas1.drawPath(path, paint1);
		      paint1.setXfermode(Xfermodes.srcInMode);
		      canvas1.saveLayer(null, paint1);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      canvas1.drawColor(shadowbit.color);
		       stack.pop();
		      canvas1.restore();
		       stack.pop();
		      canvas1.restore();
		      paint.setStyle(android.graphics.Paint.Style.FILL);
		      paint.setColor(fillColor);
		      canvas1.drawPath(path, paint);
		      canvas1.saveLayerAlpha(null, 255);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint.setColor(shadowbit1.color);
		      canvas1.drawPath(path, paint);
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint.setXfermode(Xfermodes.dstOutMode);
		      canvas1.saveLayer(null, paint);
		       stack.push((new Matrix((Matrix)stack.peek())));
		      Matrix matrix3 = new Matrix();
		      ((Matrix)stack.peek()).invert(matrix3);
		      canvas1.concat(matrix3);
		      canvas1.translate(shadowbit1.offsetX,shadowbit1.offsetY);
		      canvas1.concat((Matrix)stack.peek());
		      paint.reset();
		      paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint.setColor(Color.WHITE);
		      shadowbit1.applyTo(paint);
		      canvas1.drawPath(path, paint);
		       stack.pop();
		      canvas1.restore();
		       stack.pop();
		      canvas1.restore();
			break;

		// A tapered needle pointing up from the centre: a black outer polygon with a narrower dark
		// blue polygon drawn over it.
		case 1:
			super.onDraw(canvas1);
		      Stack stack2 = new Stack();
		      stack2.push(new Matrix());
		      Paint paint4 = new Paint();
		      int outerColor = Color.argb(255, 0, 0, 0);
		      int innerColor = Color.argb(255, 4, 4, 126);
		      // The single save here is matched by the restore at the end of the case, undoing the
		      // centre translation.
		      canvas1.save();
		       stack2.push((new Matrix((Matrix)stack2.peek())));
		      // Moves the origin to the icon centre, so the negative y values below extend upward;
		      // at scale 1.2 the tip sits 79.08 × 1.2 ≈ 94.9 px above the centre.
		      canvas1.translate(99.83F * scale, 100.08F * scale);
		      ((Matrix)stack2.peek()).postTranslate(99.83F * scale, 100.08F * scale);
		      RectF rectf5 = new RectF();
		      rectf5.set(-5.45F * scale, -79.08F * scale, 5.55F * scale, -4.08F * scale);
		      Path path19 = new Path();
		      path19.reset();
		      // The polygon runs from the tip down the right edge to the base and back up the left
		      // edge to the tip, then close() seals it.
		      path19.moveTo(0.05F * scale, -79.08F * scale);
		      path19.lineTo(5.29F * scale, -53.17F * scale);
		      path19.lineTo(3.29F * scale, -11.24F * scale);
		      path19.lineTo(-3.18F * scale, -11.24F * scale);
		      path19.lineTo(-5.18F * scale, -53.17F * scale);
		      path19.lineTo(0.05F * scale, -79.08F * scale);
		      path19.close();
		      paint4.reset();
		      paint4.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint4.setStyle(android.graphics.Paint.Style.FILL);
		      paint4.setColor(outerColor);
		      canvas1.drawPath(path19, paint4);
		      RectF rectf6 = new RectF();
		      // The inner polygon is inset on every side relative to the outer one, so a black
		      // border of the outer shape stays visible around it.
		      rectf6.set(-3.45F * scale, -72.08F * scale, 3.55F * scale, -7.08F * scale);
		      Path path20 = new Path();
		      path20.reset();
		      path20.moveTo(0.05F * scale, -72.08F * scale);
		      path20.lineTo(3.38F * scale, -49.62F * scale);
		      path20.lineTo(2.11F * scale, -13.29F * scale);
		      path20.lineTo(-2F * scale, -13.29F * scale);
		      path20.lineTo(-3.27F * scale, -49.62F * scale);
		      path20.lineTo(0.05F * scale, -72.08F * scale);
		      path20.close();
		      paint4.reset();
		      paint4.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint4.setStyle(android.graphics.Paint.Style.FILL);
		      paint4.setColor(innerColor);
		      canvas1.drawPath(path20, paint4);
		       stack2.pop();
		      canvas1.restore();
			break;

		// A single red needle filled and then outlined in black around the same path.
		case 2:
			super.onDraw(canvas1);
		      Stack stack3 = new Stack();
		      stack3.push(new Matrix());
		      Paint paint5 = new Paint();
		      canvas1.save();
		       stack3.push((new Matrix((Matrix)stack3.peek())));
		      // Moves the origin to this icon's own centre, slightly different from the other
		      // cases.
		      canvas1.translate(100.57F * scale, 99.79F * scale);
		      ((Matrix)stack3.peek()).postTranslate(100.57F * scale, 99.79F * scale);
		      RectF rectf7 = new RectF();
		      rectf7.set(-4.2F * scale, -70.93F * scale, 3.8F * scale, -10.42F * scale);
		      Path path21 = new Path();
		      path21.reset();
		      path21.moveTo(-0.2F * scale, -70.93F * scale);
		      path21.lineTo(3.61F * scale, -50.02F * scale);
		      path21.lineTo(2.16F * scale, -16.2F * scale);
		      path21.lineTo(-2.55F * scale, -16.2F * scale);
		      path21.lineTo(-4F * scale, -50.02F * scale);
		      path21.lineTo(-0.2F * scale, -70.93F * scale);
		      path21.close();
		      paint5.reset();
		      paint5.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint5.setStyle(android.graphics.Paint.Style.FILL);
		      paint5.setColor(Color.RED);
		      canvas1.drawPath(path21, paint5);
		      paint5.reset();
		      paint5.setFlags(Paint.ANTI_ALIAS_FLAG);
		      // Unlike case 0, this stroke width scales with the view, for example 2 × 1.2 = 2.4
		      // px at scale 1.2.
		      paint5.setStrokeWidth(2.0F * scale);
		      paint5.setStrokeMiter(10F);
		      // The nested save and restore around the stroke only changes the tracking stack
		      // depth; no transform is applied between them.
		      canvas1.save();
		       stack3.push((new Matrix((Matrix)stack3.peek())));
		      paint5.setStyle(android.graphics.Paint.Style.STROKE);
		      paint5.setColor(Color.BLACK);
		      canvas1.drawPath(path21, paint5);
		       stack3.pop();
		      canvas1.restore();
		       stack3.pop();
		      canvas1.restore();
			break;

		// A shorter, wider needle than case 1, drawn as a black polygon with a smaller red polygon
		// on top.
		case 3:
			super.onDraw(canvas1);
		      Stack stack4 = new Stack();
		      stack4.push(new Matrix());
		      Paint paint6 = new Paint();
		      int bodyColor = Color.argb(255, 0, 0, 0);
		      canvas1.save();
		       stack4.push((new Matrix((Matrix)stack4.peek())));
		      canvas1.translate(100.13F * scale, 100.44F * scale);
		      ((Matrix)stack4.peek()).postTranslate(100.13F * scale, 100.44F * scale);
		      RectF rectf8 = new RectF();
		      rectf8.set(-6.44F * scale, -65.07F * scale, 6.56F * scale, -5.07F * scale);
		      Path path22 = new Path();
		      path22.reset();
		      path22.moveTo(0.06F * scale, -65.07F * scale);
		      path22.lineTo(6.24F * scale, -44.34F * scale);
		      path22.lineTo(3.88F * scale, -10.8F * scale);
		      path22.lineTo(-3.76F * scale, -10.8F * scale);
		      path22.lineTo(-6.12F * scale, -44.34F * scale);
		      path22.lineTo(0.06F * scale, -65.07F * scale);
		      path22.close();
		      paint6.reset();
		      paint6.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint6.setStyle(android.graphics.Paint.Style.FILL);
		      // bodyColor is opaque black, written as explicit ARGB components.
		      paint6.setColor(bodyColor);
		      canvas1.drawPath(path22, paint6);
		      RectF rectf9 = new RectF();
		      // The red polygon is inset from the black one, leaving a black rim around it.
		      rectf9.set(-4.44F * scale, -58.07F * scale, 4.56F * scale, -7.07F * scale);
		      Path path23 = new Path();
		      path23.reset();
		      path23.moveTo(0.06F * scale, -58.07F * scale);
		      path23.lineTo(4.34F * scale, -40.45F * scale);
		      path23.lineTo(2.7F * scale, -11.94F * scale);
		      path23.lineTo(-2.59F * scale, -11.94F * scale);
		      path23.lineTo(-4.22F * scale, -40.45F * scale);
		      path23.lineTo(0.06F * scale, -58.07F * scale);
		      path23.close();
		      paint6.reset();
		      paint6.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint6.setStyle(android.graphics.Paint.Style.FILL);
		      paint6.setColor(Color.RED);
		      canvas1.drawPath(path23, paint6);
		       stack4.pop();
		      canvas1.restore();
			break;

		// The most detailed icon, drawn around a centre near (100.27, 100.51) from the top down: a
		// head, two bars, a circular outline with a star outline, a dot and a translucent rounded
		// tail. Later shapes are drawn over earlier ones.
		default:
			super.onDraw(canvas1);
			
		      Stack stack1 = new Stack();
		      stack1.push(new Matrix());
		      Paint paint2 = new Paint();
		      int darkRed = Color.argb(255, 153, 10, 10);
		      // Alpha 168 of 255 makes the tail about 66 percent opaque, so anything underneath
		      // shows through it.
		      int translucentBlue = Color.argb(168, 4, 4, 126);
		      canvas1.save();
		       stack1.push((new Matrix((Matrix)stack1.peek())));
		      // Every coordinate below is relative to this centre, with negative y above it and
		      // positive y below it.
		      canvas1.translate(100.27F * scale, 100.51F * scale);
		      ((Matrix)stack1.peek()).postTranslate(100.27F * scale, 100.51F * scale);
		      canvas1.rotate(-0F);
		      ((Matrix)stack1.peek()).postRotate(-0F);
		      // rectf2 is not passed to any draw call; the black head outline comes from the
		      // explicit points in path5.
		      RectF rectf2 = new RectF(-6.28F * scale, -80.23F * scale, 7.6F * scale, -55.93F * scale);
		      Path path5 = new Path();
		      path5.reset();
		      path5.moveTo(0.66F * scale, -80.23F * scale);
		      path5.lineTo(7.26F * scale, -71.84F * scale);
		      path5.lineTo(4.74F * scale, -58.25F * scale);
		      path5.lineTo(-3.42F * scale, -58.25F * scale);
		      path5.lineTo(-5.94F * scale, -71.84F * scale);
		      path5.lineTo(0.66F * scale, -80.23F * scale);
		      path5.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(Color.BLACK);
		      canvas1.drawPath(path5, paint2);
		      // Builds the rectangle from rectf3's corners, spanning y from -12.86 to 16.49 design
		      // units, so it straddles the centre and reaches into the top of the tail.
		      RectF rectf3 = new RectF(-1.65F * scale, -12.86F * scale, 3.15F * scale, 16.49F * scale);
		      Path path6 = new Path();
		      path6.reset();
		      path6.moveTo(rectf3.left, rectf3.top);
		      path6.lineTo(rectf3.right, rectf3.top);
		      path6.lineTo(rectf3.right, rectf3.bottom);
		      path6.lineTo(rectf3.left, rectf3.bottom);
		      path6.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(darkRed);
		      canvas1.drawPath(path6, paint2);
		      // A smaller dark red polygon drawn over the black head, inset so a black border
		      // remains.
		      RectF rectf4 = new RectF(-4.46F * scale, -77.9F * scale, 5.71F * scale, -57.71F * scale);
		      Path path7 = new Path();
		      path7.reset();
		      path7.moveTo(0.62F * scale, -77.9F * scale);
		      path7.lineTo(5.46F * scale, -70.92F * scale);
		      path7.lineTo(3.61F * scale, -59.64F * scale);
		      path7.lineTo(-2.37F * scale, -59.64F * scale);
		      path7.lineTo(-4.21F * scale, -70.92F * scale);
		      path7.lineTo(0.62F * scale, -77.9F * scale);
		      path7.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(darkRed);
		      canvas1.drawPath(path7, paint2);
		      // A circle of about 19.2 design units across, drawn as an outline 3 × scale px
		      // thick.
		      RectF rectf15 = new RectF(-9.26F * scale, -57.06F * scale, 9.98F * scale, -37.89F * scale);
		      Path path2 = new Path();
		      path2.reset();
		      path2.addOval(rectf15, android.graphics.Path.Direction.CW);
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStrokeWidth(3F * scale);
		      paint2.setStrokeMiter(10F);
		      canvas1.save();
		       stack1.push((new Matrix((Matrix)stack1.peek())));
		      paint2.setStyle(android.graphics.Paint.Style.STROKE);
		      paint2.setColor(Color.BLACK);
		      canvas1.drawPath(path2, paint2);
		       stack1.pop();
		      canvas1.restore();
		      // A ten-point star whose vertices alternate between outer and inner radii; it is
		      // stroked in black, not filled.
		      RectF rectf10 = new RectF(-6.2F * scale, -53.45F * scale, 6.46F * scale, -41.04F * scale);
		      Path path24 = new Path();
		      path24.reset();
		      path24.moveTo(0.13F * scale, -53.45F * scale);
		      path24.lineTo(2.37F * scale, -50.26F * scale);
		      path24.lineTo(6.15F * scale, -49.17F * scale);
		      path24.lineTo(3.75F * scale, -46.1F * scale);
		      path24.lineTo(3.85F * scale, -42.23F * scale);
		      path24.lineTo(0.13F * scale, -43.53F * scale);
		      path24.lineTo(-3.59F * scale, -42.23F * scale);
		      path24.lineTo(-3.48F * scale, -46.1F * scale);
		      path24.lineTo(-5.89F * scale, -49.17F * scale);
		      path24.lineTo(-2.1F * scale, -50.26F * scale);
		      path24.lineTo(0.13F * scale, -53.45F * scale);
		      path24.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStrokeWidth(3F * scale);
		      paint2.setStrokeMiter(10F);
		      canvas1.save();
		       stack1.push((new Matrix((Matrix)stack1.peek())));
		      paint2.setStyle(android.graphics.Paint.Style.STROKE);
		      paint2.setColor(Color.BLACK);
		      canvas1.drawPath(path24, paint2);
		       stack1.pop();
		      canvas1.restore();
		      // A small filled black dot at the star's centre, about 4.9 design units across.
		      RectF rectf11 = new RectF(-2.46F * scale, -49.29F * scale, 2.46F * scale, -44.34F * scale);
		      Path path25 = new Path();
		      path25.reset();
		      path25.addOval(rectf11, android.graphics.Path.Direction.CW);
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(Color.BLACK);
		      canvas1.drawPath(path25, paint2);
		      // A black rectangle with a slightly smaller dark red rectangle drawn over it next,
		      // which leaves a thin black border between the circle and the centre.
		      RectF rectf12 = new RectF(-2.94F * scale, -37.21F * scale, 4.09F * scale, -12.6F * scale);
		      Path path26 = new Path();
		      path26.reset();
		      path26.moveTo(rectf12.left, rectf12.top);
		      path26.lineTo(rectf12.right, rectf12.top);
		      path26.lineTo(rectf12.right, rectf12.bottom);
		      path26.lineTo(rectf12.left, rectf12.bottom);
		      path26.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(Color.BLACK);
		      canvas1.drawPath(path26, paint2);
		      RectF rectf13 = new RectF(-2.02F * scale, -37.03F * scale, 3.31F * scale, -13.9F * scale);
		      Path path27 = new Path();
		      path27.reset();
		      path27.moveTo(rectf13.left, rectf13.top);
		      path27.lineTo(rectf13.right, rectf13.top);
		      path27.lineTo(rectf13.right, rectf13.bottom);
		      path27.lineTo(rectf13.left, rectf13.bottom);
		      path27.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(darkRed);
		      canvas1.drawPath(path27, paint2);
		      // The tail spans y from 15.4 to 72.79 design units, below the centre. Cubic segments
		      // widen it slightly around y 47.79 and round it to a point at the bottom.
		      RectF rectf14 = new RectF(-4.28F * scale, 15.4F * scale, 5.71F * scale, 72.79F * scale);
		      Path path28 = new Path();
		      path28.reset();
		      path28.moveTo(5.21F * scale, 15.4F * scale);
		      // Both control points of this first cubic lie on the line x = 5.21, so the segment
		      // is a straight vertical edge.
		      path28.cubicTo(5.21F * scale, 15.4F * scale, 5.21F * scale, 26.1F * scale, 5.21F * scale, 36.87F * scale);
		      path28.cubicTo(5.53F * scale, 40.17F * scale, 5.71F * scale, 43.88F * scale, 5.71F * scale, 47.79F * scale);
		      path28.cubicTo(5.71F * scale, 51.71F * scale, 5.53F * scale, 55.41F * scale, 5.21F * scale, 58.71F * scale);
		      path28.cubicTo(5.21F * scale, 58.8F * scale, 5.21F * scale, 58.84F * scale, 5.21F * scale, 58.84F * scale);
		      path28.cubicTo(4.38F * scale, 67.11F * scale, 2.68F * scale, 72.79F * scale, 0.71F * scale, 72.79F * scale);
		      path28.cubicTo(-1.25F * scale, 72.79F * scale, -2.95F * scale, 67.11F * scale, -3.76F * scale, 58.84F * scale);
		      path28.lineTo(-3.91F * scale, 58.84F * scale);
		      path28.cubicTo(-3.91F * scale, 58.84F * scale, -3.91F * scale, 58.27F * scale, -3.91F * scale, 57.27F * scale);
		      path28.cubicTo(-4.15F * scale, 54.34F * scale, -4.28F * scale, 51.15F * scale, -4.28F * scale, 47.79F * scale);
		      path28.cubicTo(-4.28F * scale, 44.44F * scale, -4.15F * scale, 41.24F * scale, -3.91F * scale, 38.31F * scale);
		      path28.cubicTo(-3.91F * scale, 27.07F * scale, -3.91F * scale, 15.4F * scale, -3.91F * scale, 15.4F * scale);
		      path28.lineTo(5.21F * scale, 15.4F * scale);
		      path28.lineTo(5.21F * scale, 15.4F * scale);
		      path28.close();
		      paint2.reset();
		      paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
		      paint2.setStyle(android.graphics.Paint.Style.FILL);
		      paint2.setColor(translucentBlue);
		      canvas1.drawPath(path28, paint2);
		       // Pops the entry from the opening save, leaving only the base identity matrix; the
		       // restore below undoes the centre translation.
		       stack1.pop();
		      canvas1.restore();
			break;
		}
		
	
	}

	/**
	 * Overrides the size chosen by super.onMeasure with a square whose side is the smaller of the
	 * two spec sizes.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// MeasureSpec.getSize ignores the spec mode, so an UNSPECIFIED spec with size 0 gives a 0
		// side and a scale of 0.
		measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// keep the view square, using the smaller side
		if (measuredWidth > measuredHeight) measuredWidth = measuredHeight;
		else measuredHeight = measuredWidth;
		// Float division, for example a width spec of 300 and a height spec of 240 clamp to 240 ×
		// 240, giving 240 / 200 = 1.2.
		scale = measuredWidth / referenceSize;
		// Required after super.onMeasure so the clamped square, not the size it recorded, becomes
		// the measured size.
		setMeasuredDimension(measuredWidth, measuredHeight); 
	}
}
