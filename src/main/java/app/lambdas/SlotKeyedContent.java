/*
 * One lazy-layout interval holding a key function, a type function and the composable content.
 * getKey and getType return the first two, and the key is null when ContentBuilder receives no
 * string.
 */
package app.lambdas;

import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function1;

public final class SlotKeyedContent implements LazyLayoutIntervalContent.Interval {
    public final ComposableLambdaImpl content;
    public final Function1 key;
    public final Function1 type;

    public SlotKeyedContent(Function1 floatCallback, Function1 floatCallback2, ComposableLambdaImpl composableLambda) {
        this.key = floatCallback;
        this.type = floatCallback2;
        this.content = composableLambda;
    }

    @Override
    public final Function1 getKey() {
        return this.key;
    }

    @Override
    public final Function1 getType() {
        return this.type;
    }
}
