/*
 * Records a vector path as an ordered list of commands (move, line, quadratic, cubic, close), so
 * it can be measured, split and copied before it becomes an android Path. The builder methods
 * append commands, and getPath replays them onto a caller's Path in order. getBound measures end
 * points, and nextContour walks the list one contour at a time using a cursor kept on the shape.
 * The first moveTo fixes the start point, close marks the whole shape as closed, and drawing goes
 * through a swappable renderer.
 */
package com.zoho.charts.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.zoho.charts.shape.Renderer.IShapeRenderer;
import com.zoho.charts.shape.Renderer.RendererUtils;

import java.util.ArrayList;

public class DataPathShape extends AbstractShape {

    /**
     * Only close sets this, and getPath then adds a final close.
     */
    private boolean isClosedPath = false;
    public ArrayList<PathObject> listOfPath = new ArrayList<>();
    public float startX, startY;
    /**
     * True until the first moveTo, which records that point as startX/startY; later moves leave
     * the start alone.
     */
    private boolean isStartPoint = true;
    private PathEffect pathEffect = null;
    private IShapeRenderer renderer = RendererUtils.DATA_PATH_SHAPE_RENDERER;

    /**
     * Cursor into listOfPath for nextContour; it keeps its value between calls and only
     * resetContour rewinds it.
     */
    private int lastContourIndex = 0;

    /**
     * moveTo here appends the opening move command and clears isStartPoint, so later moves do not
     * change the start.
     */
    public DataPathShape(float startX, float startY) {
        this.startX = startX;
        this.startY = startY;
        moveTo(startX, startY);
    }

    public DataPathShape() {}

    /**
     * One recorded command: x and y are its end point, apply replays it on a Path, and copy gives
     * an independent duplicate.
     */
    public static abstract class PathObject {
        public float x;
        public float y;

        public abstract void apply(Path path);

        public abstract PathObject copy();
    }

    public static class MovePathObject extends PathObject {

        public MovePathObject(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(Path path) {
            path.moveTo(x, y);
        }

        @Override
        public PathObject copy() {
            return new MovePathObject(x,y);
        }
    }

    public static class LinePathObject extends PathObject {

        public LinePathObject(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public void apply(Path path) {
            path.lineTo(x, y);
        }

        @Override
        public PathObject copy() {
            return new LinePathObject(x,y);
        }
    }

    public static class ClosePathObject extends PathObject {

        @Override
        public void apply(Path path) {
            // Applying a close command sets its coordinates to NaN; getBound skips close entries.
            this.x = Float.NaN;
            this.y = Float.NaN;
            path.close();
        }

        @Override
        public PathObject copy() {
            return new ClosePathObject();
        }
    }

    /**
     * The constructor takes the end point before the control point, but apply passes the control
     * point first, as Path.quadTo expects.
     */
    public static class QuadPathObject extends PathObject {
        public float controlX1;
        public float controlY1;

        public QuadPathObject(float x, float y, float controlX1, float controlY1) {
            this.x = x;
            this.y = y;
            this.controlX1 = controlX1;
            this.controlY1 = controlY1;
        }

        @Override
        public void apply(Path path) {
            path.quadTo(controlX1, controlY1, x, y);
        }

        @Override
        public PathObject copy() {
            return new QuadPathObject(x,y,controlX1,controlY1);
        }
    }

    /**
     * Extends the quadratic command so the first control point reuses controlX1/controlY1; apply
     * is overridden to draw a cubic curve.
     */
    public static class CubicPathObject extends QuadPathObject {
        public float controlX2, controlY2;

        public CubicPathObject(float x, float y, float controlX1, float controlY1, float controlX2, float controlY2) {
            super(x, y, controlX1, controlY1);
            this.controlX2 = controlX2;
            this.controlY2 = controlY2;
        }

        @Override
        public void apply(Path path) {
            path.cubicTo(controlX1, controlY1, controlX2, controlY2, x, y);
        }

        @Override
        public PathObject copy() {
            return new CubicPathObject(x,y,controlX1,controlY1,controlX2,controlY2);
        }
    }


    public void close() {
        ClosePathObject closePathObject = new ClosePathObject();
        listOfPath.add(closePathObject);
        isClosedPath = true;
    }

    public void cubicTo(float x, float y, float controlX1, float controlY1, float controlX2, float controlY2) {
        CubicPathObject cubicPathObject = new CubicPathObject(x, y, controlX1, controlY1, controlX2, controlY2);
        listOfPath.add(cubicPathObject);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        renderer.render(this,canvas,paint);
    }
    @Override
    public RectF getBound() {
        // An empty command list throws here. Only end points are measured, so quad and cubic
        // control points never widen the bound. Close commands carry no point and are skipped.
        float minX = listOfPath.get(0).x;
        float maxX = minX;
        float minY = listOfPath.get(0).y;
        float maxY = minY;
        for (int i = 1; i < listOfPath.size(); i++) {
            if (listOfPath.get(i) instanceof ClosePathObject) continue;
            if (listOfPath.get(i).x > maxX) {
                maxX = listOfPath.get(i).x;
            } else if (listOfPath.get(i).x < minX) {
                minX = listOfPath.get(i).x;
            }
            if (listOfPath.get(i).y > maxY) {
                maxY = listOfPath.get(i).y;
            } else if (listOfPath.get(i).y < minY) {
                minY = listOfPath.get(i).y;
            }
        }
        return new RectF(minX, minY, maxX, maxY);
    }

    /**
     * Counts move commands, one per contour; a list with no moves gives 0.
     */
    public int getContourSize() {
        if (listOfPath.size() == 0) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < listOfPath.size(); i++) {
            if (listOfPath.get(i) instanceof MovePathObject) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<PathObject> getListOfPath() {
        return listOfPath;
    }

    /**
     * Begins with a move to the stored start point, then replays each command in list order. A
     * shape marked closed gets one more close at the end. The same Path object is returned.
     */
    public Path getPath(Path path) {
        path.moveTo(startX, startY);
        for (PathObject item : listOfPath) {
            item.apply(path);
        }
        if (isClosedPath) {
            path.close();
        }
        return path;
    }

    public PathEffect getPathEffect() {
        return pathEffect;
    }

    public IShapeRenderer getRenderer() {
        return renderer;
    }

    public boolean isClosedPath() {
        return isClosedPath;
    }

    public void lineTo(float x, float y) {
        LinePathObject lineObj = new LinePathObject(x, y);
        listOfPath.add(lineObj);
    }

    /**
     * Appends a move; it sets startX/startY only while isStartPoint is still true.
     */
    public void moveTo(float startXPoint,float startYPoint) {
        MovePathObject moveObj = new MovePathObject(startXPoint, startYPoint);
        listOfPath.add(moveObj);
        if (isStartPoint) {
            isStartPoint = false;
            this.startX = startXPoint;
            this.startY = startYPoint;
        }
    }

    /**
     * Returns the commands from the cursor up to, but not including, the next move. For [M, L, L,
     * M, L] the first call gives [M, L, L], the second [M, L], and every later call an empty list
     * until resetContour.
     */
    public ArrayList<PathObject> nextContour() {
        ArrayList<PathObject> listOfPathObject = new ArrayList<>();
        if (lastContourIndex < listOfPath.size()) {
            do {
                listOfPathObject.add(listOfPath.get(lastContourIndex++));
            } while (lastContourIndex < listOfPath.size() && !(listOfPath.get(lastContourIndex) instanceof MovePathObject));
        }
        return listOfPathObject;
    }

    public void quadTo(float x, float y, float controlX, float controlY) {
        QuadPathObject quadObj = new QuadPathObject(x, y, controlX, controlY);
        listOfPath.add(quadObj);
    }

    /**
     * Clears the commands only; startX/startY, the closed flag and the contour cursor keep their
     * values.
     */
    public void reset() {
        listOfPath.clear();
    }

    public void resetContour() {
        lastContourIndex = 0;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in this shape.
     */
    public void setListOfPath(ArrayList<PathObject> listOfPath) {
        this.listOfPath = listOfPath;
    }

    public void setPathEffect(PathEffect pathEffect) {
        this.pathEffect = pathEffect;
    }

    public void setRenderer(IShapeRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Each command is duplicated through its own copy, so editing the copy's list or points leaves
     * this shape alone; the path effect and renderer are shared. isStartPoint is carried over, so
     * a moveTo on the copy sets the start only if this shape never had one.
     */
    @Override
    public DataPathShape copy() {
        DataPathShape shape  = new DataPathShape();
        super.copy(shape);
        shape.isClosedPath = isClosedPath;
        ArrayList<PathObject> newListOfPath = new ArrayList<>();
        for (PathObject obj : listOfPath) {
           newListOfPath.add(obj.copy());
        }
        shape.listOfPath = newListOfPath;
        shape.startX = startX;
        shape.startY = startY;
        shape.isStartPoint = isStartPoint;
        shape.pathEffect = pathEffect;
        shape.renderer = renderer;
        return shape;
    }
}
