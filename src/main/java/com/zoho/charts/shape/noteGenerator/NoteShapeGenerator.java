/*
 * Builds note markers for a chart. Each note's data point is turned into pixels with the chart's x
 * transformer and the y transformer of that data set's axis, and a marker is created there. The
 * result holds one marker per note, in note order, including notes that cannot be placed.
 */
package com.zoho.charts.shape.noteGenerator;

import com.zoho.charts.model.data.DataSet;
import com.zoho.charts.model.data.NoteEntry;
import com.zoho.charts.plot.ShapeGenerator.MarkerShapeCreator;
import com.zoho.charts.plot.charts.ZChart;
import com.zoho.charts.shape.MarkerShape;

import java.util.ArrayList;
import java.util.List;

/** Makes one marker per note, at the pixel of the note's entry (index-aligned with the notes). */
public final class NoteShapeGenerator {

    private NoteShapeGenerator() {
    }

    public static List<MarkerShape> generateNotes(ZChart chart) {
        List<MarkerShape> shapes = new ArrayList<>();
        if (chart.getNotes() == null || chart.getData() == null) {
            return shapes;
        }
        for (NoteEntry note : chart.getNotes().noteEntries) {
            float x = Float.NaN;
            float y = Float.NaN;
            if (note.noteData != null) {
                DataSet set = chart.getData().getDataSetForEntry(note.noteData);
                // An entry that belongs to no data set falls back to axis 0.
                int axis = set == null ? 0 : set.getAxisIndex();
                float px = chart.getXTransformer().getPixelForValue(note.noteData.getX());
                float py = chart.getYTransformer(axis).getPixelForValue(note.noteData.getY());
                // On a rotated chart the axes swap, so the screen x comes from the y transformer
                // and the screen y from the x transformer.
                x = chart.isRotated() ? py : px;
                y = chart.isRotated() ? px : py;
            }
            MarkerShape marker = MarkerShapeCreator.createMarker(note.markerProperties, x, y, 0f);
            marker.setData(note);
            // Notes without data keep NaN coordinates and are added disabled instead of being
            // dropped. This keeps the marker list index-aligned with the notes.
            marker.setEnabled(!Float.isNaN(x) && !Float.isNaN(y));
            shapes.add(marker);
        }
        return shapes;
    }
}
