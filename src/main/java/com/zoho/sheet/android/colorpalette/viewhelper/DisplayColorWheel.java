/*
 * The wheel, the brightness bar and the hex text all share one hsv array. The wheel's touches
 * write hue and saturation, the bar writes value, and setColorSelected overwrites all three.
 * showColor turns the array into the hex string kept in selectedColor and shown in the preview and
 * text field. Changes in progress reach the listener's onColorChanged, and finished picks reach
 * onCustomColorSelected. Recent colours are read from and stored in ColorHolder under the custom
 * colour view's tag, and the swatch row is rebuilt from there after each addition.
 */
package com.zoho.sheet.android.colorpalette.viewhelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zoho.sheet.android.colorpalette.CustomColorView;
import com.zoho.sheet.android.colorpalette.R;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The custom colour picker of CustomColorView: a wheel of hue (angle) and saturation (distance
 * from the centre), a brightness bar, the colour as hex text and, when asked for, the recently
 * used colours. Dragging reports the colour as it changes; lifting the finger, or entering hex
 * text, picks it.
 */
public class DisplayColorWheel {
    /**
     * addToRecentColors drops the oldest entries beyond this count, so at most ten swatches show.
     */
    private static final int MAX_RECENT_COLORS = 10;

    /**
     * Read by addToRecentColors and refreshRecentColors, so changing it takes effect only at the
     * next call of either.
     */
    public boolean showRecentColors;

    private final Context context;
    private final CustomColorView customColorView;
    private final EditText hexEditText;
    private final View preview;
    private final SeekBar brightnessBar;
    private final LinearLayout recentColorsLayout;
    private CustomColorSelectedListener listener;
    /**
     * Hue in degrees 0 to 360, saturation 0 to 1 and value 0 to 1; it starts as white, with value
     * 1 and saturation 0.
     */
    private final float[] hsv = {0f, 0f, 1f};
    /**
     * Null until showColor first runs, that is, until a colour is set or picked.
     */
    private String selectedColor;
    private final WheelView wheelView;

    public DisplayColorWheel(Context context, CustomColorView customColorView, boolean showRecentColors) {
        this.context = context;
        this.customColorView = customColorView;
        this.showRecentColors = showRecentColors;
        FrameLayout wheelContainer = customColorView.findViewById(R.id.cp_color_wheel_container);
        wheelView = new WheelView(context);
        wheelContainer.addView(wheelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hexEditText = customColorView.findViewById(R.id.cp_hex_edittext);
        preview = customColorView.findViewById(R.id.cp_color_preview);
        brightnessBar = customColorView.findViewById(R.id.cp_brightness_seekbar);
        recentColorsLayout = customColorView.findViewById(R.id.cp_custom_recent_colors);
        // Progress 0 to 100 maps to value progress / 100, and full progress matches the starting
        // value of 1.
        brightnessBar.setMax(100);
        brightnessBar.setProgress(100);
        brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set from code, as setColorSelected does, is skipped here so it is not
                // reported back as a user change.
                if (fromUser) {
                    hsv[2] = progress / 100f;
                    onColorChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onColorPicked();
            }
        });
        // Only the Done action is handled; returning false for any other action leaves it to the
        // default handling.
        hexEditText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String text = view.getText().toString().trim();
            try {
                // A missing leading # is added, so "FF0000" becomes "#FF0000".
                setColorSelected(text.startsWith("#") ? text : "#" + text);
                onColorPicked();
            } catch (IllegalArgumentException e) {
                // If parsing throws, the typed text is shown as the field's error. hsv is left as
                // it was, because the parse runs before colorToHSV writes to it.
                view.setError(text);
            }
            return true;
        });
        refreshRecentColors();
    }

    public void setListener(CustomColorSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the colour ("#RRGGBB" or "rgb(r, g, b)") on the wheel, without telling the listener. */
    public void setColorSelected(String color) {
        // The parsed colour replaces all three components. For example, #808080 gives saturation 0
        // and value 128/255, about 0.50, which puts the marker at the centre and the bar at 50.
        Color.colorToHSV(Utils.parseColor(color), hsv);
        brightnessBar.setProgress(Math.round(hsv[2] * 100));
        wheelView.invalidate();
        showColor();
    }

    public String getColorSelected() {
        return selectedColor;
    }

    public void addToRecentColors(String color) {
        if (!showRecentColors || color == null || color.isEmpty()) {
            return;
        }
        JSONArray recent = ColorHolder.getInstance().getRecentlyUsedColors(customColorView.tag);
        JSONArray updated = new JSONArray();
        try {
            // Copies the list without any case-insensitive match of color, so re-adding a colour
            // moves it to the end instead of duplicating it.
            for (int i = 0; i < recent.length(); i++) {
                if (!recent.getString(i).equalsIgnoreCase(color)) {
                    updated.put(recent.getString(i));
                }
            }
        } catch (JSONException ignored) {
            // A stored entry that is not a string is dropped.
        }
        updated.put(color);
        // Removal starts at the front, where the oldest entries are. With ten stored and one new,
        // the first is dropped.
        while (updated.length() > MAX_RECENT_COLORS) {
            updated.remove(0);
        }
        // Only the in-memory list changes here; writing to preferences is done through
        // ColorHolder.writeRecentlyUsedColors.
        ColorHolder.getInstance().setRecentlyUsedColors(updated, customColorView.tag);
        refreshRecentColors();
    }

    private void refreshRecentColors() {
        // The row is rebuilt from scratch, so moved or dropped colours leave no stale swatch.
        recentColorsLayout.removeAllViews();
        recentColorsLayout.setVisibility(showRecentColors ? View.VISIBLE : View.GONE);
        if (!showRecentColors) {
            return;
        }
        JSONArray recent = ColorHolder.getInstance().getRecentlyUsedColors(customColorView.tag);
        // Each swatch is a square of the grid item height, with a quarter of that as its end
        // margin.
        int size = (int) context.getResources().getDimension(R.dimen.grid_item_height);
        for (int i = 0; i < recent.length(); i++) {
            final String color = recent.optString(i);
            View swatch = new View(context);
            swatch.setBackgroundColor(Utils.parseColor(color));
            // A tap on a swatch both shows its colour and picks it.
            swatch.setOnClickListener(v -> {
                setColorSelected(color);
                onColorPicked();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMarginEnd(size / 4);
            recentColorsLayout.addView(swatch, params);
        }
    }

    private void showColor() {
        // For example, hsv {0, 1, 1} gives pure red, which Utils.toHex turns into the string kept
        // in selectedColor.
        int color = Color.HSVToColor(hsv);
        selectedColor = Utils.toHex(color);
        preview.setBackgroundColor(color);
        hexEditText.setText(selectedColor);
    }

    private void onColorChanged() {
        showColor();
        if (listener != null) {
            listener.onColorChanged(selectedColor);
        }
    }

    private void onColorPicked() {
        showColor();
        if (listener != null) {
            listener.onCustomColorSelected(selectedColor);
        }
    }

    /** The hue and saturation wheel. */
    private class WheelView extends View {
        private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelView(Context context) {
            super(context);
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeWidth(4f);
            markerPaint.setColor(Color.BLACK);
        }

        private float radius() {
            // Leaves 8px so the wheel's rim fits inside the view. On a 200×300 view the radius is
            // 200 / 2 − 8 = 92.
            return Math.min(getWidth(), getHeight()) / 2f - 8f;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float cx = w / 2f;
            float cy = h / 2f;
            // Kept at 1 or more because RadialGradient rejects a radius of 0 or less, which
            // radius() gives on a view 16px or smaller.
            float radius = Math.max(radius(), 1f);
            // Thirteen stops at 0°, 30° and so on up to 360°. The last wraps to 0 (red), so the
            // sweep ends on the colour it starts with.
            int[] hues = new int[13];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{(i * 30) % 360, 1f, 1f});
            }
            Shader sweep = new SweepGradient(cx, cy, hues, null);
            // White at the centre fading to transparent at the rim is laid over the hues.
            // Saturation thus grows with distance, matching hsv[1] = distance / radius in
            // onTouchEvent.
            Shader saturation = new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
            wheelPaint.setShader(new ComposeShader(sweep, saturation, PorterDuff.Mode.SRC_OVER));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = radius();
            canvas.drawCircle(cx, cy, radius, wheelPaint);
            double angle = Math.toRadians(hsv[0]);
            // Angles grow clockwise here because y points down, the same way atan2 measures them
            // in onTouchEvent, so the marker lands where the finger is.
            float distance = hsv[1] * radius;
            canvas.drawCircle(cx + (float) (Math.cos(angle) * distance), cy + (float) (Math.sin(angle) * distance), 12f, markerPaint);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            float radius = radius();
            // A view too small for a wheel takes no touches.
            if (radius <= 0) {
                return false;
            }
            float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
            // atan2 gives −180 to 180, and negatives are shifted. For example, −90, which is
            // straight up, becomes 270.
            hsv[0] = hue < 0 ? hue + 360f : hue;
            // Touches outside the circle are clamped to full saturation.
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
            invalidate();
            // Every event other than lifting the finger, including a cancel, is reported only as a
            // change.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                onColorPicked();
            } else {
                onColorChanged();
            }
            return true;
        }
    }
}
