package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.zoho.charts.plot.components.YAxis;
import com.zoho.charts.plot.utils.Utils;

import java.util.List;

/**
 * Holds and draws the shapes of one axis and shifts them when the chart scrolls.
 */
public class AxisObject {
  private List<IShape> tickLabelShapes = null;
  private List<IShape> tickMarkShapes = null;
  private List<IShape> minorTickMarkShapes = null;
  private List<IShape> gridLineShapes = null;
  private IShape axisLine = null;
  private List<IShape> limitLineShapes = null;
  private TextShape axisTitle = null;
  private IShape baseLine = null;
  private RectF bound;
  private Object data = null;
  private String label = "";
  private RectF clipRect = null;

  /**
   * Cumulative scroll offset applied via {@link #applyScrollDelta}.
   */
  private float appliedScrollOffset = 0f;

  /**
   * Label of a limit-line segment inside the plot; scrolling never moves it.
   */
  private static final String AXIS_LIMITLINE_PLOT_SEGMENT = "AXIS_LIMITLINE_PLOT_SEGMENT";
  /**
   * Label of a limit-line segment in the gutter; it is drawn under the clip rect.
   */
  private static final String AXIS_LIMITLINE_GUTTER_SEGMENT = "AXIS_LIMITLINE_GUTTER_SEGMENT";

  /**
   * Moves only text, marker and line shapes, along x or y. Other shape types and any sub-shapes
   * are left unmoved, and null is ignored.
   */
  private static void shiftShape(IShape shape, float distance, boolean isHorizontal) {
    if (shape == null) {
      return;
    }
    if (shape instanceof TextShape) {
      TextShape ts = (TextShape) shape;
      if (isHorizontal) {
        ts.setX(ts.getX() + distance);
      } else {
        ts.setY(ts.getY() + distance);
      }
      return;
    }
    if (shape instanceof MarkerShape) {
      MarkerShape ms = (MarkerShape) shape;
      if (isHorizontal) {
        ms.setX(ms.getX() + distance);
      } else {
        ms.setY(ms.getY() + distance);
      }
      return;
    }
    if (shape instanceof LineShape) {
      LineShape ls = (LineShape) shape;
      if (isHorizontal) {
        ls.setStartX(ls.getStartX() + distance);
        ls.setEndX(ls.getEndX() + distance);
      } else {
        ls.setStartY(ls.getStartY() + distance);
        ls.setEndY(ls.getEndY() + distance);
      }
    }
  }

  private static void shiftShapes(List<IShape> shapes, float distance, boolean isHorizontal) {
    if (shapes == null) {
      return;
    }
    for (IShape s : shapes) {
      shiftShape(s, distance, isHorizontal);
    }
  }

  /**
   * Moves the gutter end of a limit-line path by the cumulative offset, bounded by the clip rect;
   * paths with fewer than two points are shifted as a whole.
   */
  private static void shiftDataPathGutterEndpoint(DataPathShape dataPathShape, float shapeParentValue, float distance, boolean isHorizontal, boolean isMaxSideAxis, RectF clip) {
    // The gutter end is set to an absolute position, cumulative offset plus the line value, rather
    // than incremented. Repeated scrolls therefore do not drift.
    if (dataPathShape.getListOfPath() == null || dataPathShape.getListOfPath().size() < 2) {
      shiftShape(dataPathShape, distance, isHorizontal);
      return;
    }
    DataPathShape.PathObject first = dataPathShape.getListOfPath().get(0);
    DataPathShape.PathObject second = dataPathShape.getListOfPath().get(1);
    float val = (float) dataPathShape.getValue();

    if (isHorizontal) {
      if (isMaxSideAxis) {
        // For example, value 40, cumulative offset 30 and clip.right 60 give min(70, 60) = 60,
        // then max(60, 40) = 60. The other end is pinned to clip.right.
        float endX = shapeParentValue + val;
        if (clip != null) {
          endX = Math.min(endX, clip.right);
        }
        if (!Float.isNaN(val)) {
          endX = Math.max(endX, val);
        }
        first.x = endX;
        dataPathShape.startX = endX;
        if (clip != null) {
          second.x = clip.right;
        }
      } else {
        // Mirror case: capped at clip.left from below and at the value from above, with the first
        // point pinned to clip.left.
        float startX = shapeParentValue + val;
        if (clip != null) {
          startX = Math.max(startX, clip.left);
        }
        if (!Float.isNaN(val)) {
          startX = Math.min(startX, val);
        }
        second.x = startX;
        if (clip != null) {
          dataPathShape.startX = clip.left;
          first.x = clip.left;
        }
      }
    } else {
      if (isMaxSideAxis) {
        float endY = shapeParentValue + val;
        if (clip != null) {
          endY = Math.min(endY, clip.bottom);
        }
        if (!Float.isNaN(val)) {
          endY = Math.max(endY, val);
        }
        first.y = endY;
        dataPathShape.startY = endY;
        if (clip != null) {
          second.y = clip.bottom;
        }
      } else {
        float startY = shapeParentValue + val;
        if (clip != null) {
          startY = Math.max(startY, clip.top);
        }
        if (!Float.isNaN(val)) {
          startY = Math.min(startY, val);
        }
        second.y = startY;
        if (clip != null) {
          dataPathShape.startY = clip.top;
          first.y = clip.top;
        }
      }
    }

    // Sub-shapes such as the label move by the plain delta, not the absolute position.
    if (dataPathShape.getSubShapes() != null) {
      for (IShape s : dataPathShape.getSubShapes()) {
        shiftShape(s, distance, isHorizontal);
      }
    }
  }

  /**
   * Plot segments stay put, paths are repositioned absolutely, and lines move one end only. A
   * line's sub-shapes are handled as well, because there is no return after the line branch.
   */
  private static void shiftLimitLine(IShape shape, float distance, float shapeParentValue, boolean isHorizontal, boolean isMaxSideAxis, RectF clip) {
    if (shape == null) {
      return;
    }
    if (shape instanceof DataAbstractShape && AXIS_LIMITLINE_PLOT_SEGMENT.equals(((DataAbstractShape) shape).getLabel())) {
      return;
    }
    if (shape instanceof DataPathShape) {
      shiftDataPathGutterEndpoint((DataPathShape) shape, shapeParentValue, distance, isHorizontal, isMaxSideAxis, clip);
      return;
    }
    if (shape instanceof LineShape) {
      shiftLinePreserveClipAtGutterEnd((LineShape) shape, distance, isHorizontal, isMaxSideAxis, clip);
    }
    List<IShape> subShapes = shape.getSubShapes();
    if (subShapes != null) {
      for (IShape s : subShapes) {
        if (s instanceof LineShape) {
          shiftLinePreserveClipAtGutterEnd((LineShape) s, distance, isHorizontal, isMaxSideAxis, clip);
        } else {
          shiftShape(s, distance, isHorizontal);
        }
      }
    }
  }

  /**
   * Moves one endpoint and leaves the other where it is. Horizontal moves are bounded by the clip
   * edge; vertical moves are not bounded.
   */
  private static void shiftLinePreserveClipAtGutterEnd(LineShape ls, float distance, boolean isHorizontal, boolean isMaxSideAxis, RectF clip) {
    if (isHorizontal) {
      if (isMaxSideAxis) {
        float startX = ls.getStartX() + distance;
        if (clip != null) {
          startX = Math.min(startX, clip.right);
        }
        ls.setStartX(startX);
      } else {
        float endX = ls.getEndX() + distance;
        if (clip != null) {
          endX = Math.max(endX, clip.left);
        }
        ls.setEndX(endX);
      }
    } else {
      if (isMaxSideAxis) {
        ls.setEndY(ls.getEndY() + distance);
      } else {
        ls.setStartY(ls.getStartY() + distance);
      }
    }
  }

  /**
   * Shifts the axis shapes by the given scroll delta and adds it to the cumulative
   * offset already applied to this axis object.
   */
  public void applyScrollDelta(float deltaTotal, boolean isHorizontal) {
    if (deltaTotal == 0f) {
      return;
    }
    float dShift = deltaTotal;
    float sParent = appliedScrollOffset + deltaTotal;

    shiftShape(axisLine, dShift, isHorizontal);
    shiftShapes(tickMarkShapes, dShift, isHorizontal);
    shiftShapes(minorTickMarkShapes, dShift, isHorizontal);
    shiftShapes(tickLabelShapes, dShift, isHorizontal);
    shiftShape(axisTitle, dShift, isHorizontal);
    shiftShape(baseLine, dShift, isHorizontal);
    if (limitLineShapes != null) {
      // Only a left-dependent YAxis counts as the max side; every other axis uses the min-side
      // rules.
      boolean isMaxSideAxis = data instanceof YAxis
              && ((YAxis) data).getAxisDependency() == YAxis.AxisDependency.LEFT;
      for (IShape s : limitLineShapes) {
        shiftLimitLine(s, dShift, sParent, isHorizontal, isMaxSideAxis, clipRect);
      }
    }

    // Updated after shifting, since sParent already included this delta.
    appliedScrollOffset += deltaTotal;
  }

  /**
   * Gets axis line.
   *
   * @return the axis line
   */
  public IShape getAxisLine() {
    return axisLine;
  }

  /**
   * Sets axis line.
   *
   * @param axisLine the axis line
   */
  public void setAxisLine(IShape axisLine) {
    this.axisLine = axisLine;
  }

  /**
   * Gets tick mark shapes.
   *
   * @return the tick mark shapes
   */
  public List<IShape> getTickMarkShapes() {
    return tickMarkShapes;
  }

  /**
   * Sets tick mark shapes.
   *
   * @param tickMarkShapes the tick mark shapes
   */
  public void setTickMarkShapes(List<IShape> tickMarkShapes) {
    this.tickMarkShapes = tickMarkShapes;
  }

  /**
   * Gets minor tick mark shapes.
   *
   * @return the minor tick mark shapes
   */
  public List<IShape> getMinorTickMarkShapes() {
    return minorTickMarkShapes;
  }

  /**
   * Sets minor tick mark shapes.
   *
   * @param minorTickMarkShapes the minor tick mark shapes
   */
  public void setMinorTickMarkShapes(List<IShape> minorTickMarkShapes) {
    this.minorTickMarkShapes = minorTickMarkShapes;
  }

  /**
   * Gets tick label shapes.
   *
   * @return the tick label shapes
   */
  public List<IShape> getTickLabelShapes() {
    return tickLabelShapes;
  }

  /**
   * Sets tick label shapes.
   *
   * @param tickLabelShapes the tick label shapes
   */
  public void setTickLabelShapes(List<IShape> tickLabelShapes) {
    this.tickLabelShapes = tickLabelShapes;
  }

  /**
   * Gets grid line shapes.
   *
   * @return the grid line shapes
   */
  public List<IShape> getGridLineShapes() {
    return gridLineShapes;
  }

  /**
   * Sets grid line shapes.
   *
   * @param gridLineShapes the grid line shapes
   */
  public void setGridLineShapes(List<IShape> gridLineShapes) {
    this.gridLineShapes = gridLineShapes;
  }

  /**
   * Gets limit line shapes.
   *
   * @return the limit line shapes
   */
  public List<IShape> getLimitLineShapes() {
    return limitLineShapes;
  }

  /**
   * Sets limit line shapes.
   *
   * @param limitLineShapes the limit line shapes
   */
  public void setLimitLineShapes(List<IShape> limitLineShapes) {
    this.limitLineShapes = limitLineShapes;
  }

  /**
   * Gets axis title.
   *
   * @return the axis title
   */
  public TextShape getAxisTitle() {
    return axisTitle;
  }

  /**
   * Sets axis title.
   *
   * @param axisTitle the axis title
   */
  public void setAxisTitle(TextShape axisTitle) {
    this.axisTitle = axisTitle;
  }

  /**
   * Gets base line.
   *
   * @return the base line
   */
  public IShape getBaseLine() {
    return baseLine;
  }

  /**
   * Sets base line.
   *
   * @param baseLine the base line
   */
  public void setBaseLine(LineShape baseLine) {
    this.baseLine = baseLine;
  }

  public RectF getBound() {
    return bound;
  }

  public void setBound(RectF bound) {
    this.bound = bound;
  }

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  /**
   * Sets label.
   *
   * @param label the label
   */
  public void setLabel(String label) {
    this.label = label;
  }

  /**
   * Gets label.
   *
   * @return the label
   */
  public String getLabel() {
    return this.label;
  }

  /**
   * Sets clip rect.
   *
   * @param clipRect the clip rect
   */
  public void setClipRect(RectF clipRect) {
    this.clipRect = clipRect;
  }

  /**
   * Gets clip rect.
   *
   * @return the clip rect
   */
  public RectF getClipRect() {
    return this.clipRect;
  }

  /**
   * Draws the axis line, tick marks, tick labels, axis title, limit lines and base line.
   *
   * @param canvas the canvas
   * @param paint  the paint
   */
  public void draw(Canvas canvas, Paint paint) {

    boolean isClipRectAvailable = (clipRect != null);

    // -1 never reaches restoreToCount because restoring happens only when a clip was saved.
    int saveCount = -1;
    if (isClipRectAvailable) {
      saveCount = canvas.save();
      canvas.clipRect(clipRect);
    }

    if (axisLine != null) {
      axisLine.draw(canvas, paint);
    }

    if (tickLabelShapes != null) {
      for (IShape shape : tickLabelShapes) {
        shape.draw(canvas, paint);
      }
    }

    if (tickMarkShapes != null) {
      for (IShape shape : tickMarkShapes) {
        shape.draw(canvas, paint);
      }
    }

    if (minorTickMarkShapes != null) {
      for (IShape shape : minorTickMarkShapes) {
        shape.draw(canvas, paint);
      }
    }

    if (axisTitle != null) {
      axisTitle.draw(canvas, paint);
    }

    if (isClipRectAvailable) {
      canvas.restoreToCount(saveCount);
    }

    if(limitLineShapes != null) {
      for (IShape dataAbstractShape : limitLineShapes) {
        boolean isGutterSegment = dataAbstractShape instanceof DataAbstractShape &&
                AXIS_LIMITLINE_GUTTER_SEGMENT.equals(((DataAbstractShape) dataAbstractShape).getLabel());

        if (isClipRectAvailable && isGutterSegment) {
          int save = canvas.save();
          canvas.clipRect(clipRect);
          dataAbstractShape.draw(canvas, paint);
          canvas.restoreToCount(save);
        } else {
          dataAbstractShape.draw(canvas, paint);
        }
      }
    }

    if (baseLine != null) {
      baseLine.draw(canvas, paint);
    }
  }

  /**
   * Draws only the grid lines for this axis object.
   *
   * @param canvas the canvas
   * @param paint  the paint
   */
  public void drawGridLines(Canvas canvas, Paint paint) {
    if (gridLineShapes != null) {
      for (IShape gridLineShape : gridLineShapes) {
        gridLineShape.draw(canvas, paint);
      }
    }
  }

  /** Cumulative scroll distance already applied to this axis' shapes (see {@link #applyScrollDelta}). */
  public float getAppliedScrollOffset() {
    return appliedScrollOffset;
  }

  /**
   * Gets shape for object.
   *
   * @param o the object
   * @return the shape for object
   */
  public IShape getShapeForObject(Object o) {
    return null;
  }

  /**
   * Returns the shape of the axis object at the given point.
   *
   * @param event the motion event
   * @return the shape at touch point
   */
  public IShape getShapeForTouchPoint(MotionEvent event) {
    // Checked in order: tick labels, title, then limit-line labels. The first two need the point
    // inside clipRect when one is set; limit-line labels are tested regardless.
    float x = event.getX();
    float y = event.getY();

    boolean isXStatisfied = true;
    if (clipRect != null) {
      isXStatisfied = clipRect.contains(x, y);
    }

    //Tick labels
    if (isXStatisfied && tickLabelShapes != null) {
      for (int i = 0; i < tickLabelShapes.size(); i++) {
        IShape textShape = tickLabelShapes.get(i);
        if (textShape.contains(x, y)) {
          return textShape;
        }
      }
    }

    //Axis Title
    if(isXStatisfied && axisTitle != null) {
      if(axisTitle.getBound().contains(x, y)){
        return axisTitle;
      }
    }

    //LimitLine Label
    if (limitLineShapes != null && (!limitLineShapes.isEmpty())) {
      for (IShape lLineShape : limitLineShapes) {
        List<IShape> shapes = lLineShape.getSubShapes();

        // The second sub-shape is taken as the label and cast to TextShape, so any other type
        // there throws.
        if (shapes != null && !shapes.isEmpty() && shapes.size() >= 2) {
          TextShape shape = (TextShape) shapes.get(1);
          if(Utils.contains(shape,x ,y)) {
            return shape;
          }
        }
      }
    }

    return null;
  }
}
