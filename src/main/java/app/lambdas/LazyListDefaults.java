/*
 * Holds a shared placeholder list measure result that is built once at class load. Also provides a
 * composable helper that remembers a saveable list state: rememberLazyState keeps one initializer
 * per initial index in the composer and hands it to rememberSaveable with the list state Saver.
 */
package app.lambdas;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;

import androidx.compose.ui.unit.ConstraintsKt;
import androidx.compose.ui.unit.Density;

import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public abstract class LazyListDefaults {
    public static final LazyListMeasureResult defaults;

    static {
        // The placeholder uses an empty measure result, a vertical orientation, a scope on an
        // empty coroutine context, and a density of 1 with a font scale of 1.
        EmptyMeasureResult emptyMeasure = new EmptyMeasureResult();
        Orientation vertical = Orientation.Vertical;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        Density screenDensity = androidx.compose.ui.unit.DensityKt.Density(1.0f, 1.0f);
        long constraints = ConstraintsKt.withDefaults(0, 0, 15);
        defaults = new LazyListMeasureResult(null, 0, false, 0.0f, emptyMeasure, 0.0f, false, scope, screenDensity, constraints, EmptyList.INSTANCE, 0, 0, 0, vertical, 0, 0);
    }

    public static final LazyListState rememberLazyState(int i, Composer composer, int i2) {
        // Bit 0 of i2 set means the caller left i out, so i falls back to 0.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        Object[] objArr = new Object[0];
        Saver saver = LazyListState.Companion.getSaver();
        // composer must be a ComposerImpl, or these casts throw ClassCastException.
        boolean changed = ((ComposerImpl) composer).changed(i) | ((ComposerImpl) composer).changed(0);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object obj = composerImpl.rememberedValue();
        // On first composition rememberedValue returns the empty marker, so the initializer is
        // created; after that it is rebuilt only when i changes.
        if (changed || obj == Composer.Companion.getEmpty()) {
            obj = new StateInitializer(i, 0);
            composerImpl.updateRememberedValue(obj);
        }
        // The state goes through the Saver, so it is restored from saved values when available.
        return (LazyListState) RememberSaveableKt.rememberSaveable(objArr, saver, (Function0) obj, composerImpl, 0, 4);
    }
}
