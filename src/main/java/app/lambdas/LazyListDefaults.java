package app.lambdas;

import contexts.EmptyContext;

import contextscope.ScopeHandle;

import density.ConstraintsFactory;
import density.ScreenDensity;

import fling.LayoutOrientation;

import functions.Producer;

import input.StateSaver;

import listutil.EmptyList;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.EmptyValue;

import saving.DateShifter;

import scopes.ScopeFactory;

public abstract class LazyListDefaults {
    /**
     * Empty vertical layout with zero sizes and no visible items. It is built once when the class
     * loads.
     */
    public static final MeasuredLayout defaults;

    static {
        EmptyMeasureResult emptyMeasure = new EmptyMeasureResult();
        LayoutOrientation vertical = LayoutOrientation.Vertical;
        ScopeHandle scope = ScopeFactory.create(EmptyContext.INSTANCE);
        ScreenDensity screenDensity = com.bumptech.glide.c_2.a();
        long constraints = ConstraintsFactory.withDefaults(0, 0, 15);
        defaults = new MeasuredLayout(null, 0, false, 0.0f, emptyMeasure, 0.0f, false, scope, screenDensity, constraints, EmptyList.INSTANCE, 0, 0, 0, vertical, 0, 0);
    }

    public static final LazyScrollState rememberLazyState(int i, Composer composer, int i2) {
        // Bit 0 of i2 means i was not supplied, so it falls back to 0.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        Object[] objArr = new Object[0];
        StateSaver saver = LazyScrollState.SAVER;
        // The stored initializer is replaced when i changes or nothing has been remembered yet.
        boolean changed = ((ComposerImpl) composer).changed(i) | ((ComposerImpl) composer).changed(0);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object obj = composerImpl.rememberedValue();
        if (changed || obj == EmptyValue.SENTINEL) {
            obj = new StateInitializer(i, 0);
            composerImpl.updateRememberedValue(obj);
        }
        // The state goes through SAVER, so it is restored from saved values when available.
        return (LazyScrollState) DateShifter.rememberSaved(objArr, saver, (Producer) obj, composerImpl, 0, 4);
    }
}
